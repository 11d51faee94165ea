/*
 * Opens the lasso-training settings dialog as a Nifty popup and keeps it tied to Settings. The
 * constructor creates an empty popup layer, builds the window into it with LassoWindowBuilder and
 * shows it through PopupManager2. It then fills the four drop-downs, preselects their saved
 * indices, subscribes LassoButtonListener to both button ids and LassoWindowClosedListener to the
 * window id. Both listeners close the popup through onChanged, but only the button listener writes
 * Settings and calls the optional callback. The name from getName2 serves as the popup id, the
 * base of its builder id, and the key for every PopupManager2 call.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.builder.PopupBuilder;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.DropDown;
import de.lessvoid.nifty.controls.WindowClosedEvent;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.screen.Screen;

import java.util.ResourceBundle;

import net.ZaldeVel.config.Settings;
import net.ZaldeVel.geometry.kernel.Attachable;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.ui2.ResizableElement;

import org.bushe.swing.event.EventTopicSubscriber;

public final class LassoPopup extends ResizableElement
{
    /**
     * The popup layer that holds the window; LassoButtonListener looks up the drop-downs in it by
     * id.
     */
    Element popupElement;
    private Screen screen;
    private Nifty nifty;
    net.ZaldeVel.view.SimulatorApp host;
    ResourceBundle bundle;
    private EventTopicSubscriber buttonListener;
    private EventTopicSubscriber windowListener;
    /**
     * Chooses between continue/stop and start/close buttons when the content panel is built.
     */
    boolean training;
    /**
     * May be null; both places that call it check first.
     */
    TorqueTrainingListener callback;
    private Attachable hookPositions;
    /**
     * Item texts for the length and width drop-downs; they are added in array order, so the
     * indices stored in Settings refer to positions in these arrays.
     */
    private String[] lengthItems;
    private String[] widthItems;

    public LassoPopup(final net.ZaldeVel.view.SimulatorApp host, final boolean training, final TorqueTrainingListener callback, final Attachable hookPositions, final String[] lengthItems, final String[] widthItems) {
        // Every size is a base pixel value multiplied by Simulator.scale, so a scale of 2 doubles
        // each one, for example 320 becomes 640.
        super(320 * Simulator.scale, 208 * Simulator.scale, 370 * Simulator.scale, 370 * Simulator.scale, 208 * Simulator.scale, 208 * Simulator.scale, "popupLasso");
        this.popupElement = null;
        this.host = host;
        this.callback = callback;
        this.screen = host.getScreen();
        this.nifty = host.getNifty();
        this.bundle = Localization.getInstance().getBundle();
        this.training = training;
        this.hookPositions = hookPositions;
        this.lengthItems = lengthItems;
        this.widthItems = widthItems;
        if (this.popupElement == null) {
            // Registers an empty popup definition with absolute layout under the name plus
            // "Builder", then creates an instance of it whose id is the plain name.
            final PopupBuilder builder = new PopupBuilder(String.valueOf(this.getName2()) + "Builder");
            builder.childLayoutAbsolute();
            builder.registerPopup(this.nifty);
            this.popupElement = this.nifty.createPopupWithId(String.valueOf(this.getName2()) + "Builder", this.getName2());
        }
        if (this.element == null) {
            final String builderId = new StringBuilder("windowLasso").toString();
            // Building into popupElement is what lets later findNiftyControl calls on popupElement
            // reach the drop-downs.
            this.element = new LassoWindowBuilder(this, builderId, this.bundle.getString("lassoTraining")).build(this.nifty, this.screen, this.popupElement);
        }
        PopupManager2.getInstance().showPopup(screen, this.getName2(), this);
        // Items are added only after the window exists, and selection comes only after the items
        // exist, because selectItemByIndex refers to positions in the filled list.
        this.populateDropDowns();
        // Restores the last confirmed choices; for example, a stored length index of 2 selects the
        // third entry of lengthItems.
        this.popupElement.findNiftyControl(new StringBuilder("dropDownLength").toString(), DropDown.class).selectItemByIndex(Settings.getInstance().getLengthIndex());
        this.popupElement.findNiftyControl(new StringBuilder("dropDownWidth").toString(), DropDown.class).selectItemByIndex(Settings.getInstance().getWidthIndex());
        this.popupElement.findNiftyControl(new StringBuilder("dropDownDetails").toString(), DropDown.class).selectItemByIndex(Settings.getInstance().getDetailsIndex());
        this.popupElement.findNiftyControl(new StringBuilder("dropDownHookPosition").toString(), DropDown.class).selectItemByIndex(Settings.getInstance().getHookPositionIndex());
        this.buttonListener = new LassoButtonListener(this);
        this.windowListener = new LassoWindowClosedListener(this);
        // One listener serves both buttons and tells them apart by id, while closing the window
        // itself raises WindowClosedEvent on "windowLasso" and goes to the second listener.
        this.nifty.subscribe(this.screen, new StringBuilder("lassoButtonCancel").toString(), ButtonClickedEvent.class, this.buttonListener);
        this.nifty.subscribe(this.screen, new StringBuilder("lassoButtonOk").toString(), ButtonClickedEvent.class, this.buttonListener);
        this.nifty.subscribe(this.screen, new StringBuilder("windowLasso").toString(), WindowClosedEvent.class, this.windowListener);
        // Initial focus goes to the start or continue button, which has this id in both modes.
        this.scheduleFocus("lassoButtonOk");
    }

    /**
     * Fills the four drop-downs in the order their indices are stored; positions added here are
     * the ones Settings indices refer to.
     */
    private void populateDropDowns() {
        final DropDown dropDownLength = this.popupElement.findNiftyControl("dropDownLength", DropDown.class);
        for (int i = 0; i < this.lengthItems.length; ++i) {
            dropDownLength.addItem(this.lengthItems[i]);
        }
        final DropDown dropDownWidth = this.popupElement.findNiftyControl("dropDownWidth", DropDown.class);
        for (int i = 0; i < this.widthItems.length; ++i) {
            dropDownWidth.addItem(this.widthItems[i]);
        }
        final DropDown dropDownDetails = this.popupElement.findNiftyControl("dropDownDetails", DropDown.class);
        // Detail levels are always the same three localized entries, so the details index lies
        // between 0 and 2.
        final String[] items = { this.bundle.getString("coarse"), this.bundle.getString("normal"), this.bundle.getString("fine") };
        for (int i = 0; i < 3; ++i) {
            dropDownDetails.addItem(items[i]);
        }
        final DropDown dropDownPosition = this.popupElement.findNiftyControl("dropDownHookPosition", DropDown.class);
        // without hook positions the drop-down stays empty
        if (this.hookPositions != null) {
            // The label count is read once, and labels are added by index starting from 0.
            for (int numberOfPositions = this.hookPositions.getLabelCount(), j = 0; j < numberOfPositions; ++j) {
                dropDownPosition.addItem(this.hookPositions.getLabelText(j));
            }
        }
    }

    /**
     * Closes this popup through PopupManager2; the Cancel, OK and window-close paths all end here.
     */
    @Override
    public final void onChanged() {
        PopupManager2.getInstance().closePopup(this.getName2());
    }
}
