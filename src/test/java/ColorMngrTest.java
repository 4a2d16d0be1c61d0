/*
 * Checks the shared static palette: out-of-range positions passed to incPal, decPal and setPal
 * change no palette index, and out-of-range lookups give index 0 or black. It also checks the
 * shaded lookup, which keeps, darkens or lightens a palette colour by the number passed.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;

import org.junit.Test;

public class ColorMngrTest {

  /**
   * Snapshots the index at every palette position, so one array comparison covers them all.
   */
  private static int[] indices() {
    int[] ind = new int[ColorMngr.lenPal()];
    for (int i = 0; i < ind.length; i++)
      ind[i] = ColorMngr.getInd(i);
    return ind;
  }

  @Test
  public void palettePositionsOutOfRangeAreIgnored() {
    int[] before = indices();
    ColorMngr.incPal(12);
    ColorMngr.decPal(-1);
    ColorMngr.setPal(12, 3);
    ColorMngr.setPal(0, 16);
    assertArrayEquals(before, indices());
    assertEquals(0, ColorMngr.getInd(12));
    assertEquals(Color.black, ColorMngr.getPal(-1));
    assertEquals(Color.black, ColorMngr.getPal(12, 1.0));
  }

  @Test
  public void shadeDarkensFacesTurnedAwayAndLightensThoseInFront() {
    // Read from the asserts: at 0.975 the colour is unchanged, at 0.5 the channels 127 and 255
    // fall to 79 and 160, and at 1.0 they rise to 191 and 255 while 0 rises to 128.
    Color uc = ColorMngr.getPal(1);                 // default UC: 0, 127, 255
    assertEquals(uc, ColorMngr.getPal(1, 0.975));
    assertEquals(new Color(0, 79, 160), ColorMngr.getPal(1, 0.5));
    assertEquals(new Color(128, 191, 255), ColorMngr.getPal(1, 1.0));
  }
}
