/*
 * Stores a drop-down's selected item index as the controller's stickIndex and, if an observer is
 * set, passes it through setPointValue with the controller's internal index. The topic id is not
 * checked.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.DropDownSelectionChangedEvent;

import org.bushe.swing.event.EventTopicSubscriber;

final class StickOutputDropDownListener implements EventTopicSubscriber
{

	private StickOutputController controller;

	StickOutputDropDownListener(StickOutputController c)
	{
		controller = c;
	}

	
	public final void onEvent(String id, Object data)
	{
		DropDownSelectionChangedEvent event = (DropDownSelectionChangedEvent) data;

		controller.stickIndex = event.getSelectionItemIndex();
		if (controller.stickOutputObserver != null)
		{
			controller.stickOutputObserver.setPointValue(
					controller.internalIndex, controller.stickIndex);
		}
	}
}
