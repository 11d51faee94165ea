/*
 * Callback receiving an int array of indices, one selected value per filter criterion.
 */
package net.ZaldeVel.nifty;

public interface IndexArrayListener {
	public void onIndicesChanged(int[] indices);

}
