/*
 * Nifty controller that shows one analog axis as a bar inside the "popupStick" popup. It finds its
 * elements by the id given at init plus a "#green" or "#text" suffix. bind must run before
 * setValue or setAusgegraut, because both read the stored Nifty instance.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.controls.Controller;
import de.lessvoid.nifty.controls.Parameters;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.elements.render.PanelRenderer;
import de.lessvoid.nifty.elements.render.TextRenderer;
import de.lessvoid.nifty.input.NiftyInputEvent;
import de.lessvoid.nifty.screen.Screen;
import de.lessvoid.nifty.tools.SizeValue;

import net.ZaldeVel.menu.Simulator;

public class AnalogOutputController implements Controller {
   private Nifty nifty;
   private String id;

   public void bind(Nifty nifty, Screen screen, Element element, Parameters parameters) {
      this.nifty = nifty;
   }

   public void init(Parameters parameters) {
      this.id = parameters.get("id");
   }

   public void onStartScreen() {
   }

   public void onEndScreen() {
   }

   public boolean inputEvent(NiftyInputEvent inputEvent) {
      return false;
   }

   public void onFocus(boolean getFocus) {
   }

   // Maps a value in [-1, 1] to a bar width of 0% to 100%.
   public void setValue(float value) {
      Element barElement;
      // When the bar element is absent, nothing is queued.
      if((barElement = this.nifty.findPopupByName("popupStick").findElementById(this.id + "#green")) != null) {
         // Clamps first, then maps: -1 gives 0%, 0 gives 50%, and 0.25 gives 63% (50 +
         // round(12.5)). A value of 3 is clamped to 100%.
         int percent = 50 + Math.round(50.0F * Math.max(-1.0F, Math.min(1.0F, value)));
         // The poll threads call this, so the bar is changed on the render thread.
         Simulator.getInstance().getHud().enqueue(() -> {
            barElement.setConstraintWidth(new SizeValue(percent + "%"));
            barElement.getParent().layoutElements();
         });
      }

   }

   /**
    * Recolors the label with the theme's disabled color and the bar with its highlight color.
    */
   public void setAusgegraut() {
      Element textElement;
      (textElement = this.nifty.findPopupByName("popupStick").findElementById(this.id + "#text")).getRenderer(TextRenderer.class).setColor(GuiTheme.disabledColor);
      this.nifty.findPopupByName("popupStick").findElementById(this.id + "#green").getRenderer(PanelRenderer.class).setBackgroundColor(GuiTheme.highlightColor);
   }
}
