/*
 * Builds the same layout either as an applet through init, start, stop and destroy, or as a
 * standalone window through main: a control panel on the west and, in the centre, a name label
 * above a graph panel. Parts and flags are static so the panels and the window listener reach them
 * through the class, and prog records which way it was started.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;

public class Polyhedron extends Applet {
	
	static boolean prog; 
	static ControlPanel cntr; 
	static GraphPanel grph;   
	static Panel rgth; 
	static Label name; 
	static Frame wndw;
	static int nPol, sPol;
	/**
	 * Starts true, the same flag the Next, Prev and start-position buttons raise.
	 */
	static boolean crtp = true;
	static boolean draw = false;
	static boolean crsr = false;
	static boolean rMod = true;
	static boolean uCol = true;
	static boolean vEdg = false;
	
	public void stop() {
		grph.stop();
	}

	public void destroy() {
		remove(cntr);
		rgth.remove(grph);
	}
	
	public static void main(String[] argv) {
		prog = true;
		wndw = new Frame("Regular and Semiregular Polyhedra");
		wndw.setBounds(10, 10, 640, 480);
		wndw.setLayout( new BorderLayout() );
		cntr = new ControlPanel();
		wndw.add(cntr, "West");
		rgth = new Panel();
		wndw.add(rgth, "Center");
		rgth.setLayout( new BorderLayout() );
		name = new Label( "Name of Polyhedron", Label.CENTER);
		name.setForeground(Color.blue);
		name.setBackground(Color.cyan);
		rgth.add(name,"North");
		grph = new GraphPanel();
		rgth.add(grph, "Center");
		wndw.addWindowListener(new WinClosing());
		// The frame is shown before grph.start(); on the applet path the container calls start()
		// after init().
		wndw.show();		
		grph.start();
	}
			
	public void start() {
		grph.start();
	}
	
	public void init() {
		prog = false;
		setLayout( new BorderLayout() );
		cntr = new ControlPanel();
		add(cntr, "West");
		rgth = new Panel();
		add(rgth, "Center");
		rgth.setLayout( new BorderLayout() );
		name = new Label( "Name of Polyhedron", Label.CENTER);
		name.setForeground(Color.blue);
		name.setBackground(Color.cyan);
		rgth.add(name, "North");
		grph = new GraphPanel();
		rgth.add(grph, "Center");
	}
}
