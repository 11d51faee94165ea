/*
 * Builds and shows an autorotation configuration popup with height, speed, time and direction
 * drop-downs and an inverted checkbox, each preset from the Ar values in Settings2. The
 * constructor creates the nifty popup, builds its details window and shows it. It then fills and
 * preselects the controls and subscribes the OK button, the Cancel button and the window close
 * event. OK writes every control back to Settings2, closes the popup and calls the listener's
 * onConfirm. Cancel closes and calls onCancel without saving. Closing the window only closes the
 * popup.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.builder.PopupBuilder;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.CheckBox;
import de.lessvoid.nifty.controls.DropDown;
import de.lessvoid.nifty.controls.WindowClosedEvent;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.screen.Screen;

import java.util.ResourceBundle;

import org.bushe.swing.event.EventTopicSubscriber;

import net.ZaldeVel.config.Settings2;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.ui2.ResizableElement;
import net.ZaldeVel.view.SimulatorApp;

public final class AutorotationPopup extends ResizableElement {

    /** nifty screen */
    private Screen screen;

    /** nifty */
    private Nifty nifty;

    /** aircraft */
    SimulatorApp aircraft;

    /** bundle */
    ResourceBundle messages;

    /** callback */
    private EventTopicSubscriber buttonSubscriber;

    private EventTopicSubscriber windowSubscriber;

    /** popup */
    Element popup = null;

    boolean dummy;

    TorqueTrainingListener listener;


    /**
     * Constructor
     * @param simulator
     * @param dummy
     */
    public AutorotationPopup(SimulatorApp simulator, boolean dummy, TorqueTrainingListener listener) {
        // Every size argument is Simulator.scale times its base value, so at scale 2 each 320
        // becomes 640 and each 240 becomes 480.
        super(320 * Simulator.scale, 240 * Simulator.scale, 320 * Simulator.scale, 320 * Simulator.scale,
                240 * Simulator.scale, 240 * Simulator.scale, "popupAutorotation");

        // initialize
        this.aircraft = simulator;
        this.listener = listener;
        this.screen = simulator.getScreen();
        this.nifty = simulator.getNifty();
        this.messages = Localization.getInstance().getBundle();
        this.dummy = dummy;

        // if no popup
        if(popup == null) {
            // The builder is registered under getName2 plus Builder, the same id that
            // createPopupWithId then instantiates. The created popup takes getName2 as its own id,
            // which showPopup and closePopup also use.
            PopupBuilder popupBuilder = new PopupBuilder(getName2() + "Builder");
            popupBuilder.childLayoutAbsolute();

            // add popup
            popupBuilder.registerPopup(nifty);

            // build it
            popup = nifty.createPopupWithId(getName2() + "Builder", getName2());
        }

        // if no element
        if (element == null) {
            // add to elements
            DetailsWindow detailsWindow = new DetailsWindow(this, "windowAutorotation", messages.getString("arConfiguration"));
            // The details window is built into the popup and stored in the inherited element field
            // before the popup is shown.
            element = detailsWindow.build(nifty, screen, popup);
        }

        // show new popup
        PopupManager2.getInstance().showPopup(screen, getName2(), this);


        // Items must be added before the selections below, because selectItemByIndex indexes into
        // these lists. populateDropDowns is called only here, so items are not appended twice.
        populateDropDowns();

        DropDown dropHeight = popup.findNiftyControl("dropDownHeight", DropDown.class);
        // Stored indices are positions in the lists built by populateDropDowns; for example,
        // height index 2 selects the arHeightsList200 entry.
        dropHeight.selectItemByIndex(Settings2.getInstance().getArHeightIndex());

        DropDown dropSpeed = popup.findNiftyControl("dropDownSpeed", DropDown.class);
        dropSpeed.selectItemByIndex(Settings2.getInstance().getArSpeedIndex());

        DropDown dropTime = popup.findNiftyControl("dropDownTime", DropDown.class);
        dropTime.selectItemByIndex(Settings2.getInstance().getArTimeIndex());

        DropDown dropDirection = popup.findNiftyControl("dropDownDirection", DropDown.class);
        dropDirection.selectItemByIndex(Settings2.getInstance().getArDirectionIndex());

        CheckBox box = popup.findNiftyControl("checkBoxInverted", CheckBox.class);
        box.setChecked(Settings2.getInstance().isArInverted());

        // One subscriber serves both buttons, and the window close event has its own; both are
        // given this popup.
        buttonSubscriber = new AutorotationButtonListener(this);
        windowSubscriber = new PopupRefreshSubscriber(this);

        // callbacks
        nifty.subscribe(screen, "autorotationButtonCancel", ButtonClickedEvent.class, buttonSubscriber);
        nifty.subscribe(screen, "autorotationButtonOk", ButtonClickedEvent.class, buttonSubscriber);
        nifty.subscribe(screen, "windowAutorotation", WindowClosedEvent.class, windowSubscriber);

        // set focus to the default button
        scheduleFocus("autorotationButtonOk");
    }


    /**
     * Populate drop downs
     */
    private void populateDropDowns() {
        DropDown dropHeight = popup.findNiftyControl("dropDownHeight", DropDown.class);

        // The list order fixes what a saved height index means. There are 17 entries: two literal
        // labels followed by 15 localized ones, and reordering them changes what a stored index
        // selects.
        String[] heights = new String[]{
            "400 m ", "300 m",
            messages.getString("arHeightsList200"),
            messages.getString("arHeightsList175"),
            messages.getString("arHeightsList150"),
            messages.getString("arHeightsList140"),
            messages.getString("arHeightsList130"),
            messages.getString("arHeightsList120"),
            messages.getString("arHeightsList110"),
            messages.getString("arHeightsList100"),
            messages.getString("arHeightsList90"),
            messages.getString("arHeightsList80"),
            messages.getString("arHeightsList70"),
            messages.getString("arHeightsList60"),
            messages.getString("arHeightsList50"),
            messages.getString("arHeightsList40"),
            messages.getString("arHeightsList30")};
        for (int i = 0; i < heights.length; i++) {
            String height = heights[i];
            dropHeight.addItem(height);
        }


        DropDown dropSpeed = popup.findNiftyControl("dropDownSpeed", DropDown.class);

        // Six speeds here and six times below; saved indices 0 to 5 map to them in order.
        String[] speeds = new String[]{
            "0 km/h", "5 km/h", "10 km/h", "20 km/h", "30 km/h", "40 km/h"};
        for (int i = 0; i < speeds.length; i++) {
            String speed = speeds[i];
            dropSpeed.addItem(speed);
        }


        DropDown dropTime = popup.findNiftyControl("dropDownTime", DropDown.class);

        String[] times = new String[]{
            "0 s", "0.5 s", "1 s", "1.5 s", "2 s", "3s"};
        for (int i = 0; i < times.length; i++) {
            String time = times[i];
            dropTime.addItem(time);
        }


        DropDown dropDirection = popup.findNiftyControl("dropDownDirection", DropDown.class);

        // Eight localized view names from keys viewsList0 to viewsList7.
        String[] directions = new String[]{
            messages.getString("viewsList0"),
            messages.getString("viewsList1"),
            messages.getString("viewsList2"),
            messages.getString("viewsList3"),
            messages.getString("viewsList4"),
            messages.getString("viewsList5"),
            messages.getString("viewsList6"),
            messages.getString("viewsList7")};
        for (int i = 0; i < directions.length; i++) {
            String direction = directions[i];
            dropDirection.addItem(direction);
        }
    }


    /**
     * Remove popup
     */
    @Override
    public final void onChanged() {
        // hide popup
        PopupManager2.getInstance().closePopup(getName2());
    }


    /**
     * Cancel button: close the popup and notify the listener
     */
    void onCancelClicked() {
        // Closes the popup before notifying, so the listener runs with the popup already gone. A
        // null listener is allowed, and then the call only closes the popup.
        onChanged();
        if (listener != null) {
            listener.onCancel();
        }
    }


    /**
     * OK button: store the selected values, close the popup and notify the listener
     */
    void onOkClicked() {
        // All five values are saved before onChanged and onConfirm, so a listener that reads
        // Settings2 on confirm sees the new selections.
        CheckBox box = popup.findNiftyControl("checkBoxInverted", CheckBox.class);
        Settings2.getInstance().setArInverted(box.isChecked());

        DropDown dropHeight = popup.findNiftyControl("dropDownHeight", DropDown.class);
        Settings2.getInstance().setArHeightIndex(dropHeight.getSelectedIndex());

        DropDown dropSpeed = popup.findNiftyControl("dropDownSpeed", DropDown.class);
        Settings2.getInstance().setArSpeedIndex(dropSpeed.getSelectedIndex());

        DropDown dropTime = popup.findNiftyControl("dropDownTime", DropDown.class);
        Settings2.getInstance().setArTimeIndex(dropTime.getSelectedIndex());

        DropDown dropDirection = popup.findNiftyControl("dropDownDirection", DropDown.class);
        Settings2.getInstance().setArDirectionIndex(dropDirection.getSelectedIndex());

        onChanged();
        if (listener != null) {
            listener.onConfirm();
        }
    }


    /**
     * Window closed: close the popup
     */
    void onWindowClosed() {
        // Neither onConfirm nor onCancel is called here, so the listener is not told the window
        // was dismissed.
        onChanged();
    }
}
