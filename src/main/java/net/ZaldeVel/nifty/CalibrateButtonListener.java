/*
 * Reacts to button clicks for a StickOutputController: when the clicked button's id equals the
 * controller's id plus "#buttonCalibrate", ignoring case, it selects the controller's current
 * stick index on its observer.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.ButtonClickedEvent;

import org.bushe.swing.event.EventTopicSubscriber;

final class CalibrateButtonListener implements EventTopicSubscriber
{

	private StickOutputController controller;

	CalibrateButtonListener(StickOutputController c)
	{
		controller = c;
	}

	
	public final void onEvent(String id, Object data)
	{
		ButtonClickedEvent event = (ButtonClickedEvent) data;

		String controlId;
		if ((controlId = event.getButton().getId()).equalsIgnoreCase(controller.controlId + "#buttonCalibrate"))
		{
			controller.stickOutputObserver.setSelectedPoint(controller.stickIndex);
		}
	}
}
