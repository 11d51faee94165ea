/*
 * Turns favourite checkbox events into calls on the TypeController's current type observer,
 * choosing the call by the end of the event topic. A checked box is passed on as true only when
 * the controller also has favorites, otherwise false is sent.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.CheckBoxStateChangedEvent;
import de.lessvoid.nifty.elements.Element;

import org.bushe.swing.event.EventTopicSubscriber;

final class FavoriteCheckBoxListener implements EventTopicSubscriber<CheckBoxStateChangedEvent>{

	private TypeController typeController;

	FavoriteCheckBoxListener(TypeController c) {
		typeController = c;
	}


	public final void onEvent(String topic, CheckBoxStateChangedEvent event) {
		// Matched by suffix, since the checkbox id is the controller's controlId followed by
		// #checkFavorites.
		if(topic.endsWith("#checkFavorites")) {
			Nifty nifty = typeController.nifty;
			Element popup = nifty.findPopupByName("popupLoad");
			CheckBox check = popup.findNiftyControl(typeController.controlId + "#checkFavorites", CheckBox.class);

			if(typeController.typeObserver != null) {
				// For example, a checked box with hasFavorites false still sends
				// setFavoritesChecked(false).
				if(event.isChecked() && typeController.hasFavorites)
					typeController.typeObserver.setFavoritesChecked(true);
				else
					typeController.typeObserver.setFavoritesChecked(false);
			}
		}
		// A #checkFavorites topic does not end with #checkFavorite, so this branch never fires for
		// it; it is also skipped while the observer reports favorite enabled.
		if(topic.endsWith("#checkFavorite") && typeController.typeObserver != null && (!(typeController.typeObserver.isFavoriteEnabled()))) {
			Nifty nifty = typeController.nifty;
			Element popup = nifty.findPopupByName("popupLoad");
			CheckBox check = popup.findNiftyControl(typeController.controlId + "#checkFavorite", CheckBox.class);

			if(typeController.typeObserver != null) {
				if(event.isChecked() && typeController.hasFavorites)
					typeController.typeObserver.setFavoriteChecked(true);
				else
					typeController.typeObserver.setFavoriteChecked(false);
			}
		}
	}
}
