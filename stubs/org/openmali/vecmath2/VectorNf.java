// Stand-in for the OpenMali library (org.openmali.vecmath2), written for this project from its callers.
package org.openmali.vecmath2;

/** General N-vector of floats. */
public class VectorNf {
    final float[] v;

    public VectorNf(int n) { v = new float[n]; }

    public final float getValue(int i) { return v[i]; }
    public final void setValue(int i, float f) { v[i] = f; }

    /** this = solution x of A x = b, with LU and permutation from A.LUD(LU, permutation). */
    public final void LUDBackSolve(MatrixMxNf LU, VectorNf b, VectorNf permutation) {
        int n = v.length;
        float[][] a = LU.m;
        float[] x = new float[n];
        for (int i = 0; i < n; i++) {
            float s = b.v[(int) permutation.v[i]];
            for (int j = 0; j < i; j++) s -= a[i][j] * x[j];
            x[i] = s;
        }
        for (int i = n - 1; i >= 0; i--) {
            float s = x[i];
            for (int j = i + 1; j < n; j++) s -= a[i][j] * x[j];
            x[i] = s / a[i][i];
        }
        System.arraycopy(x, 0, v, 0, n);
    }
}
