/*
 * Button-mapping controller that adds a momentary checkbox beside the invert checkbox, with one
 * listener subscribed to both.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.CheckBoxStateChangedEvent;
import de.lessvoid.nifty.controls.Parameters;
import de.lessvoid.nifty.elements.Element;

public class ExtendedButtonInputController extends ButtonInputController {
   boolean momentary = false;

   @Override
   public void init(Parameters parameters) {
      this.id = parameters.get("id");
      // Replaces the parent's init rather than calling it, so the parent's invert listener is
      // never created. The null check avoids subscribing twice on a re-init.
      if(this.subscriber == null) {
         this.subscriber = new ExtendedButtonCheckListener(this);
         this.nifty.subscribe(this.screen, this.id + "#check", CheckBoxStateChangedEvent.class, this.subscriber);
         this.nifty.subscribe(this.screen, this.id + "#momentarycheck", CheckBoxStateChangedEvent.class, this.subscriber);
      }

   }

   public void setMomentary(boolean value) {
      // Works like setInverted: the checkbox changes first, and a value equal to the current one
      // is ignored.
      if(value != this.momentary) {
         Element popup;
         CheckBox checkBox = (popup = this.nifty.findPopupByName("popupButton")).findNiftyControl(this.id + "#momentarycheck", CheckBox.class);
         checkBox.setChecked(value);
         this.momentary = value;
      }

   }

   public boolean getIsMomentary() {
      return this.momentary;
   }
}
