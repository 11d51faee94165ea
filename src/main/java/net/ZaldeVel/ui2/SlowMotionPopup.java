/*
 * Builds and shows a slow-motion settings popup around a slider. The constructor sizes the base
 * popup by the simulator scale, creates the popup element and window, wires slider, button and
 * window-close listeners, seeds slider and percentage label, shows the popup and queues focus on
 * OK. Listeners write back into sliderValue and call updateValueLabel or onChanged, which closes
 * it.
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

import java.util.ResourceBundle;

import org.bushe.swing.event.EventTopicSubscriber;

import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.view.SimulatorApp;

public final class SlowMotionPopup extends BasePopup {
    
    SimulatorApp host;
    ResourceBundle bundle;
    private Nifty nifty;
    private Screen screen;
    Element popup = null;
    
    private EventTopicSubscriber sliderListener;
    private EventTopicSubscriber buttonListener;
    private EventTopicSubscriber windowListener;

    /**
     * Last slider value, seeded by the constructor and overwritten by the slider and OK listeners.
     */
    int sliderValue;

    public SlowMotionPopup(SimulatorApp host, int sliderValue) {
        
        super(
            300 * net.ZaldeVel.menu.Simulator.scale, 
            150 * net.ZaldeVel.menu.Simulator.scale,
            300 * net.ZaldeVel.menu.Simulator.scale,
            300 * net.ZaldeVel.menu.Simulator.scale,
            150 * net.ZaldeVel.menu.Simulator.scale,
            150 * net.ZaldeVel.menu.Simulator.scale,
            "popupSlow");
        
        this.host = host;
        this.screen = host.getScreen();
        this.nifty = host.getNifty();
        this.bundle = Localization.getInstance().getBundle();
        this.sliderValue = sliderValue;

        if (popup == null) {
            // Registers a builder named after the popup plus Builder, then creates the popup
            // instance with the popup's own name as its id.
            final PopupBuilder builder = new PopupBuilder(getName2()+"Builder");
            builder.childLayoutAbsolute();
            builder.registerPopup(nifty);
            popup = nifty.createPopupWithId(getName2()+"Builder", getName2());
        }

        if (element == null) {

            // The window is built into popup, so the slider and value label looked up below are
            // searched for under that element.
            element = new WarningWindowBuilder(this, "windowSlow",  bundle.getString("slowMotionSettings")).build(nifty, screen, popup);
        }

        sliderListener = new SlowSliderListener(this);
        buttonListener = new SlowButtonListener(this);
        windowListener = new SlowWindowCloseListener(this);
        // Subscriptions are per element id on this screen; both buttons share one listener, which
        // tells them apart by id.
        nifty.subscribe(screen, "sliderSlow", SliderChangedEvent.class, sliderListener);
        nifty.subscribe(screen, "slowButtonCancel", ButtonClickedEvent.class, buttonListener);
        nifty.subscribe(screen, "slowButtonOk", ButtonClickedEvent.class, buttonListener);
        nifty.subscribe(screen, "windowSlow", WindowClosedEvent.class, windowListener);
        Slider slider = popup.findNiftyControl("sliderSlow", Slider.class);
        // Seeds slider and label from the incoming value; with 50 the label reads 50%.
        slider.setValue(sliderValue);
        updateValueLabel(sliderValue);
        
        PopupManager2.getInstance().showPopup(screen, getName2(), this);

        scheduleFocus("slowButtonOk");
    }
    
    void updateValueLabel(float value) {
    
        Element labelElement = popup.findElementById("sliderSlowValue");
        final var textRenderer = labelElement.getRenderer(TextRenderer.class);
        // The cast truncates toward zero, so 42.9 is shown as 42%.
        textRenderer.setText(((int) value) + "%");
    
    }

    @Override
    public final void onChanged() {
        
        // Closes by the same name that every listener checks with isPopupOpen.
        PopupManager2.getInstance().closePopup(getName2());
    
    }
}
