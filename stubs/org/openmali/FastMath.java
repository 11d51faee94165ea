// Stand-in for the OpenMali library (org.openmali.FastMath), written for this project from its callers.
package org.openmali;

import java.util.Random;

public final class FastMath {
    public static final float PI = (float) Math.PI;
    public static final float TWO_PI = 2f * PI;

    private static final Random RANDOM = new Random();

    private FastMath() {}

    public static float sin(float a) { return (float) Math.sin(a); }
    public static float cos(float a) { return (float) Math.cos(a); }
    public static float tan(float a) { return (float) Math.tan(a); }
    public static float asin(float v) { return (float) Math.asin(v); }
    public static float acos(float v) { return (float) Math.acos(v); }
    public static float atan(float v) { return (float) Math.atan(v); }
    public static float atan2(float y, float x) { return (float) Math.atan2(y, x); }
    public static float sqrt(float v) { return (float) Math.sqrt(v); }
    public static float pow(float b, float e) { return (float) Math.pow(b, e); }
    public static float log(float v) { return (float) Math.log(v); }
    public static float floor(float v) { return (float) Math.floor(v); }
    public static float toRad(float deg) { return deg * PI / 180f; }

    public static float randomFloat() { return RANDOM.nextFloat(); }
    public static float randomFloat(float min, float max) { return min + (max - min) * RANDOM.nextFloat(); }
    /** 0 <= result < n */
    public static int randomInt(int n) { return RANDOM.nextInt(n); }
}
