// Stand-in for the OpenMali library (org.openmali.vecmath2), written for this project from its callers.
package org.openmali.vecmath2;

import java.util.ArrayDeque;

public class Tuple3f {
    private static final ArrayDeque<Tuple3f> POOL = new ArrayDeque<>();

    protected float x, y, z;

    public Tuple3f() {}

    public Tuple3f(float x, float y, float z) { set(x, y, z); }

    public Tuple3f(Tuple3f t) { set(t); }

    public Tuple3f(float[] a) { set(a[0], a[1], a[2]); }

    public static Tuple3f fromPool() { Tuple3f t = POOL.poll(); return t != null ? t : new Tuple3f(); }

    public static void toPool(Tuple3f t) { POOL.push(t); }

    public final float getX() { return x; }
    public final float getY() { return y; }
    public final float getZ() { return z; }
    public final void setX(float v) { x = v; }
    public final void setY(float v) { y = v; }
    public final void setZ(float v) { z = v; }
    public final void addX(float v) { x += v; }
    public final void addY(float v) { y += v; }
    public final void addZ(float v) { z += v; }
    public final void subX(float v) { x -= v; }
    public final void subY(float v) { y -= v; }
    public final void subZ(float v) { z -= v; }
    public final void mulX(float v) { x *= v; }
    public final void mulY(float v) { y *= v; }
    public final void mulZ(float v) { z *= v; }

    public final float getValue(int i) { return i == 0 ? x : i == 1 ? y : z; }

    public final void setValue(int i, float v) {
        if (i == 0) x = v; else if (i == 1) y = v; else z = v;
    }

    public final void addValue(int i, float v) { setValue(i, getValue(i) + v); }
    public final void mulValue(int i, float v) { setValue(i, getValue(i) * v); }

    public final void set(float x, float y, float z) { this.x = x; this.y = y; this.z = z; }
    public final Tuple3f set(Tuple3f t) { set(t.x, t.y, t.z); return this; }
    public final void get(float[] a) { a[0] = x; a[1] = y; a[2] = z; }
    public final void setZero() { set(0f, 0f, 0f); }

    public final void add(float x, float y, float z) { set(this.x + x, this.y + y, this.z + z); }
    public final void add(Tuple3f t) { set(x + t.x, y + t.y, z + t.z); }
    public final void add(Tuple3f a, Tuple3f b) { set(a.x + b.x, a.y + b.y, a.z + b.z); }
    public final void sub(Tuple3f t) { set(x - t.x, y - t.y, z - t.z); }
    public final void sub(Tuple3f a, Tuple3f b) { set(a.x - b.x, a.y - b.y, a.z - b.z); }
    public final void mul(float f) { set(x * f, y * f, z * f); }
    public final void scale(float f) { mul(f); }
    public final void div(float f) { set(x / f, y / f, z / f); }
    public final void negate() { set(-x, -y, -z); }
    /** this = f * a + b */
    public final void scaleAdd(float f, Tuple3f a, Tuple3f b) { set(f * a.x + b.x, f * a.y + b.y, f * a.z + b.z); }

    @Override
    public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
