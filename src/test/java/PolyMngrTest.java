import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;

public class PolyMngrTest {

  // formed and drawn once, as the drawing loop does, which also sets the area for a drag
  private static List<String> form(int p) {
    PolyMngr.formPoly(p);
    return picture();
  }

  // the faces of the picture in drawing order: sides, colour, shade, then the corners
  private static List<String> picture() {
    // No face may have more than 16 corners, as that is all these buffers hold.
    int[] px = new int[16];
    int[] py = new int[16];
    int[] pm = {0, 0, 0, 65536};
    List<String> faces = new ArrayList<String>();
    PolyMngr.setArea(0, 0, 200, 200);
    PolyMngr.initProjection();
    // A face with no sides, pm[0] == 0, marks the end of the picture.
    while (true) {
      PolyMngr.getProjection(px, py, pm);
      if (pm[0] == 0)
        return faces;
      StringBuilder face = new StringBuilder(pm[0] + " " + pm[1] + " " + pm[2]);
      for (int i = 0; i < pm[0]; i++)
        face.append(" ").append(px[i]).append(",").append(py[i]);
      faces.add(face.toString());
    }
  }

  @Test
  public void cubeInStartingPositionShowsOneSquare() {
    List<String> faces = form(3);
    assertEquals(1, faces.size());
    // Facing the viewer, the cube shows a square 110 pixels wide, centred on (100, 100) in the 200
    // by 200 area.
    assertEquals("4 0 65536 155,45 45,45 45,155 155,155", faces.get(0));
  }

  @Test
  public void visibleFacesComeFarthestFirst() {
    form(50);                                       // truncated icosahedron
    PolyMngr.setTransformation(17, 9);
    PolyMngr.transform();
    List<String> faces = picture();
    assertTrue(faces.size() > 10);
    int shade = 0;
    for (String face : faces) {                     // shade grows as a face turns to the viewer
      int next = Integer.parseInt(face.split(" ")[2]);
      assertTrue(face, next >= shade);
      shade = next;
    }
  }

  @Test
  public void dragAndRandomTurningBringOtherFacesIntoView() {
    form(3);
    PolyMngr.setTransformation(30, 20);
    PolyMngr.transform();
    List<String> turned = picture();
    // Turned about both axes, the cube shows three faces.
    assertEquals(3, turned.size());
    PolyMngr.setTransformation(0, 0);               // no move, no turn
    PolyMngr.transform();
    assertEquals(turned, picture());
    // With no arguments a random turn is chosen, so the picture must differ.
    PolyMngr.setTransformation();
    PolyMngr.transform();
    assertFalse(turned.equals(picture()));
  }

  @Test
  public void catalogueListsSixtyNinePolyhedra() {
    // \R matches any line break, so the block is read the same way on every platform.
    Matcher m = Pattern.compile("POLY = (\\d+)\\RcNum = \\d+\\RvNum = (\\d+)\\RfNum = (\\d+)\\RmCol = (\\d+)\\R")
      .matcher(ProgramOutput.of(PolyMngr::main));
    List<String> counts = new ArrayList<String>();
    while (m.find()) {
      // POLY numbers run from 1 without gaps.
      assertEquals(counts.size() + 1, Integer.parseInt(m.group(1)));
      counts.add(m.group(2) + " " + m.group(3) + " " + m.group(4));
    }
    assertEquals(69, counts.size());
    // Each entry holds vNum, fNum and mCol in that order.
    assertEquals("4 4 0", counts.get(0));           // tetrahedron, one colour
    assertEquals("8 6 0", counts.get(2));           // cube
    assertEquals("24 38 2", counts.get(29));        // snub cube: squares and triangles
    // truncated tetrahedron, its union with, dual of and common part with its dual
    assertArrayEquals(new String[] {"12 8 2", "38 72 4", "20 12 4", "30 20 4"},
      counts.subList(13, 17).toArray());
    assertEquals("182 360 5", counts.get(67));      // five cubes, a colour for each
    assertEquals("62 120 0", counts.get(68));       // five octahedra, after them
  }

  @Test
  public void numberOutOfRangePicksOneOfTheCatalogue() {
    // Both 0 and 70 lie outside 1 to 69.
    PolyMngr.formPoly(0);
    assertTrue(PolyMngr.getSelectedPoly() >= 1 && PolyMngr.getSelectedPoly() <= 69);
    PolyMngr.formPoly(70);
    assertTrue(PolyMngr.getSelectedPoly() >= 1 && PolyMngr.getSelectedPoly() <= 69);
    assertNotNull(PolyMngr.getName());
  }
}
