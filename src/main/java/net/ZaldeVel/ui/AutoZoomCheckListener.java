/*
 * Passes a checkbox's checked state to the owning ControllerSetupPopup's five-channel mode. It
 * does this only while PopupManager2 reports that popup open under its getName2 value.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.CheckBoxStateChangedEvent;

import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class AutoZoomCheckListener implements EventTopicSubscriber {

    private ControllerSetupPopup owner;

    AutoZoomCheckListener(ControllerSetupPopup dialog) {
        this.owner = dialog;
    }

    @Override
    public final void onEvent(final String topic, final Object data) {
        // The cast assumes the subscribed topic only carries CheckBoxStateChangedEvent payloads;
        // any other payload type throws ClassCastException here.
        final CheckBoxStateChangedEvent event = (CheckBoxStateChangedEvent) data;

        if (PopupManager2.getInstance().isPopupOpen(this.owner.getName2())) {
            this.owner.applyFiveChannelMode(event.isChecked());
        }
    }
}
