package net.ZaldeVel.mode;

import java.util.ArrayList;

/**
 * Holds one boolean flag with change detection; the constructor is public, so instances besides
 * the singleton can exist.
 */
public final class StateToggle
{
	
	private static StateToggle instance = null;
	
	private boolean enabled;
	private ArrayList listeners;
	
	public static StateToggle getInstance()
	{
		if (instance == null)
		{
			instance = new StateToggle();
		}
		return instance;
	}
	
	public StateToggle()
	{
		this.enabled = false;
		this.listeners = new ArrayList();
	}
	
	/**
	 * 
	 * sets the new state; the listeners are iterated but not notified;
	 * nothing happens in case state and old state are identical
	 * 
	 */
	public final void setEnabled(boolean newState)
	{
		// Assigning the same value again does nothing.
		if (this.enabled != newState)
		{
			this.enabled = newState;
			for (Object listener : this.listeners)
			{
			}
		}
	}
	
}
