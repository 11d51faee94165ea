/*
 * Manages the "dropDownPreferredResolution" dropdown inside the "popupLoad" popup. init clears the
 * dropdown and fills it with the low, medium and high labels taken from the parameters, so indexes
 * 0, 1 and 2 stand for those three in that order. Reading and writing the preferred resolution is
 * done purely by index. setTypeString writes text to a separate label when that label exists.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.controls.Controller;
import de.lessvoid.nifty.controls.DropDown;
import de.lessvoid.nifty.controls.Parameters;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.elements.render.TextRenderer;
import de.lessvoid.nifty.input.NiftyInputEvent;
import de.lessvoid.nifty.screen.Screen;

public class ResolutionController implements Controller {
   private Nifty nifty;
   /**
    * The controller's id, used as the prefix of every element and control id it looks up.
    */
   private String controllerId;

   @Override
   public void bind(Nifty nifty, Screen screen, Element element,
         Parameters parameter) {
      this.nifty = nifty;
   }

   @Override
   public void init(Parameters param) {
      controllerId = param.get("id");
      String low = param.getProperty("low");
      String medium = param.getProperty("medium");
      String high = param.getProperty("high");
      DropDown<String> dropDown = nifty.findPopupByName("popupLoad").findNiftyControl(controllerId + "#" + "dropDownPreferredResolution", DropDown.class);
      // Clearing first means a repeated init leaves exactly three items and does not append
      // duplicates.
      dropDown.removeAllItems(dropDown.getItems());
      // The order in which items are added fixes the meaning of the index: 0 is low, 1 is medium
      // and 2 is high.
      dropDown.addItem(low);
      dropDown.addItem(medium);
      dropDown.addItem(high);
   }

   @Override
   public boolean inputEvent(NiftyInputEvent arg0) {
      return false;
   }

   @Override
   public void onEndScreen() {

   }

   @Override
   public void onFocus(boolean arg0) {

   }

   @Override
   public void onStartScreen() {

   }

   /**
    * which is an index in the low, medium, high order set by init.
    */
   public void setPreferredResolutionNumber(int which) {
      DropDown<String> dropDown = nifty.findPopupByName("popupLoad").findNiftyControl(controllerId + "#" + "dropDownPreferredResolution", DropDown.class);
      dropDown.selectItemByIndex(which);
   }
   
   public int getPreferredResolutionNumber() {
      DropDown<String> dropDown = nifty.findPopupByName("popupLoad").findNiftyControl(controllerId + "#" + "dropDownPreferredResolution", DropDown.class);
      return dropDown.getSelectedIndex();
   }

   public void setTypeString(String string) {
      final Element niftyElement = nifty.findPopupByName("popupLoad").findElementById(controllerId + "#" + "typeString");
      // If the label element is missing, the text is skipped without an error.
      if(niftyElement!=null) {
         final TextRenderer textRenderer = niftyElement.getRenderer(TextRenderer.class);
         textRenderer.setText(string);
      }
   }



}
