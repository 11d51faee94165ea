/*
 * Builds and shows a Nifty popup that steps through localized prompts in text1 and text2.
 * StickCheckBoxListener stores the checkbox picked at each step in checkBoxStates and calls
 * showStep with the next step. StickButtonListener2 turns the four stored picks into axis numbers
 * and reversal flags through getStickAxis and isReversed. The constructor builds the window before
 * it subscribes the listeners and shows step 0, because those steps look up elements inside
 * popupElement.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.builder.PopupBuilder;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.CheckBoxStateChangedEvent;
import de.lessvoid.nifty.controls.WindowClosedEvent;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.elements.render.TextRenderer;
import de.lessvoid.nifty.screen.Screen;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.ConsoleLog;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.view.SimulatorApp;

import java.util.ResourceBundle;

import org.bushe.swing.event.EventTopicSubscriber;

public final class StickPopup2 extends BasePopup
{
   private Screen screen;
   private Nifty nifty;

   SimulatorApp host;
   ResourceBundle bundle;
   /**
    * Current wizard step, from 0 to 4. Below 4 it also indexes checkBoxStates, and 4 is the only
    * step at which OK saves.
    */
   int step;

   private EventTopicSubscriber windowListener;
   private EventTopicSubscriber buttonListener;
   private EventTopicSubscriber checkBoxListener;

   /**
    * Holds the checkbox index picked in each of steps 0 to 3; getStickAxis and isReversed take a
    * step number and read its slot.
    */
   int[ ] checkBoxStates = new int[4];

   Element popupElement = null;

   public StickPopup2(SimulatorApp host)
   {
      // All popup sizes are multiples of Simulator.scale, e.g. 350 and 260 become 700 and 520 at
      // scale 2.
      super(350 * Simulator.scale, 260 * Simulator.scale, 350 * Simulator.scale, 350 * Simulator.scale, 260 * Simulator.scale,
            260 * Simulator.scale, "popupStick");
      // host is stored before the window is built, because StickWindowBuilder2 reads popup.host to
      // center the window.
      this.host = host;

      screen = host.getScreen();
      nifty = host.getNifty();
      // The bundle must be set before the window is built, because the header and label builders
      // read popup.bundle in their constructors.
      bundle = Localization.getInstance().getBundle();

      // build popup.
      if (popupElement == null)
      {
         final String popupName = getName2();
         // The popup is registered under its name plus Builder and then created with the plain
         // name as its id, so that getName2 identifies it to PopupManager2.
         final PopupBuilder popupBuilder = new PopupBuilder(popupName + "Builder");
         popupBuilder.childLayoutAbsolute();
         popupBuilder.registerPopup(nifty);
         popupElement = nifty.createPopupWithId(popupName + "Builder", popupName);
      }

      // create element for this popup.
      if (element == null)
      {
         final StickWindowBuilder2 windowBuilder = new StickWindowBuilder2(this, "windowStick", bundle.getString(
               "stickDisplayConfiguration"));
         // Builds the whole panel tree, including text1, text2 and the cb checkboxes, as children
         // of popupElement, where showStep and the listeners later find them.
         element = windowBuilder.build(nifty, screen, popupElement);
      }

      // show this popup on screen.
      PopupManager2.getInstance().showPopup(screen, getName2(), this);

      // subscribe listeners.
      subscribeListeners();

      // reset settings and show first step.
      step = 0;
      // showStep(0) needs text1 and text2 to exist, so it runs only after the window has been
      // built.
      showStep(step);

   }

   // shows a specific step.
   void showStep(final int step)
   {
      Element label;
      TextRenderer tr;
      // Step 0 sets both labels, steps 1 to 3 change only text2, and step 4 sets both labels and
      // enables the OK button; any other value changes nothing.
      switch (step)
      {
         case 0:
            label = popupElement.findElementById("text1");
            tr = label.getRenderer(TextRenderer.class);
            tr.setText(bundle.getString("checkTheStickPositionFor"));
            label = popupElement.findElementById("text2");
            tr = label.getRenderer(TextRenderer.class);
            tr.setText(bundle.getString("positiveCollectivePitch"));
            break;

         case 1:
            label = popupElement.findElementById("text2");
            tr = label.getRenderer(TextRenderer.class);
            tr.setText(bundle.getString("rollToTheRight"));
            break;

         case 2:
            label = popupElement.findElementById("text2");
            tr = label.getRenderer(TextRenderer.class);
            tr.setText(bundle.getString("minimalNick"));
            break;

         case 3:
            label = popupElement.findElementById("text2");
            tr = label.getRenderer(TextRenderer.class);
            tr.setText(bundle.getString("yawLeft"));
            break;

         case 4:
            label = popupElement.findElementById("text1");
            tr = label.getRenderer(TextRenderer.class);
            tr.setText(bundle.getString("configurationFinished"));
            label = popupElement.findElementById("text2");
            tr = label.getRenderer(TextRenderer.class);
            tr.setText(bundle.getString("pressFinish"));
            Element btn = popupElement.findElementById("stickButtonOk");
            // Enabling and focusing OK at step 4 matches StickButtonListener2, which saves only
            // when step is 4.
            btn.enable();
            btn.setFocus();
            break;
      }
   }

   @Override
   public final void onChanged()
   {
      // Closes the popup by name through PopupManager2, using the same name that every listener
      // checks with isPopupOpen before it acts.
      PopupManager2.getInstance().closePopup(getName2());
   }

   // subscribes gui listeners.
   private void subscribeListeners()
   {
      popupElement.findElementById("stickButtonOk");

      buttonListener = new StickButtonListener2(this);
      windowListener = new StickWindowClosedListener(this);
      checkBoxListener = new StickCheckBoxListener(this);

      // Both buttons share one listener, which tells them apart by button id.
      nifty.subscribe(screen, "stickButtonCancel", ButtonClickedEvent.class, buttonListener);
      nifty.subscribe(screen, "stickButtonOk", ButtonClickedEvent.class, buttonListener);
      nifty.subscribe(screen, "windowStick", WindowClosedEvent.class, windowListener);

      // Subscribes the ids cb0 to cb7 to one listener, which takes the index from the last
      // character of the id.
      for (int i = 0; i < 8; i++)
         nifty.subscribe(screen, "cb" + i, CheckBoxStateChangedEvent.class, checkBoxListener);
   }

   // maps check box states to stick axis.
   final int getStickAxis(final int state)
   {
      // Boxes 0 and 2 give axis 0, 1 and 3 give axis 1, 4 and 6 give axis 2, and 5 and 7 give axis
      // 3; e.g. a pick of cb6 gives axis 2. Any other value logs an internal error and returns -1.
      switch (checkBoxStates[state])
      {
         case 0:
            return 0;
         case 1:
            return 1;
         case 2:
            return 0;
         case 3:
            return 1;
         case 4:
            return 2;
         case 5:
            return 3;
         case 6:
            return 2;
         case 7:
            return 3;
         default:
            ConsoleLog.getInstance().append2("Internal error.");
            return -1;
      }
   }

   // decides if a stick axis is reversed or not
   boolean isReversed(final int state)
   {
      // Boxes 2, 3, 6 and 7 are reversed, so each opposite pair shares an axis and differs only in
      // direction; e.g. cb6 gives axis 2 reversed and cb4 gives axis 2 not reversed.
      switch (checkBoxStates[state])
      {
         case 0:
            return false;
         case 1:
            return false;
         case 2:
            return true;
         case 3:
            return true;
         case 4:
            return false;
         case 5:
            return false;
         case 6:
            return true;
         case 7:
            return true;
         default:
            ConsoleLog.getInstance().append2("Internal error.");
            return false;
      }
   }
}
