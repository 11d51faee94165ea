package net.ZaldeVel.mode;

import java.util.ArrayList;
import java.util.Iterator;

import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.i18n.Localization;

/**
 * Process-wide holder of the current FlightMode with the same listener rules as ModeManager.
 */
public final class FlightModeManager
{
	
	private static FlightModeManager instance = null;
	
	private FlightMode flightMode;
	private ArrayList listeners;
	
	/**
	 * Lazily created without synchronization, so the first call must not race from two threads.
	 */
	public static FlightModeManager getInstance()
	{
		if (instance == null)
		{
			instance = new FlightModeManager();
		}
		return instance;
	}
	
	private FlightModeManager()
	{
		this.flightMode = FlightMode.DEFAULT;
		this.listeners = new ArrayList();
	}
	
	/** 
	 * 
	 * registers the passed {@link FlightModeListener} to be informed
	 * about FlightMode changes; listeners are only registered once, i.e.,
	 * when a listener is registered twice, it pops up exactly
	 * once in the list
	 * 
	 * @param listener the {@link FlightModeListener} to register
	 * 				
	 */
	public final void addListener(FlightModeListener listener)
	{
		// Equality check via contains keeps each listener in the list at most once.
		if (!this.listeners.contains(listener))
		{
			this.listeners.add(listener);
		}
	}
	
	/**
	 * 
	 * notifies listeners that the FlightMode has changed
	 * 
	 */
	private void notifyListeners()
	{
		// Listeners are called in registration order with the already stored mode.
		Iterator i = this.listeners.iterator();
		while (i.hasNext())
		{
			FlightModeListener l = (FlightModeListener)i.next();
			l.onFlightModeChanged(this.flightMode);
		}
	}	
	
	/**
	 * 
	 * sets the new FlightMode and notifies all listeners about the change;
	 * will not notify anyone in case <code>FlightMode</code> and
	 * <code>this.FlightMode</code> are identical
	 * 
	 * @param FlightMode the new FlightMode
	 * 
	 */
	public final void setFlightMode(FlightMode FlightMode)
	{
		if (this.flightMode != FlightMode)
		{
			this.flightMode = FlightMode;
			this.notifyListeners();			
		}
	}
	
	/**
	 * make sure to clear out Race mode
	 */
	public final void clearRaceMode()
	{
		// Leaves every other mode untouched, so it is safe to call when no race is running.
		if (this.flightMode == FlightMode.RACE)
		{
			this.flightMode = FlightMode.DEFAULT;
			this.notifyListeners();
		}
	}
	
	/**
	 * if the current FlightMode is the given one, switches to Race mode
	 * when a race is active, otherwise to the default mode
	 */
	public final void updateRaceState(FlightMode flightMode)
	{
		if (this.flightMode == flightMode)
		{
			// The HUD's active race decides the fallback; a non-null race puts the mode back to
			// RACE instead of DEFAULT.
			if (Simulator.getInstance().getHud().getSelectedRoute() != null)
			{
				this.flightMode = FlightMode.RACE;
			}
			else
			{
				this.flightMode = FlightMode.DEFAULT;
			}
			// Listeners are told even when the mode was RACE and stays RACE.
			this.notifyListeners();
		}
	}
	
	/**
	 * 
	 * returns the current FlightMode
	 * 
	 * @return the current FlightMode
	 */
	public final FlightMode getFlightMode()
	{
		return this.flightMode;
	}
	
	/**
	 * Each mode maps to its own bundle key; DEFAULT, PROMENADE_PLANE and any new value get a
	 * single space, so callers never receive null or an empty string.
	 */
	public final String getTimerStatusText()
	{
		switch (flightMode)
		{
			case HOVER: return Localization.getInstance().getBundle().getString("timerStatusHover");
			case PROMENADE: return Localization.getInstance().getBundle().getString("timerStatusPromenade");
			case REACTION: return Localization.getInstance().getBundle().getString("timerStatusReaction");
			case AUTOROTATION: return Localization.getInstance().getBundle().getString("timerStatusAutorotation");
			case BALLON: return Localization.getInstance().getBundle().getString("timerStatusBalloon");
			case BASKET: return Localization.getInstance().getBundle().getString("timerStatusBasket");
			case LASSO: return Localization.getInstance().getBundle().getString("timerStatusLasso");
			case CAGE: return Localization.getInstance().getBundle().getString("timerStatusCage");
			case CARGO: return Localization.getInstance().getBundle().getString("timerStatusCargo");
			case RECORD: return Localization.getInstance().getBundle().getString("timerStatusRecord");
			case PLAY: return Localization.getInstance().getBundle().getString("timerStatusPlay");
			case RACE: return Localization.getInstance().getBundle().getString("timerStatusRace");
			case TORQUE: return Localization.getInstance().getBundle().getString("timerStatusTorque");
			case EMERGENCY: return Localization.getInstance().getBundle().getString("timerStatusEmergency");
			default: return " ";
		}
	}
}
