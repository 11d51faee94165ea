package net.ZaldeVel.training;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.builder.PopupBuilder;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.DropDown;
import de.lessvoid.nifty.controls.WindowClosedEvent;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.screen.Screen;

import java.util.ResourceBundle;

import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.config.Settings2;

import org.bushe.swing.event.EventTopicSubscriber;

/**
 * CagePopup is the cage configuration popup.
 */
public final class CagePopup extends
    net.ZaldeVel.ui2.ResizableElement {
    /**
     * Nifty screen.
     */
    private Screen screen;
    /**
     * Nifty engine.
     */
    private Nifty nifty;

    /**
     * Access to the main application.
     */
    net.ZaldeVel.view.SimulatorApp host;

    /**
     * Localized text.
     */
    ResourceBundle bundle;

    /**
     * Subscriber for button clicks.
     */
    private EventTopicSubscriber buttonListener;

    /**
     * Subscriber for window close.
     */
    private EventTopicSubscriber windowListener;

    /**
     * Popup.
     */
    Element popupElement = null;

    /**
     * True if used in training mode.
     */
    boolean inTraining;

    /**
     * Object listening to actions in the CagePopup.
     */
    TorqueTrainingListener listener;

    /**
     * Creates the CagePopup.
     * @param host host to the main application
     * @param inTraining true if this is used in the training screen
     * @param listener listener notified when the popup is confirmed or cancelled
     */
    public CagePopup(final net.ZaldeVel.view.SimulatorApp host,
            final boolean inTraining, final TorqueTrainingListener listener) {
        // Both dimensions scale with the UI, for example 320 by 160 pixels at scale 1 and 640 by
        // 320 at scale 2.
        super(320 * net.ZaldeVel.menu.Simulator.scale,
                160 * net.ZaldeVel.menu.Simulator.scale,
                320 * net.ZaldeVel.menu.Simulator.scale,
                320 * net.ZaldeVel.menu.Simulator.scale,
                160 * net.ZaldeVel.menu.Simulator.scale,
                160 * net.ZaldeVel.menu.Simulator.scale,
                "popupCage");
        this.host = host;
        this.listener = listener;
        screen = host.getScreen();
        nifty = host.getNifty();
        bundle = net.ZaldeVel.i18n.Localization.getInstance().getBundle();
        this.inTraining = inTraining;

        // build the popup
        PopupBuilder popupBuilder;
        // popupElement is always null at this point in a new instance, so the popup is always
        // registered and created here.
        if (popupElement == null) {
            popupBuilder = new PopupBuilder(getName2() + "Builder");
            popupBuilder.childLayoutAbsolute();
            // The popup has to be registered with Nifty before createPopupWithId can make an
            // instance from this builder id.
            popupBuilder.registerPopup(nifty);
            popupElement = nifty.createPopupWithId(getName2() + "Builder",
                    getName2());
        }

        // build the window
        if (element == null) {
            // Builds the window inside the popup element, so the popup must exist first.
            element = new CageWindow(this, "windowCage",
                    bundle.getString("cageConfiguration")).build(this.nifty,
                    screen, popupElement);
        }

        // show the popup
        PopupManager2.getInstance().showPopup(screen,
                getName2(), this);

        // populate dropdowns
        populateDropDowns();

        // show current settings
        final DropDown dropDownLevel = popupElement.findNiftyControl(
                "dropDownLevel", DropDown.class);
        // The stored level is a zero-based index, so 0 selects item "1" and 7 selects item "8".
        dropDownLevel.selectItemByIndex(
                Settings2.getInstance().getCageLevel());
        final DropDown dropDownSize = popupElement.findNiftyControl(
                "dropDownSize", DropDown.class);
        // The stored size is a zero-based index into small, medium and large.
        dropDownSize.selectItemByIndex(
                Settings2.getInstance().getCageSize());

        // register subscribers
        buttonListener = new CageButtonListener(this);
        // Both buttons share one listener, which decides what to do from the id of the clicked
        // button.
        windowListener = new CageWindowClosedListener(this);
        nifty.subscribe(screen, "cageButtonCancel",
                ButtonClickedEvent.class, buttonListener);
        nifty.subscribe(screen, "cageButtonOk",
                ButtonClickedEvent.class, buttonListener);
        // Closing the window from its title bar has to close the popup too, otherwise the popup
        // stays registered as open.
        nifty.subscribe(screen, "windowCage",
                WindowClosedEvent.class, windowListener);

        //set the focus to OK button
        scheduleFocus("cageButtonOk");

    }

    /**
     * Fills the contents of the dropdowns.
     */
    private void populateDropDowns() {
        // The ids used here must match the ids given to the dropdown builders.
        final DropDown dropDownLevel = popupElement.findNiftyControl(
                "dropDownLevel", DropDown.class);
        // Adds the levels "1" to "8" at indexes 0 to 7, which are the indexes that get stored in
        // the settings.
        for (int i = 1; i <= 8; i++) {
            dropDownLevel.addItem(String.valueOf(i));
        }
        final DropDown dropDownSize = popupElement.findNiftyControl(
                "dropDownSize", DropDown.class);
        // add to dropdown
        final String[] items = new String[3];
        // The order here sets the stored index: 0 is small, 1 is medium, 2 is large.
        items[0] = bundle.getString("cageSmall");
        items[1] = bundle.getString("cageMedium");
        items[2] = bundle.getString("cageLarge");
        for (int i = 0; i < items.length; i++) {
            dropDownSize.addItem(items[i]);
        }

    }

    /**
     * Closes the popup.
     */
    @Override
    public void onChanged() {
        // close the popup
        PopupManager2.getInstance().closePopup(getName2());
    }

}
