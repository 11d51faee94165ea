package net.ZaldeVel.mode;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Process-wide holder of the current AppMode that tells registered listeners whenever it changes.
 */
public final class ModeManager
{
	
	private static ModeManager instance = null;
	
	private AppMode mode;
	private ArrayList listeners;
	
	/**
	 * Lazily created without synchronization, so the first call must not race from two threads.
	 */
	public static ModeManager getInstance()
	{
		if (instance == null)
		{
			instance = new ModeManager();
		}
		return instance;
	}
	
	private ModeManager()
	{
		this.mode = AppMode.DEFAULT;
		this.listeners = new ArrayList();
	}
	
	/** 
	 * 
	 * registers the passed {@link ModeListener} to be informed
	 * about mode changes; listeners are only registered once, i.e.,
	 * when a listener is registered twice, it pops up exactly
	 * once in the list
	 * 
	 * @param listener the {@link ModeListener} to register
	 * 				
	 */
	public final void addListener(ModeListener listener)
	{
		// Equality check via contains keeps each listener in the list at most once.
		if (!this.listeners.contains(listener))
		{
			this.listeners.add(listener);
		}
	}
	
	/**
	 * 
	 * notifies listeners that the mode has changed
	 * 
	 */
	private void notifyListeners()
	{
		// Listeners are called in registration order and all receive the same current mode.
		Iterator i = this.listeners.iterator();
		while (i.hasNext())
		{
			ModeListener l = (ModeListener)i.next();
			l.onModeChanged(this.mode);
		}
	}
	
	/**
	 * Despite the parameter, this falls back to DEFAULT whenever the current mode differs from am,
	 * and does nothing when it already equals am.
	 */
	public final void resetMode(AppMode am)
	{
		if (this.mode != am)
		{
			this.mode = AppMode.DEFAULT;
			notifyListeners();
		}
	}
	
	/**
	 * 
	 * sets the new mode and notifies all listeners about the change;
	 * will not notify anyone in case <code>mode</code> and
	 * <code>this.mode</code> are identical
	 * 
	 * @param mode the new mode
	 * 
	 */
	public final void setMode(AppMode mode)
	{
		if (this.mode != mode)
		{
			this.mode = mode;
			this.notifyListeners();			
		}
	}
	
	/**
	 * Sets the mode without checking
	 */
	public final void forceMode(AppMode mode)
	{
		// Notifies even when the mode is unchanged, so listeners can be made to re-apply state.
		this.mode = mode;
		this.notifyListeners();
	}
	
	/**
	 * Sets the mode to default if the current mode is the given one.
	 * @param mode The mode to clear
	 */
	public final void clearMode(AppMode mode)
	{
		if (this.mode == mode)
		{
			this.mode = AppMode.DEFAULT;
			this.notifyListeners();
		}
	}
	
	public final void clearMatchingModes(AppMode mode1, AppMode mode2)
	{
		// One notification at most, even if both arguments match the current mode.
		if (this.mode == mode1 || this.mode == mode2)
		{
			this.mode = AppMode.DEFAULT;
			this.notifyListeners();
		}
	}
	
	/**
	 * 
	 * returns the current mode
	 * 
	 * @return the current mode
	 */
	public final AppMode getMode()
	{
		return this.mode;
	}
}
