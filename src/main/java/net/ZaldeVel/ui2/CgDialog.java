/*
 * Popup for editing a ControlSurface's centre of gravity with a slider. The constructor registers
 * and creates a Nifty popup, builds the window inside it and subscribes three listener objects to
 * the slider, the buttons and the window close event. It then shows the popup and loads the
 * current value into the slider and its label. The listeners call back through the package-visible
 * fields, updateSliderLabel and onChanged, which closes the popup.
 */
package net.ZaldeVel.ui2;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.builder.PopupBuilder;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.Slider;
import de.lessvoid.nifty.controls.SliderChangedEvent;
import de.lessvoid.nifty.controls.WindowClosedEvent;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.elements.render.TextRenderer;
import de.lessvoid.nifty.screen.Screen;

import java.text.DecimalFormat;
import java.util.ResourceBundle;

import org.bushe.swing.event.EventTopicSubscriber;

import net.ZaldeVel.aero.ControlSurface;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.view.SimulatorApp;

public final class CgDialog extends ResizableElement {

    private Screen screen;
    private Nifty nifty;
    SimulatorApp owner;
    ResourceBundle bundle;
    private EventTopicSubscriber sliderListener;
    private EventTopicSubscriber buttonListener;
    private EventTopicSubscriber windowListener;
    Element popupElement = null;
    ControlSurface settings;
    
    public CgDialog(SimulatorApp application, ControlSurface airfoil) {
        super(400 * Simulator.scale, 140 * Simulator.scale, 400 * Simulator.scale,
                400 * Simulator.scale, 140 * Simulator.scale, 140 * Simulator.scale,
                "popupCG");
        
        this.owner = application;
        this.settings = airfoil;
        this.screen = application.getScreen();
        this.nifty = application.getNifty();
        this.bundle = Localization.getInstance().getBundle();
        
        PopupBuilder builder;
        if (this.popupElement == null) {
            String popupId = this.getName2();
            // The builder is registered under the popup name plus "Builder", and the popup
            // instance takes the popup name as its id, which PopupManager2 and the listeners use
            // to find it.
            builder = new PopupBuilder(popupId + "Builder");
            builder.childLayoutAbsolute();
            builder.registerPopup(this.nifty);
            this.popupElement = this.nifty.createPopupWithId(popupId + "Builder", this.getName2());
        }

        if (this.element == null) {
            this.element = (new CgWindowBuilder(this, "windowCG", this.bundle.getString("titleCG"))).build(this.nifty, this.screen, this.popupElement);
        }

        this.sliderListener = new SliderChangeListener(this);
        this.buttonListener = new ButtonClickListener(this);
        this.windowListener = new WindowCloseListener(this);
        // One button listener serves all three button ids and tells them apart by id; the slider
        // and window listeners each cover one id.
        this.nifty.subscribe(this.screen, "sliderCG", SliderChangedEvent.class, this.sliderListener);
        this.nifty.subscribe(this.screen, "cgButtonCancel", ButtonClickedEvent.class, this.buttonListener);
        this.nifty.subscribe(this.screen, "cgButtonOk", ButtonClickedEvent.class, this.buttonListener);
        this.nifty.subscribe(this.screen, "cgButtonOkSave", ButtonClickedEvent.class, this.buttonListener);
        this.nifty.subscribe(this.screen, "windowCG", WindowClosedEvent.class, this.windowListener);
        PopupManager2.getInstance().showPopup(this.screen, this.getName2(), this);
        // 4000 slider steps per metre of centre of gravity offset, for example 0.01 gives 40.
        int value = Math.round(this.settings.getCenterOfGravity() * 4000.0F);
        // The slider is looked up inside popupElement, so this has to follow the popup's creation
        // above.
        Slider slider = this.popupElement.findNiftyControl("sliderCG", Slider.class);
        slider.setValue(value);
        this.updateSliderLabel(value);
        this.scheduleFocus("cgButtonOk");
    }

    // each slider step is a quarter millimetre
    void updateSliderLabel(int value) {
        Element label = this.popupElement.findElementById("sliderCGValue");
        DecimalFormat format = new DecimalFormat("##0.00");
        // Example: 40 shows as "10.00mm" and -6 as "-1.50mm"; the pattern keeps at least one
        // integer digit and exactly two decimals.
        label.getRenderer(TextRenderer.class).setText(format.format(0.25F * (float)value) + "mm");
    }

    @Override
    public final void onChanged() {
        PopupManager2.getInstance().closePopup(this.getName2());
    }
    
}
