/*
 * Stacks the side controls in a single GridBagLayout column: a "POLYHEDRON" caption, the
 * PolyPanel, a "COLOURS" caption, the ColorPanel and the AuthorPanel at the bottom. One
 * constraints object is reused, and each block resets every field before it is applied. Only the
 * two panels get weighty 1, so extra height is shared between them while the captions and the
 * author panel keep their preferred height.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;

// Класс ControlPanel управляет элементами интерфейса пользователя

class ControlPanel extends Panel {
  ColorPanel pCol;
  PolyPanel  pPol;
  AuthorPanel pAut;
  Label lb1;
  Label lb2;
  Insets ins1;
  Insets ins2;

  ControlPanel() {
    GridBagLayout grid = new GridBagLayout();
    setLayout(grid);
    GridBagConstraints constr = new GridBagConstraints();
    // ins1 leaves a 15-pixel gap below the polyhedron panel, separating it from the COLOURS
    // caption; ins2 pads only left and right.
    ins1 = new Insets(3, 3, 15, 3);
    ins2 = new Insets(0, 3, 0, 3);
    // fill BOTH together with weightx 1 stretches every child to the full column width.
    constr.fill = GridBagConstraints.BOTH;
    constr.weightx = 1;
    constr.weighty = 0;

    constr.insets = ins2;
    constr.gridx = 0;
    constr.gridy = 1;
    constr.gridwidth = 1;
    constr.gridheight = 1;
    lb1 = new Label("POLYHEDRON", Label.CENTER);
    lb1.setBackground(Color.cyan);
    lb1.setForeground(Color.blue);
    grid.setConstraints(lb1, constr);
    add(lb1);

    constr.weightx = 1;
    constr.weighty = 1;
    constr.insets = ins1;
    constr.gridx = 0;
    constr.gridy = 2;
    constr.gridwidth = 1;
    constr.gridheight = 1;
    pPol = new PolyPanel();
    grid.setConstraints(pPol, constr);
    add(pPol);

    constr.weightx = 1;
    constr.weighty = 0;
    constr.insets = ins2;
    constr.gridx = 0;
    constr.gridy = 3;
    constr.gridwidth = 1;
    constr.gridheight = 1;
    lb2 = new Label("COLOURS", Label.CENTER);
    lb2.setBackground(Color.cyan);
    lb2.setForeground(Color.blue);
    grid.setConstraints(lb2, constr);
    add(lb2);

    constr.weightx = 1;
    constr.weighty = 1;
    constr.insets = ins2;
    constr.gridx = 0;
    constr.gridy = 4;
    constr.gridwidth = 1;
    constr.gridheight = 1;
    pCol = new ColorPanel();
    grid.setConstraints(pCol, constr);
    add(pCol);

    constr.weightx = 1;
    constr.weighty = 0;
    constr.insets = ins2;
    constr.gridx = 0;
    constr.gridy = 5;
    constr.gridwidth = 1;
    // REMAINDER makes the author panel the last row of the column.
    constr.gridheight = GridBagConstraints.REMAINDER;
    pAut = new AuthorPanel();
    grid.setConstraints(pAut, constr);
    add(pAut);
  }


  /**
   * Cyan fill makes the gaps left by the insets match the cyan captions.
   */
  public void paint(Graphics gr) {
    Dimension siz = getSize();
    gr.setColor(Color.cyan);
    gr.fillRect(0, 0, siz.width - 1, siz.height - 1);
  }


} // End_Of_Class
