/*
 * Draws the polyhedron into an offscreen image and copies that image to the screen. It can be
 * moved by mouse drags or left to move on its own. A thread started by start() polls static flags
 * on Polyhedron: crtp rebuilds the shape through PolyMngr, draw requests one redraw, and rMod
 * switches to automatic motion with a 10 ms step; otherwise the thread idles at 100 ms. Methods
 * touching the image or the drag state are synchronized on the panel, so the thread and AWT events
 * do not interleave.
 */
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Panel;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;

// Класс GraphPanel используется для преобразований многогранника
// и его отображения в пределах заданной прямоугольной области.

class GraphPanel extends Panel
  implements Runnable, MouseListener, MouseMotionListener, ComponentListener {
  Thread rl;
  Graphics gr;
  Image im;
  Dimension size;
  /**
   * getProjection fills these with up to 16 vertex coordinates of one projected polygon.
   */
  int px[] = new int[16];
  int py[] = new int[16];
  /**
   * pm[0] is the vertex count, and 0 ends the sequence. Faces use colour position pm[1]+1, and
   * pm[2]/pm[3] is the shading factor; pm[3] starts at 65536.
   */
  int pm[] = new int[4];
  /**
   * x0,y0 is the last mouse point already applied, and x,y is the newest one.
   */
  int x0, y0, x, y;
  Cursor crs0 = new Cursor(Cursor.DEFAULT_CURSOR);
  Cursor crs1 = new Cursor(Cursor.HAND_CURSOR);


  GraphPanel() {
    addMouseListener(this);
    addMouseMotionListener(this);
    addComponentListener(this);
    pm[3] = 65536;
    x0 = 0;
    y0 = 0;
    x = 0;
    y = 0;
    Polyhedron.nPol = PolyMngr.getNumberOfPoly();
    Polyhedron.sPol = Polyhedron.nPol;
  }


  public void start() {
    rl = new Thread(this);
    rl.start();
  }


  /**
   * update is what copies the buffer; it draws nothing until im exists.
   */
  public synchronized void paint(Graphics g) {
    repaint();
  }


  public synchronized void update(Graphics g) {
    if (im != null)
      g.drawImage(im, 0, 0, null);
  }


  public void stop() {
    // Clearing rl fails run's loop test, so the thread ends after its current pass.
    rl = null;
  }


  public synchronized void componentShown(ComponentEvent ev) {
  }

  synchronized void createPolyhedron() {
    PolyMngr.formPoly(Polyhedron.sPol);
    Polyhedron.sPol = PolyMngr.getSelectedPoly();
    Polyhedron.name.setText(PolyMngr.getName());
    x0 = 0;
    y0 = 0;
    x = 0;
    y = 0;
  }


  public synchronized void mouseClicked(MouseEvent ev) {
  }


  public synchronized void mousePressed(MouseEvent ev) {
    if (Polyhedron.rMod)
      return;
    x0 = ev.getX();
    y0 = ev.getY();
  }


  public synchronized void mouseDragged(MouseEvent ev) {
    if (Polyhedron.rMod)
      return;
    x = ev.getX();
    y = ev.getY();
    transformPolyhedron();
    drawPolyhedron();
  }


  public void run() {
    synchronized (this) {
      if (im == null) {
        size = getSize();
        im = createImage(size.width, size.height);
        gr = im.getGraphics();
      }
    }

    Thread currentThread = Thread.currentThread();
    while (rl == currentThread) {
      // While crsr is set, the cursor is refreshed on each pass: an arrow in automatic mode, a
      // hand when dragging works.
      if (Polyhedron.crsr) {
        if (Polyhedron.rMod)
          setCursor(crs0);
        else
          setCursor(crs1);
      }
      if (Polyhedron.crtp) {
        createPolyhedron();
        // crtp is cleared and draw is set, so the new shape is drawn on this same pass.
        Polyhedron.crtp = false;
        Polyhedron.draw = true;
      }
      if (Polyhedron.draw) {
        drawPolyhedron();
        Polyhedron.draw = false;
      }
      if (Polyhedron.rMod) {
	transformPolyhedron();
        drawPolyhedron();
        try {
          Thread.sleep(10);
        } catch (InterruptedException ev) { }
      } else {
        try {
          Thread.sleep(100);
        } catch (InterruptedException ev) { }
      }
    }
  }


  public synchronized void componentResized(ComponentEvent ev) {
    size = getSize();
    im = createImage(size.width, size.height);
    if (im != null) {
      gr = im.getGraphics();
      drawPolyhedron();
    }
  }


  public synchronized void componentMoved(ComponentEvent ev) {
  }

  public synchronized void componentHidden(ComponentEvent ev) {
  }


  public synchronized void mouseReleased(MouseEvent ev) {
    if (Polyhedron.rMod)
      return;
    x = ev.getX();
    y = ev.getY();
    transformPolyhedron();
    drawPolyhedron();
  }


  public synchronized void mouseEntered(MouseEvent ev) {
  }


  public synchronized void mouseExited(MouseEvent ev) {
  }


  public synchronized void mouseMoved(MouseEvent ev) {
  }


  synchronized void transformPolyhedron() {
    if (Polyhedron.rMod) {
     // PolyMngr.setTransformation() is called on about one pass in ten; between those calls,
     // transform() runs with whatever was last set.
     if (Math.random() < 0.1)
      PolyMngr.setTransformation();
    } else {
      int tX = x - x0;
      int tY = y - y0;
      // Moving the reference point means each call applies only the movement since the previous
      // event: dragging from (100,50) to (104,47) and then to (110,47) gives steps (4,-3) and then
      // (6,0).
      x0 = x;
      y0 = y;
      PolyMngr.setTransformation(tX, tY);
    }
    PolyMngr.transform();
  }


  synchronized void drawPolyhedron() {
    size = getSize();
    gr.setColor(ColorMngr.getPal(0));
    gr.fillRect(0, 0, size.width - 1, size.height - 1);
    PolyMngr.setArea(0, 0, size.width, size.height);
    PolyMngr.initProjection();
    while (true) {
      PolyMngr.getProjection(px, py, pm);
      int nn = pm[0];
      if (nn == 0)
        break;
      if (Polyhedron.uCol)
	gr.setColor(ColorMngr.getPal(1, pm[2] * 1.0 / pm[3]));
      else
	gr.setColor(ColorMngr.getPal(pm[1] + 1, pm[2] * 1.0 / pm[3]));
      gr.fillPolygon(px, py, nn);
      if (Polyhedron.vEdg) {
	// Edges use black or white, whichever contrasts with the background colour.
	gr.setColor(ColorMngr.getPalInv(0));
	gr.drawPolygon(px, py, nn);
      }
    }
    repaint();
  }


} // End_Of_Class
