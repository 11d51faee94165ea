package net.ZaldeVel.input.axis;

import net.ZaldeVel.joystick.JoystickManager;
import net.ZaldeVel.nifty.AnalogOutputController;

/**
 * Polling thread that keeps each axis's largest deflection and selects the axis with the strictly
 * greatest peak. The thread starts in the constructor.
 */
public final class AxisPoller extends Thread
{
	/**
	 * Stopped flag to allow poller to gracefully shutdown.
	 */
	private boolean stopped;

	/**
	 * Reference to the configuration.
	 */
	private JoystickManager config;

	/**
	 * Simple array of axes.
	 */
	private Axis[] axes;
	
	/**
	 * An array of values.
	 */
	private float[] values;

	/**
	 * An array of peaks.
	 */
	private float[] peaks;

	/**
	 * An array of boolean flags indicating whether this axis should be ignored
	 * when the poller decides which axis is selected.
	 */
	private boolean[] ignored;
    
	/**
	 * Array of output controllers receiving the polled axis values.
	 */
    private AnalogOutputController[] outputs;
    
	/**
	 * The index of the selected axis.
	 */
	private int selected;

	public AxisPoller( 
			JoystickManager config, Axis[] axes, 
			boolean[] ignored,
            AnalogOutputController[] outputs )
	{
		this.config = config;
		// The axis array is copied, but the ignored and outputs arrays are shared with the caller.
		// All must be at least as long as axes.
		this.axes 	= new Axis[axes.length];
		this.ignored = ignored;
		this.outputs = outputs;

		for ( int i = 0; i < axes.length; i++ )
			this.axes[i] = axes[i];

		this.values = new float[axes.length];
		this.peaks = new float[axes.length];

		selected = -1;
		stopped = false;

		start();
	}

	/**
	 * The flag is not volatile, so the loop may not see the change promptly. The argument is not
	 * used.
	 */
	final public void stop( boolean actuate )
	{
		stopped = true;
	}

	/**
	 * True if the selected axis peaked in the negative direction.
	 */
	public final boolean hasNegativeSelection()
	{
		boolean b = false;

		if ( selected >= 0 )
		{
			if ( values[selected] < 0.0f )
				b = true;
		}
		
		return b;
	}

	public final int greyOutSelected()
	{
		if ( selected >= 0 )
			outputs[selected].setAusgegraut();

		return selected;
	}

	@Override
	public final void run()
	{
		// ----------------------------------------------
		// Initialise values and peaks arrays
		// ----------------------------------------------

		for ( int i = 0; i < axes.length; i++ )
		{
			peaks[i] = 0.0f;
			values[i] = 0.0f;
		}

		// ----------------------------------------------
		// Now loop
		// ----------------------------------------------

		while ( !stopped )
		{
			// ----------------------------------------------
			// Poll each axis
			// ----------------------------------------------

			for ( int i = 0; i < axes.length; i++ )
			{
				if ( ignored[i] ) continue;

				float f = axes[i].computeValue( config, config.getAxis( i ) );

				outputs[i].setValue( f );

				// Only deflections beyond 0.4 count as a peak, which filters noise near the
				// center.
				if ( Math.abs( f ) > 0.4f )
				{
					if ( Math.abs( f ) > peaks[i] )
					{
						values[i] = f;
						peaks[i] = Math.abs( f );
					}
				}
			}

			// ----------------------------------------------
			// Now compute the selected item
			// ----------------------------------------------
			
			int index = -1;

			// Only axes calibrated on both sides take part. An axis wins only if its peak is
			// positive and strictly above every other calibrated peak, so ties select nothing.
			for ( int i = 0; i < peaks.length; i++ )
			{
				if ( !( axes[i].getNegativeGain() > 0.0f ) ) continue;
				if ( !( axes[i].getPositiveGain() > 0.0f ) ) continue;

				boolean ok = peaks[i] > 0.0f;

				for ( int j = 0; j < peaks.length; j++ )
				{	
					if ( j != i )
					{
						if ( !( axes[j].getNegativeGain() > 0.0f ) ) continue;
						if ( !( axes[j].getPositiveGain() > 0.0f ) ) continue;
							
						ok &= peaks[i] > peaks[j];
					}
				}

				if ( ok )
				{	
					index = i;
					break;
				}
			}

			// Once an axis has been selected, it stays selected until another axis wins.
			if ( index >= 0 )
				selected = index;
			
			try
			{
				Thread.sleep( 1 );

			} catch ( InterruptedException e )
			{
				e.printStackTrace();
			}
		}
	}
}
