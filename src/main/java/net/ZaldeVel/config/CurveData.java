package net.ZaldeVel.config;

/**
 * A curve as written in a model file: the x,y sample pairs and the peak, lower and upper speed
 * (rev/min) of its speed weighting.
 */
public final class CurveData {

	public float[] xValues;
	/**
	 * Holds PeakRPM, with zValues LowerRPM and wValues UpperRPM, as filled by
	 * ConfigReader.getCurve.
	 */
	public float yValues;
	public float zValues;
	public float wValues;
}
