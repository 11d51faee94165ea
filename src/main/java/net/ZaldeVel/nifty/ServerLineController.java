/*
 * Controls one row in the "popupClient" popup, which holds an index parsed from the id text after
 * the last dot. Gaining focus paints the row with accentColorAlt and reports the index to the
 * IndexChangeListener. Losing focus clears the background. setFocusFromExtern gives the row Nifty
 * focus and then paints it with lightColorAlt.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.controls.Controller;
import de.lessvoid.nifty.controls.Parameters;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.elements.render.PanelRenderer;
import de.lessvoid.nifty.input.NiftyInputEvent;
import de.lessvoid.nifty.screen.Screen;

public class ServerLineController implements Controller {
   private Nifty nifty;
   private String itemId;
   private int index;
   private IndexChangeListener observer = null;
   
   @Override
   public void bind(Nifty nifty, Screen screen, Element element,
         Parameters parameter) {
      this.nifty = nifty;
   }

   @Override
   public void init(Parameters param) {
      itemId = param.get("id");
      // For example, the id "server.2" gives index 2. Text after the last dot that is not a number
      // throws NumberFormatException.
      index = Integer.parseInt(itemId.substring(itemId.lastIndexOf(".") + 1));
   }

   
   @Override
   public void onEndScreen() {}

   @Override
   public void onFocus(boolean getFocus) {
      if (getFocus) {
         Element niftyElement = nifty.findPopupByName("popupClient").findElementById(itemId);
         if(niftyElement!=null) {
            final PanelRenderer boxRenderer = niftyElement.getRenderer(PanelRenderer.class);
            boxRenderer.setBackgroundColor(GuiTheme.accentColorAlt);
         }
         if (observer != null) {
            // The listener is told about the new index only when the row gains focus.
            observer.onIndexChanged(index);
         }
      } else {
         Element niftyElement = nifty.findPopupByName("popupClient").findElementById(itemId);
         if(niftyElement!=null) {
            final PanelRenderer boxRenderer = niftyElement.getRenderer(PanelRenderer.class);
            // A null background colour removes the highlight rather than setting another colour.
            boxRenderer.setBackgroundColor(null);
         }
      }
   }   

   @Override
   public void onStartScreen() {}

   public void setFocusFromExtern() {
      Element niftyElement = nifty.findPopupByName("popupClient").findElementById(itemId);
      niftyElement.setFocus();
      final PanelRenderer boxRenderer = niftyElement.getRenderer(PanelRenderer.class);
      // The colour is set after setFocus, so lightColorAlt is the colour left in place once this
      // method returns.
      boxRenderer.setBackgroundColor(GuiTheme.lightColorAlt);
   }

   public int getIndex() {
      return index;
   }

   @Override
   public boolean inputEvent(NiftyInputEvent arg0) {
      return false;
   }

   public void setObserver(IndexChangeListener indexChangeListener) {
      observer   = indexChangeListener;
   }
}
