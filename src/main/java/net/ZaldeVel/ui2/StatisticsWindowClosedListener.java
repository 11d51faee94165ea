/*
 * Closes the statistics popup when its window is closed. The event is ignored unless PopupManager2
 * still reports the popup open, and closing goes through the owner's onChanged.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.WindowClosedEvent;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class StatisticsWindowClosedListener implements EventTopicSubscriber<WindowClosedEvent> {
	private StatisticsPopup owner;
	
	StatisticsWindowClosedListener(StatisticsPopup owner_) {
		owner = owner_;
	}

	@Override
	public void onEvent(String topic, WindowClosedEvent data) {
	    if (!(PopupManager2.getInstance().isPopupOpen(owner.getName2()))) {
	    	return;
	    }

	    owner.onChanged();
	}
}
