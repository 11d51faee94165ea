/*
 * Routes clicks in the controller setup popup to its actions. Cancel and OK call the owner's
 * cancel and confirm directly. The sticks, buttons, keyboard, load and save buttons open a further
 * dialog only when the owner's changePending flag is false. Every one of those branches except
 * sticks sets that flag before opening, so while it stays set, further clicks on these buttons
 * open nothing. The owner is passed to each new dialog or set as its listener. Nothing runs unless
 * PopupManager2 reports the popup open.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.ButtonClickedEvent;

import net.ZaldeVel.paths.FilePaths;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.ui2.KeyboardPopup;

import org.bushe.swing.event.EventTopicSubscriber;

final class ControllerButtonListener implements EventTopicSubscriber {

    private ControllerSetupPopup owner;

    ControllerButtonListener(ControllerSetupPopup dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onEvent(final String topic, final Object data) {
        // The cast assumes every payload on this topic is a ButtonClickedEvent.
        final ButtonClickedEvent event = (ButtonClickedEvent) data;

        if (PopupManager2.getInstance().isPopupOpen(this.owner.getName2())) {
            // Each id is tested with its own if; because the ids are distinct, at most one branch
            // acts per click.
            if (event.getButton().getId().equals("controllerButtonCancel")) {
                this.owner.cancel();
            }

            if (event.getButton().getId().equals("controllerButtonOk")) {
                this.owner.confirm();
            }

            if (event.getButton().getId().equals("controllerButtonSticks")) {
                // Unlike the branches below, this one does not set changePending itself before
                // opening.
                if (!this.owner.changePending) {
                    this.owner.openStickSetup();
                }
            }

            if (event.getButton().getId().equals("controllerButtonButtons")) {
                if (!this.owner.changePending) {
                    // The flag is set before the popup is constructed, so a repeat click on any
                    // guarded button is ignored while the flag stays set.
                    this.owner.markChangePending(true);
                    // The new popup is not stored here; the owner argument is its only link back
                    // to this setup dialog.
                    new ButtonAssignmentPopup(this.owner.app, this.owner.modelConfig,
                            this.owner.modelConfig.getButtonNames(), this.owner.stickEnabled, this.owner.stickChecked,
                            this.owner.stickSlots, this.owner.mixes, this.owner);
                }
            }

            if (event.getButton().getId().equals("controllerButtonKeyboard")) {
                if (!this.owner.changePending) {
                    this.owner.markChangePending(true);
                    new KeyboardPopup(this.owner.app, this.owner.idleUpMap, this.owner);
                }
            }

            if (event.getButton().getId().equals("controllerButtonLoad")) {
                if (!this.owner.changePending) {
                    this.owner.markChangePending(true);
                    // Load and save open the same FileSelectPopup with the owner as listener, so
                    // this flag, true for load and false for save, is the only state set here that
                    // tells the two apart.
                    this.owner.newFileMode = true;
                    FileSelectPopup dialog = new FileSelectPopup(this.owner.app,
                            Localization.getInstance().getBundle().getString("loadControllerConfiguration"),
                            "Controller Configuration Files (*.xml)", ".xml",
                            Localization.getInstance().getBundle().getString("buttonLoad"));
                    // The listener is assigned after construction, so the dialog has no listener
                    // while its own constructor runs.
                    dialog.listener = this.owner;
                    dialog.setDirectory2(FilePaths.getControllerPath());
                }
            }

            if (event.getButton().getId().equals("controllerButtonSave")) {
                if (!this.owner.changePending) {
                    this.owner.markChangePending(true);
                    // Save mirrors the load branch above, differing only in this flag and in the
                    // title and button strings.
                    this.owner.newFileMode = false;
                    FileSelectPopup dialog = new FileSelectPopup(this.owner.app,
                            Localization.getInstance().getBundle().getString("saveControllerConfiguration"),
                            "Controller Configuration Files (*.xml)", ".xml",
                            Localization.getInstance().getBundle().getString("buttonSave"));
                    dialog.listener = this.owner;
                    dialog.setDirectory2(FilePaths.getControllerPath());
                }
            }
        }
    }
}
