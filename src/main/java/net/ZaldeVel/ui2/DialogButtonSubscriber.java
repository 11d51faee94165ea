/*
 * Handles button clicks in the load dialog. Cancel and OK each act only while dialog.confirmed is
 * false, and they set it first so repeated clicks cannot close or confirm twice. The web button
 * opens the selected model's website later on the Swing thread through UrlLauncher.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.ButtonClickedEvent;

import javax.swing.SwingUtilities;

import net.ZaldeVel.helimodel.ModelInfo;
import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class DialogButtonSubscriber implements EventTopicSubscriber {

	LoadPopup dialog;

	DialogButtonSubscriber(LoadPopup dialog) {
		
		this.dialog = dialog;
	}

	public final void onEvent(final String topic, final Object data) {
	
		final ButtonClickedEvent event = (ButtonClickedEvent)data;
		// Clicks are ignored while the dialog is not open.
		if (!PopupManager2.getInstance().isPopupOpen(dialog.getName2()))
			return;
		
		if (event.getButton().getId().equals("loadButtonCancel")) {
			if (!dialog.confirmed) {
				dialog.confirmed = true;
				dialog.onChanged();
			}
		}
		
		if (event.getButton().getId().equals("loadButtonOk")) {
			if (!dialog.confirmed) {
				dialog.confirmed = true;
				dialog.confirmSelection();	
			}
		}
		
		if (event.getButton().getId().equals("loadButtonWeb")) {
			// unusedFlag blocks further web clicks until UrlLauncher clears it after the browser
			// call.
			if (!dialog.unusedFlag) {
				dialog.unusedFlag = true;
				
				ModelInfo info = dialog.items[dialog.selectedIndex];
				// Nothing is launched when the selected entry or its website is null.
				if ((info != null) && (info.getWebsite() != null)) {
					String info2 = info.getWebsite();
					SwingUtilities.invokeLater(new UrlLauncher(this, info2));
				}
			}
		}
	}
}
