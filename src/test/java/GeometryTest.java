/*
 * Checks the matrix and vector helpers against known results. A matrix times its inverse must give
 * the identity, and adj(m) times m must give det(m) times I. A turn about an axis must keep
 * lengths, leave the axis fixed and be undone by the opposite turn. The tests also cover angles
 * between parallel vectors, random unit directions, degree conversion and rounding.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class GeometryTest {

  @Test
  public void inverseAndAdjugateUndoTheMatrix() {
    Matrix m = new Matrix();
    m.let(2, 1, 0, 0, 3, 1, 1, 0, 4);
    Matrix inv = new Matrix();
    inv.let(m);
    inv.inv();
    inv.mul(m);
    assertTrue(inv.toString(), inv.isIdentity());
    Matrix adj = new Matrix();                      // adj(m) m = det(m) I
    adj.let(m);
    adj.adj();
    adj.mul(m);
    Matrix det = new Matrix();
    det.let(m.det());
    assertTrue(adj.toString(), adj.isEqual(det));
  }

  @Test
  public void letIsoTurnsAboutItsAxisKeepingLengths() {
    Vector n = new Vector();
    n.let(1, 2, 2);
    Matrix rot = new Matrix();
    rot.letIso(n, Geom.deg(90), true);
    Vector v = new Vector();
    v.let(2, -1, 0);                                // at right angles to the axis
    Vector w = new Vector();
    w.let(v);
    w.mul(rot);
    // v is at right angles to the axis, so a 90 degree turn keeps its length and moves it through
    // exactly 90 degrees.
    assertEquals(v.abs(), w.abs(), 1e-12);
    assertEquals(Geom.deg(90), v.angle(w), 1e-12);
    Vector axis = new Vector();
    axis.let(n);
    axis.mul(rot);
    assertTrue(axis.isEqual(n));
    rot.letIso(n, Geom.deg(90), false);             // the other way turns it back
    w.mul(rot);
    assertTrue(w.toString(), w.isEqual(v));
  }

  @Test
  public void angleOfParallelVectorsIsZeroOrPi() {
    Vector v = new Vector();
    v.let(1, 1, 1);                                 // cosine rounds to 1.0000000000000002
    Vector w = new Vector();
    w.let(-2, -2, -2);
    // A tolerance of zero means angle must give exactly 0 and pi even though the computed cosine
    // overshoots 1 by rounding.
    assertEquals(0, v.angle(v), 0);
    assertEquals(Math.PI, v.angle(w), 0);
  }

  @Test
  public void randomDirectionsAreUnitAndEvenOverTheSphere() {
    Vector d = new Vector();
    int nearPoles = 0;
    for (int i = 0; i < 20000; i++) {
      d.letRndDir();
      assertEquals(1, d.abs(), 1e-12);
      if (Math.abs(d.getZ()) > 0.5)                 // half the sphere's area
        nearPoles++;
    }
    // With 20000 draws the standard deviation of the fraction is sqrt(0.25/20000), about 0.0035,
    // so 0.03 allows about eight and a half deviations.
    assertEquals(0.5, nearPoles / 20000., 0.03);
  }

  @Test
  public void degreesToRadiansAndRounding() {
    assertEquals(Math.PI, Geom.deg(180), 1e-15);
    assertEquals(Geom.deg(60.5), Geom.deg(60, 30), 1e-15);
    // 60 degrees 25 minutes 30 seconds is 60 + 25/60 + 30/3600 = 60 + 0.41667 + 0.00833 = 60.425.
    assertEquals(Geom.deg(60.425), Geom.deg(60, 25, 30), 1e-15);
    // Halves round upward: 2.5 gives 3 and -2.5 gives -2, while -2.6 gives -3.
    assertEquals(3, Geom.round(2.5));
    assertEquals(-2, Geom.round(-2.5));
    assertEquals(-3, Geom.round(-2.6));
  }
}
