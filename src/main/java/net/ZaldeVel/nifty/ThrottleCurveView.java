/*
 * Operations a throttle curve display offers: reset, refresh and set a curve value.
 */
package net.ZaldeVel.nifty;

public interface ThrottleCurveView {

	public abstract void reset();

	public abstract void refresh();

	public abstract void setCurveValue(boolean percentage, int throttle);
}
