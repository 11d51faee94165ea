/*
 * Records each checkbox pick of the stick wizard. It stores the box index for the current step,
 * disables that box and its opposite partner so neither can be picked again, then advances the
 * popup to the next step and updates the prompts.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.CheckBoxStateChangedEvent;
import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class StickCheckBoxListener implements EventTopicSubscriber
{
   private StickPopup2 popup;

   StickCheckBoxListener(StickPopup2 popup)
   {
      this.popup = popup;
   }

   @Override
      public final void onEvent(final String s, final Object object)
   {
      final CheckBoxStateChangedEvent event = (CheckBoxStateChangedEvent) object;

      // check if this popup is open.
      if (!PopupManager2.getInstance().isPopupOpen(popup.getName2()))
         return;

      // get index
      final String id = event.getCheckBox().getId();
      // Takes the last character of the id as the index, e.g. cb6 gives 6, so the ids must end in
      // a single digit.
      final int index = Integer.parseInt(id.substring(id.length() - 1, id.length()));
      // The index is stored before step is incremented, so the pick from step 0 lands in slot 0.
      popup.checkBoxStates[popup.step] = index;

      CheckBox cb;

      // disable it.
      cb = popup.popupElement.findNiftyControl("cb" + index, CheckBox.class);
      cb.setEnabled(false);

      // disable the one on the opposite side too.
      int counterPartner = 0;
      // The pairs are 0 with 2, 1 with 3, 4 with 6 and 5 with 7, the same pairs that getStickAxis
      // maps to one axis; e.g. picking cb1 also disables cb3.
      if ((index == 0) || (index == 1) || (index == 4) || (index == 5))
         counterPartner = index + 2;
      if ((index == 2) || (index == 3) || (index == 6) || (index == 7))
         counterPartner = index - 2;
      cb = popup.popupElement.findNiftyControl("cb" + counterPartner, CheckBox.class);
      cb.setEnabled(false);

      // increase step.
      popup.step++;
      popup.showStep(popup.step);
   }
}
