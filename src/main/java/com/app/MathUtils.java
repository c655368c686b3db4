/*
 * Static float helper that clamps a value between a lower and an upper bound. When min exceeds
 * max, the result is always min, because the outer Math.max runs last.
 */
package com.app;

public final class MathUtils {
    /**
     * Limits value to [min, max].
     */
    public static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
