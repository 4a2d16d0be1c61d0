/*
 * Drives the applet's panels with button clicks and mouse events, then checks the static fields of
 * Polyhedron through which the panels and the drawing loop share state. Each test resets those
 * flags and builds a fresh applet, since static values carry over from one test to the next. Most
 * tests run without the drawing loop and call createPolyhedron by hand. The last one starts the
 * loop in a real frame and waits for it to go idle before each picture is compared.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Button;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Frame;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;

// The window's panels as Polyhedron.init() joins them; needs a display (xvfb-run).

public class PolyhedronTest {

  private Polyhedron app;

  @Before
  public void buildPanels() {
    // These flags are static, so they are set to a known state before every init.
    Polyhedron.crtp = true;
    Polyhedron.draw = false;
    Polyhedron.crsr = false;
    Polyhedron.rMod = true;
    Polyhedron.uCol = true;
    Polyhedron.vEdg = false;
    app = new Polyhedron();
    app.init();
  }

  private static void click(Button btn) {
    // dispatchEvent delivers the event to the button's listeners on this thread, so its effects
    // are visible as soon as click returns.
    btn.dispatchEvent(new ActionEvent(btn, ActionEvent.ACTION_PERFORMED, btn.getLabel()));
  }

  @Test
  public void nextFromTheLastGoesToTheFirstAndPrevBack() {
    PolyPanel pp = Polyhedron.cntr.pPol;
    // Selection starts at the last of the 69 entries, and next wraps from it to 1.
    assertEquals(69, Polyhedron.sPol);
    click(pp.nxt);
    assertEquals(1, Polyhedron.sPol);
    assertTrue(Polyhedron.crtp);
    // No drawing loop runs in this test, so the form that the click requested is made here by
    // direct call.
    Polyhedron.grph.createPolyhedron();
    assertEquals("Platonic solid {3,3}: Tetrahedron", Polyhedron.name.getText());
    click(pp.prv);
    assertEquals(69, Polyhedron.sPol);
    Polyhedron.grph.createPolyhedron();
    assertEquals("Five Octahedra", Polyhedron.name.getText());
  }

  @Test
  public void initPutsThePanelsInAndDestroyTakesThemOut() {
    assertTrue(app.isAncestorOf(Polyhedron.cntr));
    assertTrue(app.isAncestorOf(Polyhedron.grph));
    app.destroy();
    assertFalse(app.isAncestorOf(Polyhedron.cntr));
    assertFalse(app.isAncestorOf(Polyhedron.grph));
  }

  @Test
  public void paletteButtonStepsThroughSixteenColours() {
    // Sixteen colours, so one click gives index 1 (grey on black text) and fifteen more wrap back
    // to 0 (black on white text).
    Button bc = Polyhedron.cntr.pCol.btt[0];
    assertEquals("BC: 0", bc.getLabel());
    click(bc);
    assertEquals("BC: 1", bc.getLabel());
    assertEquals(new Color(127, 127, 127), bc.getBackground());
    assertEquals(Color.black, bc.getForeground());
    assertTrue(Polyhedron.draw);
    for (int i = 1; i < 16; i++)
      click(bc);
    assertEquals("BC: 0", bc.getLabel());
    assertEquals(Color.black, bc.getBackground());
    assertEquals(Color.white, bc.getForeground());
  }

  @Test
  public void buttonsSetWhatTheDrawingLoopReads() throws Exception {
    // A visible, sized frame gives the graph panel a size, which the drawing loop needs before it
    // can make its image.
    Frame frame = new Frame();
    frame.setSize(640, 480);
    frame.add(app, "Center");
    frame.setVisible(true);
    GraphPanel gp = Polyhedron.grph;
    Image first;
    synchronized (gp) {                       // as componentResized holds it,
      gp.im = null;                           // the loop must wait to make its image
      app.start();
      // Holding the panel's lock for 300 ms after start lets the test check that the loop made no
      // image meanwhile.
      Thread.sleep(300);
      first = gp.im;
    }
    // The thread is kept now so that it can be joined after stop.
    Thread loop = Polyhedron.grph.rl;
    PolyPanel pp = Polyhedron.cntr.pPol;
    try {
      assertNull(first);
      waitIdle();                             // a click while it forms one is lost
      click(pp.rnd);                          // by hand: the loop stops turning
      waitUntil(() -> gp.getCursor().getType() == Cursor.HAND_CURSOR);
      click(pp.prv);                          // Five Cubes, in five colours
      waitIdle();
      assertEquals("Five Cubes", Polyhedron.name.getText());
      // With random turning off, two pictures taken 300 ms apart must be identical.
      int[] still = picture();
      Thread.sleep(300);
      assertArrayEquals(still, picture());

      click(pp.col);
      waitIdle();
      int[] coloured = picture();
      assertFalse(Arrays.equals(still, coloured));

      click(pp.edg);
      waitIdle();
      int[] edged = picture();
      // Edges must add more than 100 white pixels to the picture.
      assertTrue(count(edged, Color.white) > count(coloured, Color.white) + 100);

      // The press and drag are handled on this thread, so the turned picture can be read at once
      // without waiting.
      gp.dispatchEvent(new MouseEvent(gp, MouseEvent.MOUSE_PRESSED, 0, 0, 100, 100, 1, false));
      gp.dispatchEvent(new MouseEvent(gp, MouseEvent.MOUSE_DRAGGED, 0, 0, 140, 120, 1, false));
      assertFalse(Arrays.equals(edged, picture()));
      // After this click the picture must again match the one from before the drag.
      click(pp.str);
      waitIdle();
      assertArrayEquals(edged, picture());

      click(pp.rnd);                          // random turning again
      waitUntil(() -> !Arrays.equals(edged, picture()));
    } finally {
      // Stopping and joining the loop before disposing the frame keeps a failed assertion from
      // leaving the thread running.
      app.stop();
      loop.join();
      frame.dispose();
    }
  }

  private static int[] picture() {
    // The image is read under the panel's lock, the same lock taken around start above.
    synchronized (Polyhedron.grph) {
      BufferedImage im = (BufferedImage) Polyhedron.grph.im;
      return im.getRGB(0, 0, im.getWidth(), im.getHeight(), null, 0, im.getWidth());
    }
  }

  private static int count(int[] pixels, Color col) {
    int n = 0;
    for (int p : pixels)
      if (p == col.getRGB())
        n++;
    return n;
  }

  private static void waitUntil(BooleanSupplier cond) throws InterruptedException {
    // Polls up to 100 times at 50 ms, about 5 s, then asserts so that a timeout fails the test.
    for (int i = 0; i < 100 && !cond.getAsBoolean(); i++)
      Thread.sleep(50);
    assertTrue(cond.getAsBoolean());
  }

  // the loop clears crtp before it sets draw, so look twice
  private static void waitIdle() throws InterruptedException {
    for (int i = 0; i < 2; i++) {
      waitUntil(() -> !Polyhedron.crtp && !Polyhedron.draw);
      Thread.sleep(150);
    }
  }
}
