/*
 * Checks VectorAngle.angleBetween(x, y) at points on every axis and on a diagonal. Angles grow
 * counterclockwise, reaching π/2 at -x and 7π/4 at (1, 1), and do not depend on length; a zero
 * vector gives NaN.
 */
package raldezo.photo.config.layout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Job 16: the angle from the +y axis. */
public class VectorAngleTest {
  @Test public void anglesRunFromPlusYTowardsMinusX() {
    assertEquals(0, VectorAngle.angleBetween(0, 2), 1e-9);
    assertEquals(Math.PI / 2, VectorAngle.angleBetween(-3, 0), 1e-9);
    assertEquals(Math.PI, VectorAngle.angleBetween(0, -1), 1e-9);
    assertEquals(3 * Math.PI / 2, VectorAngle.angleBetween(1, 0), 1e-9);
    assertEquals(7 * Math.PI / 4, VectorAngle.angleBetween(1, 1), 1e-9);
    assertTrue(Double.isNaN(VectorAngle.angleBetween(0, 0)));
  }
}
