/*
 * Handles clicks from the trim popup's three buttons. Cancel only closes the popup. OK and
 * OK-and-save read all twelve percentage sliders back into the TrimWindow's per-slot arrays, hand
 * those arrays to the TireModel and close. Only the save button then calls saveTrimSettings on the
 * Vehicle, and only when one was supplied. Events are ignored unless PopupManager2 reports the
 * popup open, and the window's handlingEvent flag makes a click that arrives while another is
 * being processed do nothing.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.ButtonClickedEvent;

import net.ZaldeVel.nifty.PercentageSlider;
import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class TrimButtonListener implements EventTopicSubscriber {
	/**
	 * Shared window state: this listener reads popupElement, trimData and trimApplier, and writes
	 * the four value arrays and handlingEvent.
	 */
	private TrimWindow window;

	TrimButtonListener(TrimWindow window) {
		this.window = window;
	}

	@Override
	public final void onEvent(final String topic, final Object data) {
		boolean oldModel = false;
		String prefix;
		PercentageSlider slider;
		// The cast relies on TrimWindow.showClamped subscribing this listener only for
		// ButtonClickedEvent on the three trim button ids.
		final ButtonClickedEvent item = (ButtonClickedEvent) data;

		if (PopupManager2.getInstance().isPopupOpen(this.window.getName2())) {
			if (!this.window.handlingEvent) {
				this.window.handlingEvent = true;

				// The three id checks are independent ifs, but a button has a single id, so at
				// most one branch runs per click.
				if (item.getButton().getId().equals("trimButtonCancel")) {
					this.window.onChanged();
				}

				if (item.getButton().getId().equals("trimButtonOk")) {
					// OK never calls saveTrimSettings, so the block below does nothing on this path.
					oldModel = false;

					// The slot index picks the slider id prefix: n=0 gives "1", n=1 gives "2", n=2
					// gives "AR", so the last pass reads "idleUpARNick" into nickValues[2].
					for (int n = 0; n < 3; n++) {
						switch (n) {
						case 0:
						case 1:
							prefix = "" + (n + 1);
							break;
						default:
							prefix = "AR";
							break;
						}

						slider = this.window.popupElement
							.findControl("idleUp" + prefix + "Nick", PercentageSlider.class);
						this.window.nickValues[n] = slider.getIntValue();

						slider = this.window.popupElement
							.findControl("idleUp" + prefix + "Roll", PercentageSlider.class);
						this.window.rollValues[n] = slider.getIntValue();

						slider = this.window.popupElement
							.findControl("idleUp" + prefix + "Pitch", PercentageSlider.class);
						this.window.pitchValues[n] = slider.getIntValue();

						slider = this.window.popupElement
							.findControl("idleUp" + prefix + "Yaw", PercentageSlider.class);
						this.window.yawValues[n] = slider.getIntValue();
					}

					// The arrays go to setShortTables in the order pitch, nick, roll, yaw, which
					// is not the order the sliders are read in.
					this.window.trimData.setShortTables(window.pitchValues, window.nickValues,
						window.rollValues, window.yawValues);

					if (oldModel && this.window.trimApplier != null) {
						this.window.trimApplier.saveTrimSettings();
					}

					this.window.onChanged();
				}

				if (item.getButton().getId().equals("trimButtonOkSave")) {
					oldModel = true;

					// Same slot-to-prefix mapping as the OK branch; oldModel was just set true, so
					// the save step below runs.
					for (int n = 0; n < 3; n++) {
						switch (n) {
						case 0:
						case 1:
							prefix = "" + (n + 1);
							break;
						default:
							prefix = "AR";
							break;
						}

						slider = this.window.popupElement
							.findControl("idleUp" + prefix + "Nick", PercentageSlider.class);
						this.window.nickValues[n] = slider.getIntValue();

						slider = this.window.popupElement
							.findControl("idleUp" + prefix + "Roll", PercentageSlider.class);
						this.window.rollValues[n] = slider.getIntValue();

						slider = this.window.popupElement
							.findControl("idleUp" + prefix + "Pitch", PercentageSlider.class);
						this.window.pitchValues[n] = slider.getIntValue();

						slider = this.window.popupElement
							.findControl("idleUp" + prefix + "Yaw", PercentageSlider.class);
						this.window.yawValues[n] = slider.getIntValue();
					}

					this.window.trimData.setShortTables(window.pitchValues, window.nickValues,
						window.rollValues, window.yawValues);

					// trimApplier is whatever Vehicle the window was built with and may be null,
					// in which case the values reach trimData but are not saved.
					if (oldModel && this.window.trimApplier != null) {
						this.window.trimApplier.saveTrimSettings();
					}

					this.window.onChanged();
				}

				// Cleared after whichever branch ran, so the next click is handled.
				this.window.handlingEvent = false;
			}
		}
	}
}
