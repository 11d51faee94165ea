/*
 * Opens the rescue-configuration popup: it registers and creates a Nifty popup, builds the window
 * into it, shows it through PopupManager2, loads the stored algorithm into the slider and its
 * label, and subscribes listeners for the buttons, the window close and the slider. The three
 * listeners keep a reference back to this object, reading popupElement to find controls and
 * calling onChanged to close. Construction order matters: the window must exist before controls
 * are looked up, and the label is filled in by hand before the slider listener is subscribed.
 */
package net.ZaldeVel.training;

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

import net.ZaldeVel.view.SimulatorApp;
import net.ZaldeVel.menu.Simulator;
import net.ZaldeVel.i18n.Localization;
import net.ZaldeVel.nifty.PopupManager2;
import net.ZaldeVel.config.Settings2;
import net.ZaldeVel.ui2.ResizableElement;

import org.bushe.swing.event.EventTopicSubscriber;

public final class RescuePopup
  extends ResizableElement
{
  private Screen screen;
  private Nifty nifty;
  SimulatorApp gameContext;
  ResourceBundle resources;
  private EventTopicSubscriber cancelOkSubscriber;
  private EventTopicSubscriber windowSubscriber;
  private EventTopicSubscriber sliderSubscriber;
  /**
   * Holds the created popup; the listeners use it to look up the slider and value label.
   */
  Element popupElement = null;
  
  public RescuePopup(SimulatorApp paramSimulatorApp)
  {
    super(370 * Simulator.scale, 140 * Simulator.scale, 370 * Simulator.scale, 370 * Simulator.scale, 140 * Simulator.scale, 140 * Simulator.scale, "popupRescue");
    gameContext = paramSimulatorApp;
    screen = gameContext.getScreen();
    nifty = gameContext.getNifty();
    resources = Localization.getInstance().getBundle();
    
    if (popupElement == null)
    {
      // Registers a popup definition named getName2 plus "Builder", then creates an instance of it
      // whose id is getName2.
      PopupBuilder localPopupBuilder = new PopupBuilder(getName2() + "Builder");
      
      localPopupBuilder.childLayoutAbsolute();
      localPopupBuilder.registerPopup(nifty);
      
      popupElement = nifty.createPopupWithId(getName2() + "Builder", getName2());
    }
    if (element == null) {
      // Builds the window, titled from the bundle's rescueConfiguration entry, inside popupElement
      // on the current screen.
      element = new RescueWindowBuilder(this, "windowRescue", resources.getString("rescueConfiguration")).build(nifty, screen, popupElement);
    }
    PopupManager2.getInstance().showPopup(screen, getName2(), this);
    
    // Controls can be found only after the window has been built into popupElement.
    Slider localSlider = popupElement.findNiftyControl("sliderAlgorithm", Slider.class);
    int i = Settings2.getInstance().getAlgorithm();
    localSlider.setValue(i);
    
    // Set directly because the slider listener is not subscribed yet, so nothing else would show
    // the initial value.
    Element localElement = popupElement.findElementById("textAlgorithm");
    localElement.getRenderer(TextRenderer.class).setText(String.valueOf(i));
    
    sliderSubscriber = new AlgorithmSliderListener(this);
    
    cancelOkSubscriber = new RescueButtonListener(this);
    windowSubscriber = new RescueWindowCloseListener(this);
    
    // OK and Cancel share one listener, which tells them apart by button id.
    nifty.subscribe(screen, "rescueButtonCancel", ButtonClickedEvent.class, cancelOkSubscriber);
    nifty.subscribe(screen, "rescueButtonOk", ButtonClickedEvent.class, cancelOkSubscriber);
    nifty.subscribe(screen, "windowRescue", WindowClosedEvent.class, windowSubscriber);
    nifty.subscribe(screen, "sliderAlgorithm", SliderChangedEvent.class, sliderSubscriber);
    
    // Passes the OK button's id so focus lands on it once the popup is shown.
    scheduleFocus("rescueButtonOk");
  }
  
  @Override
  public final void onChanged()
  {
    // Closes the popup by name; RescueButtonListener and RescueWindowCloseListener both call this.
    PopupManager2.getInstance().closePopup(getName2());
  }
}
