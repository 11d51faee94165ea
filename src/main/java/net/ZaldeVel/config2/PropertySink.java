package net.ZaldeVel.config2;

/**
 * The interface between a section and the outside world.
 */
public interface PropertySink
{
	/**
	 * Receives values written by a section, addressed by section name and label.
	 */
	public void setText( String section, String label, String value );
	public void setFloatArray( String section, String name, float[] values );
}
