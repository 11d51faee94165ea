/*
 * Detection runs on its own thread, framed by two tasks queued on the host. The first locks the
 * checkbox; the second reports the result and unlocks it only when a port was found. The checkbox
 * is ticked only when a connection exists and tracking is already active.
 */
package net.ZaldeVel.ui;

import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.elements.render.TextRenderer;

import net.ZaldeVel.camera.TrackingOverlay;
import net.ZaldeVel.serial.SerialController;

// Looks for the stick mover in the background and updates the status text and checkbox.
final class StickMoverInitializer
extends Thread {
   /**
    * Runs off the UI thread and hands its changes to the popup's controls to the render thread.
    */
   private StickMoverPopup owner;

   StickMoverInitializer(StickMoverPopup owner) {
      this.owner = owner;
   }

   public final void run() {
      // Unchecks and disables the checkbox before detection starts, so it cannot be ticked while
      // the port is still unknown.
      this.owner.host.enqueue(() -> {
         CheckBox cb = this.owner.popup.findNiftyControl("cb", CheckBox.class);
         cb.setChecked(false);
         cb.setEnabled(false);
      });
      boolean stickConnected = SerialController.getInstance().isConnected();
      if (!stickConnected) {
         // Probes for a port only when no connection exists yet.
         stickConnected = SerialController.getInstance().detectPort();
      }

      // Copied to a final local because stickConnected is reassigned, so the lambda cannot capture
      // it.
      final boolean found = stickConnected;
      this.owner.host.enqueue(() -> {
         Element textElement = this.owner.popup.findElementById("text1");
         CheckBox cb2 = this.owner.popup.findNiftyControl("cb", CheckBox.class);
         if (found) {
            cb2.setEnabled(true);
            TextRenderer txtRenderer = textElement.getRenderer(TextRenderer.class);
            // Shows the found message followed by the port name in parentheses.
            txtRenderer.setText(this.owner.bundle.getString("stickMoverFound") + " (" + SerialController.getInstance().getPortName() + ")");
         } else {
            cb2.setEnabled(false);
            TextRenderer txtRenderer = textElement.getRenderer(TextRenderer.class);
            txtRenderer.setText(this.owner.bundle.getString("stickMoverNotFound"));
         }

         // Reads the connection state again when the task runs instead of using found. Unless
         // tracking is already active, the box stays unchecked from the first task.
         if (SerialController.getInstance().isConnected() && TrackingOverlay.getInstance().isActive()) {
            CheckBox cb3 = this.owner.popup.findNiftyControl("cb", CheckBox.class);
            cb3.setChecked(true);
         }
      });

   }
}
