/*
 * Builds a six-button column on a cyan background and turns each click into changes of static
 * fields on Polyhedron, without redrawing anything itself. Next and Prev step sPol within 1..nPol
 * with wraparound and raise crtp, as does the start-position button without changing sPol; the
 * colour and edge buttons toggle uCol and vEdg and raise draw; the moving button toggles rMod and
 * raises crsr.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class PolyPanel extends Panel implements ActionListener {

	Button nxt, prv, rnd, str, col, edg; 

	public PolyPanel() {
		setLayout( new GridLayout(6, 1, 3, 3) );
		nxt = new Button("Next Polyhedron");
		add(nxt);
		nxt.addActionListener(this);
		prv = new Button("Prev Polyhedron");
		add(prv);
		prv.addActionListener(this);
		rnd = new Button("Moving: Rnd/Hnd");
		add(rnd);
		rnd.addActionListener(this);
		str = new Button("Stating Position");
		add(str);
		str.addActionListener(this);
		col = new Button("Colours On/Off");
		add(col);
		col.addActionListener(this);
		edg = new Button("Edges On/Off");
		add(edg);
		edg.addActionListener(this);
	}
 	
	public void paint(Graphics g) {
		Dimension d = getSize();
		g.setColor(Color.cyan);
		g.fillRect(0, 0, d.width-1, d.height-1);
	}
	
	public void actionPerformed(ActionEvent ev) {
		Object src = ev.getSource();
		if ( src == nxt) {
			Polyhedron.sPol++; 
			// With nPol 5 and sPol 5, Next makes sPol 6 and then wraps it to 1.
			if (Polyhedron.sPol > Polyhedron.nPol) Polyhedron.sPol = 1;
			Polyhedron.crtp = true;
		}
		if ( src == prv) {
			Polyhedron.sPol--; 
			if (Polyhedron.sPol < 1) Polyhedron.sPol = Polyhedron.nPol;
			Polyhedron.crtp = true;
		}
		if ( src == col) {
			Polyhedron.uCol = !Polyhedron.uCol;
			Polyhedron.draw = true;
		}
		if ( src == edg) {
			Polyhedron.vEdg = !Polyhedron.vEdg;
			Polyhedron.draw = true;
		}
		if ( src == rnd) {
			Polyhedron.rMod = !Polyhedron.rMod;
			Polyhedron.crsr = true;
		}
		if ( src == str) {
			Polyhedron.crtp = true;
		}
	}
}
