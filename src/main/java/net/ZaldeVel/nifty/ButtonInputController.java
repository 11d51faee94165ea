/*
 * Nifty controller for one button-mapping row in the "popupButton" popup: a dropdown of functions,
 * a name label and an invert checkbox, each found by the id plus a "#..." suffix. bind stores the
 * Nifty and Screen that init needs to subscribe the checkbox listener, so bind must come first.
 * The on and inverted fields mirror the widgets, so the setters only touch the UI when the value
 * actually changes.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.CheckBoxStateChangedEvent;
import de.lessvoid.nifty.controls.Controller;
import de.lessvoid.nifty.controls.DropDown;
import de.lessvoid.nifty.controls.Parameters;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.elements.render.TextRenderer;
import de.lessvoid.nifty.input.NiftyInputEvent;
import de.lessvoid.nifty.screen.Screen;
import de.lessvoid.nifty.tools.Color;

import org.bushe.swing.event.EventTopicSubscriber;

public class ButtonInputController implements Controller {
   /**
    * Shared by all instances and applied to the name of an active button.
    */
   private static Color highlightColor = new Color("#00ff");
   private static Color dimColor = new Color("#000f");
   protected Nifty nifty;
   protected Screen screen;
   protected String id;
   private boolean on = false;
   /**
    * Kept in step with the "#check" checkbox by setInverted.
    */
   protected boolean inverted = false;
   protected EventTopicSubscriber subscriber;

   public void bind(Nifty nifty, Screen screen, Element element, Parameters parameters) {
      this.nifty = nifty;
      this.screen = screen;
   }

   public void init(Parameters parameters) {
      this.id = parameters.get("id");
      // The null check keeps a second init from subscribing a second listener to the same
      // checkbox.
      if(this.subscriber == null) {
         this.subscriber = new InvertedToggleSubscriber(this);
         this.nifty.subscribe(this.screen, this.id + "#check", CheckBoxStateChangedEvent.class, this.subscriber);
      }

   }

   public void onStartScreen() {
   }

   public void onEndScreen() {
   }

   /**
    * Returning true marks every input event sent to this control as handled.
    */
   public boolean inputEvent(NiftyInputEvent inputEvent) {
      return true;
   }

   public void onFocus(boolean getFocus) {
   }

   /**
    * Appends items without clearing the dropdown first, so calling this twice lists each function
    * twice.
    */
   public void setFuntions(String[] functions) {
      Element popup;
      DropDown dropDown = (popup = this.nifty.findPopupByName("popupButton")).findNiftyControl(this.id + "#dropDown", DropDown.class);

      for(int i = 0; i < functions.length; ++i) {
         dropDown.addItem(functions[i]);
      }

   }

   public void setSelected(int item) {
      Element popup;
      DropDown dropDown = (popup = this.nifty.findPopupByName("popupButton")).findNiftyControl(this.id + "#dropDown", DropDown.class);
      dropDown.selectItemByIndex(item);
   }

   public int getSelectedIndex() {
      Element popup;
      DropDown dropDown = (popup = this.nifty.findPopupByName("popupButton")).findNiftyControl(this.id + "#dropDown", DropDown.class);
      return dropDown.getSelectedIndex();
   }

   // An active button shows its name between "< " and " >".
   public void setOn(boolean value) {
      // Only a real change touches the label, so the brackets are added or removed once per
      // transition.
      if(value != this.on) {
         Element popup;
         Element buttonNameElement;
         if(value) {
            this.on = true;
            (buttonNameElement = (popup = this.nifty.findPopupByName("popupButton")).findElementById(this.id + "#buttonName")).getRenderer(TextRenderer.class).setText(
            		"< " + buttonNameElement.getRenderer(TextRenderer.class).getOriginalText() + " >");
            buttonNameElement.getRenderer(TextRenderer.class).setColor(highlightColor);
         } else {
            this.on = false;
            String orgText = (buttonNameElement = (popup = this.nifty.findPopupByName("popupButton")).findElementById(this.id + "#buttonName")).getRenderer(TextRenderer.class).getOriginalText();
            // Drops two characters from each end, turning "< Fire >" into "Fire".
            buttonNameElement.getRenderer(TextRenderer.class).setText(orgText.substring(2, orgText.length() - 2));
            buttonNameElement.getRenderer(TextRenderer.class).setColor(dimColor);
         }
      }

   }

   /**
    * Updates the checkbox before the field, and ignores a value equal to the current one.
    */
   public void setInverted(boolean value) {
      if(value != this.inverted) {
         Element popup;
         CheckBox checkBox = (popup = this.nifty.findPopupByName("popupButton")).findNiftyControl(this.id + "#check", CheckBox.class);
         checkBox.setChecked(value);
         this.inverted = value;
      }

   }

   public boolean getIsInverted() {
      return this.inverted;
   }
}
