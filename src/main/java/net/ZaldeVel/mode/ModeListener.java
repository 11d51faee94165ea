/*
 * Callback that receives the current application mode whenever the mode manager notifies
 * listeners.
 */
package net.ZaldeVel.mode;

public interface ModeListener
{	
	public void onModeChanged(AppMode mode);
	
}
