package net.ZaldeVel.hud;

import net.ZaldeVel.camera.TimedEffect2;

/**
 * One-shot countdown that detaches the owner's message when time runs out.
 */
final class HudMessageTimer extends TimedEffect2
{	
	private HudMessage owner;
	
	// start the timer
	HudMessageTimer(HudMessage owner, float duration)
	{
		super(duration, true);
		this.owner = owner;
	}
		
	@Override
	public boolean step(long timeSoFar)
	{
		// startValue is counted down from the duration; timeSoFar is in nanoseconds, hence the
		// 1e-9 factor.
		startValue -= timeSoFar * 1e-9f;

		if(startValue < 0)
		{
			// The node may already be gone if clear() ran first.
			if(owner.messageNode != null)
			{
				owner.messageNode.removeFromParent();
				owner.messageNode = null;
			}
			
			// Returning true reports the effect as finished.
			return true;
		}
		else
		{
			return false;
		}				
	}		
}
