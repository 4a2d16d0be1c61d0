/*
 * On a close request, stops Polyhedron.grph, removes panels from Polyhedron.wndw and exits with
 * status 0.
 */
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WinClosing extends WindowAdapter {

	public void windowClosing(WindowEvent evn) {
		Polyhedron.grph.stop();
		Polyhedron.wndw.remove(Polyhedron.cntr);
		Polyhedron.wndw.remove(Polyhedron.grph);
		System.exit(0);
	}
}
