/*
 * Routes clicks on the stick popup's buttons to that popup's wizard. A click is ignored unless
 * PopupManager2 still reports the popup as open under getName2(); then the button id picks the
 * action. Cancel goes through onChanged. Next advances the popup's shared step counter and runs
 * the new step. Ok passes the four channels and reversal flags to the setup popup, then releases
 * the popup.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.ButtonClickedEvent;
import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class StickButtonListener implements EventTopicSubscriber {

	
// Fields	

	/** The popup. */
	private StickPopup popup;
	
	
// Methods
	
	/**
	 * Instantiates a new stick button listener.
	 *
	 * @param popup the popup
	 */
	StickButtonListener(StickPopup popup)
	{
		this.popup = popup;
	}

	/* (non-Javadoc)
	 * @see org.bushe.swing.event.EventTopicSubscriber#onEvent(java.lang.String, java.lang.Object)
	 */
	public final void onEvent(String topic, Object data)
	{
		ButtonClickedEvent event = (ButtonClickedEvent)data;
		if (PopupManager2.getInstance().isPopupOpen(this.popup.getName2()))
		{
			if (event.getButton().getId().equals("stickButtonCancel"))
			{
				this.popup.onChanged();
			}
			
			if (event.getButton().getId().equals("stickButtonNext"))
			{
				// Incrementing first means runStep always receives the new value, e.g. step 3
				// becomes 4 before step 4 runs.
				this.popup.step++;
				this.popup.runStep(this.popup.step);
			}
			
			if (event.getButton().getId().equals("stickButtonOk"))
			{
				// save results
				this.popup.setupPopup.setStickMapping(this.popup.channel1, this.popup.channel2, this.popup.channel3, this.popup.channel4, this.popup.reversed1, this.popup.reversed2, this.popup.reversed3, this.popup.reversed4);
		
				// discard popup
				this.popup.releaseResources();
			}
		}
}

	
}
