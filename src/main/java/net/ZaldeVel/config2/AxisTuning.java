package net.ZaldeVel.config2;

/**
 * Interface implemented by a configuration section to represent
 * the tuning parameters of an axis.
 */
public interface AxisTuning
{
	/**
	 * Tuning values for one axis; reset() returns them to defaults chosen by the implementation.
	 */
	public float	getSensitivity();
	public float	getDeadZone();
	public float	getExponent();
	public float	getSaturation();

	public void		setSensitivity(float sensitivity);
	public void		setDeadZone(float deadZone);
	public void		setExponent(float exponent);
	public void		setSaturation(float saturation);

	public void		reset();
}
