/*
 * Controls a slider inside the popup "popupTrim" and the "#value" label, which shows a percentage
 * in half-percent steps. init subscribes a PercentageSliderListener to the "#slider" child once
 * and then refreshes the label. setValue and getIntValue pass the value through sign. After
 * setNegative the slider therefore runs mirrored, while callers still see the unmirrored value.
 */
package net.ZaldeVel.nifty;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.controls.Controller;
import de.lessvoid.nifty.controls.Parameters;
import de.lessvoid.nifty.controls.Slider;
import de.lessvoid.nifty.controls.SliderChangedEvent;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.elements.render.TextRenderer;
import de.lessvoid.nifty.input.NiftyInputEvent;
import de.lessvoid.nifty.screen.Screen;

import org.bushe.swing.event.EventTopicSubscriber;

public class PercentageSlider extends FilterControlBase implements Controller {

    String controlId;
    /**
     * Value in half-percent units, read by update. A change shows only after update runs.
     */
    int halfSteps = 0;
    private int sign = 1;

    private EventTopicSubscriber sliderSubscriber;
    private Nifty nifty;
    private Screen screen;

    @Override
    public void bind(Nifty nifty, Screen screen, Element element, Parameters parameter) {
        this.nifty = nifty;
        this.screen = screen;
    }

    @Override
    public void init(Parameters parameter) {
        controlId = parameter.get("id");

        if(sliderSubscriber == null) {
            sliderSubscriber = new PercentageSliderListener(this);
            nifty.subscribe(screen, controlId + "#slider", SliderChangedEvent.class, sliderSubscriber);
        }
        update();
    }

    @Override
    public void onStartScreen() {
    }

    @Override
    public void onFocus(boolean getFocus) {
    }

    @Override
    public boolean inputEvent(NiftyInputEvent inputEvent) {
        return false;        
    }

    @Override
    public void onEndScreen() {

    }

    /**
     * Must be called before setValue and getIntValue for the mirroring to apply to both.
     */
    public void setNegative() {
        sign = -1;
    }

    
    public void setValue(float sv) {
        Element w = nifty.findPopupByName("popupTrim");
        Slider s = w.findNiftyControl(controlId + "#slider", Slider.class);
        s.setValue(sign * sv);
    }
    
    /**
     * With sign −1, setValue(10) puts the slider at −10, and getIntValue then returns 10. The int
     * cast truncates toward zero.
     */
    public int getIntValue() {
        Element w = nifty.findPopupByName("popupTrim");
        Slider s = w.findNiftyControl(controlId + "#slider", Slider.class);
        return (int)(sign * s.getValue());
    }
    
    
    public void update() {
        
        
        Element w = nifty.findPopupByName("popupTrim");

        Element text = w.findElementById(controlId + "#value");
        TextRenderer tr = text.getRenderer(TextRenderer.class);
        // halfSteps 5 gives "2.5%", 4 gives "2.0%" and −3 gives "-1.5%", since Java division and
        // remainder truncate toward zero.
        String newText =  (halfSteps / 2) + (halfSteps % 2 == 0 ? ".0%" : ".5%");
        tr.setText(newText);
        
    }
}
