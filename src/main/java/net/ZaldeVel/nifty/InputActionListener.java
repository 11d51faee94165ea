/*
 * Callback for an input control: value changed, done, reset, new min/max range.
 */
package net.ZaldeVel.nifty;

public interface InputActionListener {

	public void onValueChanged(int value);
	public void onDone();
	public void onReset();
	public void onRangeChanged(int minValue,int maxValue);
}
