/*
 * Returns the angle of (x, y) from the unit vector (0, 1) in radians, from 0 up to 2π,
 * counterclockwise: (-1, 0) gives π/2 and (1, 0) gives 3π/2. A zero vector gives NaN.
 */
package raldezo.photo.config.layout;

public final class VectorAngle {

  public static double angleBetween(double x, double y) {
    double x2 = 0;
    double y2 = 1;
    final double mag2 = Math.sqrt(x2 * x2 + y2 * y2);
    final double x2Norm = x2 / mag2;
    final double y2Norm = y2 / mag2;

    final double mag1 = Math.sqrt(x * x + y * y);
    final double x1Norm = x / mag1;
    final double y1Norm = y / mag1;

    final double dot = x1Norm * x2Norm + y1Norm * y2Norm;

    // Dot products within 1e-6 of 1 or -1 snap to exactly 0 or π.
    if (Math.abs(dot - 1) <= 1e-6) {
      // parallel same dir
      return 0;
    }
    if (Math.abs(dot + 1) <= 1e-6) {
      // parallel opposite dir
      return Math.PI;
    }

    double angle = Math.acos(dot);

    final double det = x2Norm*y1Norm - y2Norm*x1Norm;
    if (det < 0) angle = 2 * Math.PI - angle;

    return angle;
  }
}
