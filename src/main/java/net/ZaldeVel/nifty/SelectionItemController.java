/*
 * Controls one selectable item in the "popupLoad" popup. Its index is parsed from the id text
 * after the last dot. A static focusedId, shared by all instances, records which item is
 * highlighted. setFocus colours this item, resets the colour of the previously focused item, and
 * reports the index to the MenuActionListener. inputEvent turns key codes into listener calls: up
 * or left cancel, down or right open, the enter keys close, and any other key is sent as text.
 * Every event is reported as consumed.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.controls.Controller;
import de.lessvoid.nifty.controls.Parameters;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.elements.render.PanelRenderer;
import de.lessvoid.nifty.elements.render.TextRenderer;
import de.lessvoid.nifty.input.NiftyInputEvent;
import de.lessvoid.nifty.input.NiftyStandardInputEvent;
import de.lessvoid.nifty.screen.Screen;

public class SelectionItemController implements Controller {
   /**
    * Static, so only one item across all instances counts as focused. reset clears it, and
    * afterwards the next setFocus has no previous highlight to undo.
    */
   private static String focusedId = null;
   private Nifty nifty;
   private String itemId;
   private int index;
   private MenuActionListener keyObserver = null;
   
   public static void reset () {
      focusedId = null;
   }

   @Override
   public void bind(Nifty nifty, Screen screen, Element element,
         Parameters parameter) {
      this.nifty = nifty;
   }

   @Override
   public void init(Parameters param) {
      itemId = param.get("id");
      // For example, the id "list.3" gives index 3. An id with no dot is parsed whole, because
      // lastIndexOf returns -1 and +1 makes the start 0. Text that is not a number throws
      // NumberFormatException.
      index = Integer.parseInt(itemId.substring(itemId.lastIndexOf(".") + 1));
   }

   @Override
   public boolean inputEvent(NiftyInputEvent eventIn) {
      // The cast fails with ClassCastException for any other NiftyInputEvent type.
      NiftyStandardInputEvent event = (NiftyStandardInputEvent) eventIn;                  
      if (event != null) {
         if (event.getCharacter() == 0xC8 // up arrow 
               || event.getCharacter() == 0xCB) { // left arrow
            if (keyObserver != null) {
               keyObserver.onCancel();
            }
            return true;
         } else if (event.getCharacter() == 0xD0 // down arrow 
                    || event.getCharacter() == 0xCD) { // right arrow
            if (keyObserver != null) {
               keyObserver.onOpen();
            }
            return true;
         } else if (event.getCharacter() == 0x1C // CR  
                    || event.getCharacter() == 0x9C) { // enter
            keyObserver.onClose();
            return true;
         } else {
            // All remaining keys are turned into a key name by ControlManager and sent to the
            // listener's onText.
            ControlManager controlManager = ControlManager.getInstance();
            String ret = controlManager.getKeyName (event.getCharacter());
            keyObserver.onText(ret);
            return true;
         }
      }
      // Returning true here as well means Nifty treats every event as consumed.
      return true;
   }
   
   @Override
   public void onEndScreen() {}

   @Override
   public void onFocus(boolean getFocus) {
      // Only gaining focus does anything. The old highlight is undone when another item gains
      // focus, not when this one loses it.
      if (getFocus) {
         setFocus();
      }
   }   
   
   public void setInactive () {
      final Element niftyElement = nifty.findPopupByName("popupLoad").findElementById(itemId + "#" + "itemName");
      // The text is greyed only when the itemName element exists and is enabled.
      if(niftyElement!=null && niftyElement.isEnabled()) {
         final TextRenderer textRenderer = niftyElement.getRenderer(TextRenderer.class);
         textRenderer.setColor(GuiTheme.gray);
      };
   }
   
   private void setFocus () {
      final Element niftyElement = nifty.findPopupByName("popupLoad").findElementById(itemId);
      // The highlight and the onItemSelected call happen only when this item's element exists and
      // is enabled.
      if(niftyElement!=null && niftyElement.isEnabled()) {
         final PanelRenderer boxRenderer = niftyElement.getRenderer(PanelRenderer.class);
         boxRenderer.setBackgroundColor(GuiTheme.accentColorAlt);
         if (keyObserver != null) {
            keyObserver.onItemSelected(index);
         }
      }
      // The previously focused item is reset to lightColor only when it differs from this one, so
      // re-focusing the same item keeps its accent colour.
      if (focusedId != null && itemId.compareTo(focusedId) != 0) {
         final Element niftyElement1 = nifty.findPopupByName("popupLoad").findElementById(focusedId);
         if(niftyElement1!=null) {
            final PanelRenderer boxRenderer1 = niftyElement1.getRenderer(PanelRenderer.class);
            boxRenderer1.setBackgroundColor(GuiTheme.lightColor);
         }
      }
      // focusedId is updated even when this item's element was missing or disabled.
      focusedId = itemId;
   }

   @Override
   public void onStartScreen() {
   }

   public void setTrueFocus() {
      setFocus();
      // After setFocus, focusedId equals itemId, so this call moves Nifty's own focus onto this
      // item's element.
      final Element niftyElement = nifty.findPopupByName("popupLoad").findElementById(focusedId);
      if(niftyElement!=null) {
         niftyElement.setFocus();
      }
   }

   /**
    * Applies the highlight and the notification without moving Nifty's focus, unlike setTrueFocus.
    */
   public void setFocusFromExtern() {
      setFocus();
   }

   public void setItemKeyObserver(MenuActionListener observer) {
      keyObserver   = observer;
   }

}
