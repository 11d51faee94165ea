/*
 * Declares per-index offset lookup, a count query, index assignment and flushing.
 */
package net.ZaldeVel.physics;

public interface IndexBuffer {
    public int getOffset(int i);
    public int getCount2();
    public void setIndices(int[] idc);
    public void flush();

}
