/*
 * Forwards drop-down selection changes to the type observer currently held by the TypeController,
 * passing the selected item as its toString text.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.DropDownSelectionChangedEvent;

import org.bushe.swing.event.EventTopicSubscriber;

final class DropDownSelectionListener implements EventTopicSubscriber<DropDownSelectionChangedEvent>{

	private TypeController typeController;


	DropDownSelectionListener(TypeController controller) {
		typeController = controller;
	}

	public final void onEvent(String topic, DropDownSelectionChangedEvent event) {
		// While no observer is attached, the selection event is dropped.
		if(typeController.typeObserver != null) {
			typeController.typeObserver.selectType(event.getSelection().toString());
		}
	}
}
