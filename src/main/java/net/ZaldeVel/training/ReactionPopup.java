package net.ZaldeVel.training;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.builder.PopupBuilder;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.DropDown;
import de.lessvoid.nifty.controls.WindowClosedEvent;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.screen.Screen;

import java.util.ResourceBundle;

import net.ZaldeVel.view.SimulatorApp;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.config.Settings2;
import net.ZaldeVel.ui2.ResizableElement;

import org.bushe.swing.event.EventTopicSubscriber;

/**
 * Modal reaction training settings dialog that loads height and orientation from Settings2 and
 * saves them on OK.
 */
public final class ReactionPopup extends ResizableElement {

    private Screen screen;
    private Nifty nifty;
    SimulatorApp owner;
    ResourceBundle messages;

    Element popupElement=null;
    boolean advanced;

    TorqueTrainingListener callback;

    private EventTopicSubscriber buttonSubscriber;
    private EventTopicSubscriber windowSubscriber;

    public ReactionPopup(SimulatorApp app, boolean advancedMode, TorqueTrainingListener listener) {

        // Starts 320 by 160, scaled by Simulator.scale; the other values set the resize bounds.
        super(320*Simulator.scale, 160*Simulator.scale, 320*Simulator.scale, 320*Simulator.scale, 160*Simulator.scale, 160*Simulator.scale, "popupReaction");

        // extract core Nifty objects from the application, as we will
        // need them in several of the calls we make
        this.owner    = app;
        this.callback = listener;
        this.screen   = owner.getScreen();
        this.nifty    = owner.getNifty();
        this.messages = Localization.getInstance().getBundle();
        this.advanced = advancedMode;

        // create the popup element if it does not already exist, 
        // (will initially be empty)
        if (popupElement == null) {
            // The popup starts as an empty absolute layout; the window is built into it below.
            PopupBuilder builder = new PopupBuilder(getName2() + "Builder");
            builder.childLayoutAbsolute();
            builder.registerPopup(nifty);
            popupElement = nifty.createPopupWithId(getName2() + "Builder", getName2());
        }
       
        // create the dialog in the layer if it does not already exist
        if (element == null) {
          // The window is built once and placed inside the popup element.
          element = 
            new ReactionWindowBuilder(this, "windowReaction", messages.getString("reactionTrainingConfiguraation")).build(nifty, screen, popupElement);
        }

        // show the popup, so that the registered controllers of the popup will be initialized
        PopupManager2.getInstance().showPopup(screen, getName2(), this); 
        
        // fill in the drop downs
        populateDropDowns();
        
        // set selected values from settings
        DropDown heightDropDown = popupElement.findNiftyControl("dropDownHeight", DropDown.class);
        // The index must lie within the three items added above.
        heightDropDown.selectItemByIndex(Settings2.getInstance().getImpactType());
        DropDown orientationDropDown = popupElement.findNiftyControl("dropDownOrientation", DropDown.class);
        orientationDropDown.selectItemByIndex(Settings2.getInstance().getOrientationIndex());

        // listen for button clicks and window closings
        buttonSubscriber = new ButtonClickSubscriber(this);
        windowSubscriber = new WindowCloseSubscriber(this);
        // Subscriptions go by element id, so these ids must match the built buttons and window.
        nifty.subscribe(screen, "reactionButtonCancel", ButtonClickedEvent.class, buttonSubscriber);
        nifty.subscribe(screen, "reactionButtonOk",     ButtonClickedEvent.class, buttonSubscriber);
        nifty.subscribe(screen, "windowReaction",       WindowClosedEvent.class,  windowSubscriber);
        
        // Set initial focus 
        scheduleFocus("reactionButtonOk");        

    }
    
    // Populate the drop menus with their preset values
    private void populateDropDowns() {

        // Three difficulty levels; their order must match the indices kept in Settings2.
        DropDown heightDropDown = popupElement.findNiftyControl("dropDownHeight", DropDown.class);       
        String[] heightItems = new String[]{messages.getString("rtEasy"), messages.getString("rtMedium"), messages.getString("rtDifficult")};
        for (int i = 0; i < heightItems.length; i++) {
            heightDropDown.addItem(heightItems[i]);
        }
        DropDown orientationDropDown = popupElement.findNiftyControl("dropDownOrientation", DropDown.class);       
        String[] orientationItems = new String[]{messages.getString("rtEasy"), messages.getString("rtMedium"), messages.getString("rtDifficult")};
        for (int i = 0; i < orientationItems.length; i++) { 
            orientationDropDown.addItem(orientationItems[i]);
        }
    }

    @Override
    public final void onChanged() {
        PopupManager2.getInstance().closePopup(getName2());
    }
}
