// Stand-in for the OpenMali library (org.openmali.vecmath2), written for this project from its callers.
package org.openmali.vecmath2;

/** Row-major 3x3 float matrix; a new one is all zero. */
public class Matrix3f {
    private final float[] m = new float[9];

    public Matrix3f() {}

    public Matrix3f(float m00, float m01, float m02, float m10, float m11, float m12, float m20, float m21, float m22) {
        m[0] = m00; m[1] = m01; m[2] = m02;
        m[3] = m10; m[4] = m11; m[5] = m12;
        m[6] = m20; m[7] = m21; m[8] = m22;
    }

    public final float get(int row, int col) { return m[row * 3 + col]; }
    public final void get(float[] a) { System.arraycopy(m, 0, a, 0, 9); }
    public final void set(int row, int col, float v) { m[row * 3 + col] = v; }
    public final void set(float m00, float m01, float m02, float m10, float m11, float m12, float m20, float m21, float m22) { set(new Matrix3f(m00, m01, m02, m10, m11, m12, m20, m21, m22)); }
    public final void add(int row, int col, float v) { m[row * 3 + col] += v; }
    public final void sub(int row, int col, float v) { m[row * 3 + col] -= v; }

    public final float m00() { return m[0]; }
    public final float m01() { return m[1]; }
    public final float m02() { return m[2]; }
    public final float m10() { return m[3]; }
    public final float m11() { return m[4]; }
    public final float m12() { return m[5]; }
    public final float m20() { return m[6]; }
    public final float m21() { return m[7]; }
    public final float m22() { return m[8]; }
    public final void m00(float v) { m[0] = v; }
    public final void m01(float v) { m[1] = v; }
    public final void m02(float v) { m[2] = v; }
    public final void m10(float v) { m[3] = v; }
    public final void m11(float v) { m[4] = v; }
    public final void m12(float v) { m[5] = v; }
    public final void m20(float v) { m[6] = v; }
    public final void m21(float v) { m[7] = v; }
    public final void m22(float v) { m[8] = v; }

    public final void set(Matrix3f o) { System.arraycopy(o.m, 0, m, 0, 9); }
    public final void setZero() { java.util.Arrays.fill(m, 0f); }
    public final void setIdentity() { setZero(); m[0] = m[4] = m[8] = 1f; }

    public final void add(Matrix3f o) { for (int i = 0; i < 9; i++) m[i] += o.m[i]; }
    public final void mul(float f) { for (int i = 0; i < 9; i++) m[i] *= f; }

    /** this = a + (b - a) * t, element by element */
    public final void interpolate(Matrix3f a, Matrix3f b, float t) {
        for (int i = 0; i < 9; i++) m[i] = a.m[i] + (b.m[i] - a.m[i]) * t;
    }

    /** this = a * b (this may be a or b) */
    public final void mul(Matrix3f a, Matrix3f b) {
        float[] r = new float[9];
        for (int i = 0; i < 3; i++)
            for (int j = 0; j < 3; j++)
                r[i * 3 + j] = a.m[i * 3] * b.m[j] + a.m[i * 3 + 1] * b.m[3 + j] + a.m[i * 3 + 2] * b.m[6 + j];
        System.arraycopy(r, 0, m, 0, 9);
    }

    /** this = inverse of o, by the adjugate over the determinant */
    public final void invert(Matrix3f o) {
        float[] a = o.m;
        float c00 = a[4] * a[8] - a[5] * a[7], c01 = a[5] * a[6] - a[3] * a[8], c02 = a[3] * a[7] - a[4] * a[6];
        float s = 1f / (a[0] * c00 + a[1] * c01 + a[2] * c02);
        set(new Matrix3f(c00 * s, (a[2] * a[7] - a[1] * a[8]) * s, (a[1] * a[5] - a[2] * a[4]) * s,
                c01 * s, (a[0] * a[8] - a[2] * a[6]) * s, (a[2] * a[3] - a[0] * a[5]) * s,
                c02 * s, (a[1] * a[6] - a[0] * a[7]) * s, (a[0] * a[4] - a[1] * a[3]) * s));
    }
}
