// Stand-in for the OpenMali library (org.openmali.vecmath2), written for this project from its callers.
package org.openmali.vecmath2;

/** General M x N float matrix, with LU decomposition for solving linear systems. */
public class MatrixMxNf {
    final int rows, cols;
    final float[][] m;

    public MatrixMxNf(int rows, int cols) {
        this.rows = rows;
        this.cols = cols;
        this.m = new float[rows][cols];
    }

    public final float get(int row, int col) { return m[row][col]; }
    public final void set(int row, int col, float v) { m[row][col] = v; }

    public final void setZero() { for (float[] r : m) java.util.Arrays.fill(r, 0f); }

    /**
     * Factors this square matrix with partial pivoting: LU receives L (unit diagonal, below) and
     * U (on and above the diagonal) of the row-permuted matrix, permutation the original row of
     * each row.
     */
    public final void LUD(MatrixMxNf LU, VectorNf permutation) {
        int n = rows;
        for (int i = 0; i < n; i++) {
            System.arraycopy(m[i], 0, LU.m[i], 0, n);
            permutation.v[i] = i;
        }
        float[][] a = LU.m;
        for (int k = 0; k < n; k++) {
            int p = k;
            for (int i = k + 1; i < n; i++) if (Math.abs(a[i][k]) > Math.abs(a[p][k])) p = i;
            if (p != k) {
                float[] r = a[p]; a[p] = a[k]; a[k] = r;
                float t = permutation.v[p]; permutation.v[p] = permutation.v[k]; permutation.v[k] = t;
            }
            for (int i = k + 1; i < n; i++) {
                float f = a[i][k] /= a[k][k];
                for (int j = k + 1; j < n; j++) a[i][j] -= f * a[k][j];
            }
        }
    }
}
