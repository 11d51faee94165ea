/*
 * Handles clicks on the statistics OK button. It applies each reset the user marked on the popup's
 * rows to the Sound singleton, stores the two checkbox settings and then closes the popup through
 * onChanged. Clicks are ignored unless the popup is open and the button id is statisticsButtonOk.
 * The owner's processed flag lets the work run once.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.CheckBox;

import net.ZaldeVel.config.Sound;
import net.ZaldeVel.nifty.PopupManager2;

import org.bushe.swing.event.EventTopicSubscriber;

final class StatisticsOkListener implements EventTopicSubscriber<ButtonClickedEvent> {
	private StatisticsPopup owner;
	
	StatisticsOkListener(StatisticsPopup owner_) {
		owner = owner_;
	}

	@Override
	public void onEvent(String topic, ButtonClickedEvent data) {
	    ButtonClickedEvent event = data;
	    // Both conditions must hold. A click on another button, or one arriving after the popup
	    // has closed, returns without touching Sound.
	    if (!(
	    		PopupManager2.getInstance().isPopupOpen(owner.getName2())
	    		&& event.getButton().getId().equals("statisticsButtonOk"))) {

	    	return;
	    }
	    
        // handle the ok button only once
        if (owner.processed) return;
        
        // The flag is set before any reset, so a second OK event returns at the check above.
        owner.processed = true;
		// set the data into the sound class
        if (owner.eventControls[0].didReset())	{
			Sound.getInstance().resetCrash();
		}
        if (owner.eventControls[1].didReset())	{
			Sound.getInstance().resetAr();
		}
        if (owner.eventControls[2].didReset())	{
			Sound.getInstance().resetBallons();
		}
        if (owner.eventControls[3].didReset())	{
			Sound.getInstance().resetRopes();
		}
        if (owner.eventControls[4].didReset())	{
			Sound.getInstance().resetCargo();
		}
        if (owner.eventControls[5].didReset())	{
			Sound.getInstance().resetReaction();
		}
        if (owner.eventControls[6].didReset())	{
			Sound.getInstance().resetGoodReaction();
		}
        if (owner.eventControls[7].didReset())	{
			Sound.getInstance().resetChat();
		}
        if (owner.durationControls[0].didReset())	{
			Sound.getInstance().resetTotalTime();
		}
        if (owner.durationControls[1].didReset())	{
			Sound.getInstance().resetHover();
		}
        if (owner.durationControls[2].didReset())	{
			Sound.getInstance().resetPromenade();
		}
        if (owner.durationControls[3].didReset())	{
			Sound.getInstance().resetCage();
		}
        if (owner.durationControls[4].didReset())	{
			Sound.getInstance().resetOnline();
		}
        // Row i displays heliNames[sortOrder[i]], so the name is taken through sortOrder. These
        // rows are checked through their resetFlag field, not through didReset.
        for (int i = 0; i < owner.heliControls.length; ++ i) {
        	if (owner.heliControls[i].resetFlag)	{
    			Sound.getInstance().resetHelicopter(owner.heliNames[owner.sortOrder[i]]);
        	}        	
        }
        
		// The checkbox states are written back to Sound only here. Closing the window any other
		// way leaves the stored settings as they were.
		CheckBox showCheckBox = 
				owner.popupElement.findNiftyControl("checkBoxShowStatisticsAtStart", CheckBox.class);
		Sound.getInstance().setShowStatisticsAtStart(showCheckBox.isChecked());
		CheckBox newsCheckBox = 
				owner.popupElement.findNiftyControl("checkBoxCheckNews", CheckBox.class);
		Sound.getInstance().setCheckNews(newsCheckBox.isChecked());
	    owner.onChanged();
	}
}
