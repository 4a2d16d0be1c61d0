// AppletHost stands in for the applet host (a browser's Java plug-in or appletviewer,
// neither of which runs on today's Java): it does the host's part for the Polyhedron
// applet and nothing more.
// After the build: java -cp target/polyhedra.jar examples/AppletHost.java

import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

public class AppletHost {

	public static void main(String[] argv) {
		final Polyhedron applet = new Polyhedron();
		final Frame frame = new Frame("Polyhedron");
		frame.setSize(640, 480);
		frame.add(applet, "Center");
		applet.init();
		frame.addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evn) {
				applet.stop();
				applet.destroy();
				frame.dispose();
			}
		});
		frame.setVisible(true);
		applet.start();
	}
}
