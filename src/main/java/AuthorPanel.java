/*
 * Builds a four-row panel of centred grey-on-cyan labels whose texts are kept as integer tables
 * and turned into strings by decode when the panel is constructed.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;

class AuthorPanel extends Panel {

	/**
	 * One table per label row, read only by decode in the constructor.
	 */
	private static int[] line1 = { 1241,1955,1972,2006,1649, 1870, 
		544,1360,1394,1343,1275};
	private static int[] line2 = { 1156,1717,1904,1649,1938,1972,1853,1717,
		1870,1972,544,1887,1734,544,1207,1717,1887,1853,1717,1972,1938,2057};
	private static int[] line3 = { 1428,1445,544,1122,1989,1700,1649,1904,
		1717,1955,1972};
	private static int[] line4 = { 1904,1938,1887,1819,1088,1853,1649,1972,
		1768,782,1666,1853,1717,782,1768,1989};

	public AuthorPanel() {
		// Four rows, one column and no gaps, so each label takes a quarter of the height in the
		// order added.
		setLayout( new GridLayout(4, 1, 0, 0) );
		Label bk = new Label(decode(line1), Label.CENTER);
		bk.setBackground(Color.cyan);
		bk.setForeground(Color.gray);
		add(bk);
		bk = new Label(decode(line2), Label.CENTER);
		bk.setBackground(Color.cyan);
		bk.setForeground(Color.gray);
		add(bk);
		bk = new Label(decode(line3), Label.CENTER);
		bk.setBackground(Color.cyan);
		bk.setForeground(Color.gray);
		add(bk);
		bk = new Label(decode(line4), Label.CENTER);
		bk.setBackground(Color.cyan);
		bk.setForeground(Color.gray);
		add(bk);
	}
	
	public void paint(Graphics g) {
		Dimension d = getSize();
		g.setColor(Color.cyan);
		g.fillRect(0, 0, d.width-1, d.height-1);
	}
	
	// each code is a character value multiplied by 17
	private static String decode(int[] code) {
		String txt = "";
		// Integer division truncates, so a code that is not a multiple of 17 loses its remainder;
		// an empty table yields an empty string.
		for (int i=0; i<code.length; i++) txt += (char)(code[i]/17);
		return txt;
	}
}
