/*
 * Shows one button per ColorMngr palette position, painted in that position's colour with a black
 * or white label for contrast. A click steps that position to the next of the 16 base colours and
 * sets Polyhedron.draw, which makes GraphPanel's drawing thread repaint with the new palette.
 */
import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Класс ColorPanel управляет цветовой палитрой пользователем

class ColorPanel extends Panel implements ActionListener {

  /**
   * The array index is the palette position handed to ColorMngr: 0 (BC) is the background, 1 (UC)
   * is the single colour, and position i is labelled C(i-1).
   */
  Button btt[] = new Button[ColorMngr.lenPal()];


  public ColorPanel() {
    // Six rows of two cells hold the 12 palette positions.
    setLayout(new GridLayout(6, 2, 3, 3));
    btt[0] = new Button("BC: " + ColorMngr.getInd(0));
    btt[0].setBackground(ColorMngr.getPal(0));
    btt[0].setForeground(ColorMngr.getPalInv(0));
    add(btt[0]);
    btt[0].addActionListener(this);
    btt[1] = new Button("UC: " + ColorMngr.getInd(1));
    btt[1].setBackground(ColorMngr.getPal(1));
    btt[1].setForeground(ColorMngr.getPalInv(1));
    add(btt[1]);
    btt[1].addActionListener(this);

    for (int i = 2; i < ColorMngr.lenPal(); i++) {
      btt[i] = new Button("C" + (i - 1) + ": " + ColorMngr.getInd(i));
      btt[i].setBackground(ColorMngr.getPal(i));
      btt[i].setForeground(ColorMngr.getPalInv(i));
      add(btt[i]);
      btt[i].addActionListener(this);
    }
  }


  public void paint(Graphics gr) {
    Dimension siz = getSize();
    gr.setColor(Color.cyan);
    gr.fillRect(0, 0, siz.width - 1, siz.height - 1);
  }


  public void actionPerformed(ActionEvent ev) {
    String txt = "";
    Object obj = ev.getSource();
    for (int i = 0; i < ColorMngr.lenPal(); i++) {
      if (obj == btt[i]) {
        if (i == 0)
          txt = "BC: ";
        if (i == 1)
          txt = "UC: ";
        if (i >= 2)
          txt = "C" + (i - 1) + ": ";
        ColorMngr.incPal(i);
        // The prefix is rebuilt exactly as in the constructor, since setLabel replaces the whole
        // text.
        btt[i].setLabel(txt + ColorMngr.getInd(i));
        btt[i].setBackground(ColorMngr.getPal(i));
        btt[i].setForeground(ColorMngr.getPalInv(i));
      }
    }
    Polyhedron.draw = true;
  }


} // End_Of_Class
