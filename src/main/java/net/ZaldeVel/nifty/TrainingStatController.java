package net.ZaldeVel.nifty;

import de.lessvoid.nifty.Nifty;
import de.lessvoid.nifty.controls.ButtonClickedEvent;
import de.lessvoid.nifty.controls.Controller;
import de.lessvoid.nifty.controls.Parameters;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.elements.render.TextRenderer;
import de.lessvoid.nifty.input.NiftyInputEvent;
import de.lessvoid.nifty.screen.Screen;

import java.util.Calendar;
import java.util.Date;

import net.ZaldeVel.i18n.Localization;

import org.bushe.swing.event.EventTopicSubscriber;

/**
 * Nifty controller for training statistics.
*/
public class TrainingStatController implements Controller {
  
  /** Nifty controller */
  private Nifty nifty;
  
  /** Application screen on which this control is defined */
  private Screen screen;
  
  /** control id */
  private String controlId;
  
  /** time is currently displayed */
  private boolean formatAsTime;
  
  /** indicates if the stat has been reset */
  public boolean resetFlag = false;
  
  /** reset event listener */
  private EventTopicSubscriber resetSubscriber;
  
  
  
  /** 
   * Required for Nifty internal initialization.
   * @param nifty the Nifty main object
   * @param screen the Screen object for the calling screen
   * @param element Nifty GUI element
   * @param params Nifty GUI parameters
  */
  public void bind(final Nifty nifty, final Screen screen,
          final Element element, final Parameters params) {
    this.nifty  = nifty;
    this.screen = screen;
  }
  
  /**
   * Initialization after bind(), setting up control.
   * @param params Nifty GUI parameters
  */
  public void init(final Parameters params) {
    controlId = params.get("id");
    
    // add subscriber if not already done
    if (resetSubscriber == null) {
      resetSubscriber = new TrainingStatResetListener(this);
      nifty.subscribe(screen, controlId+"#buttonReset",
              ButtonClickedEvent.class, resetSubscriber);
    }
    
  }
  
  /**
   * Keyboard input is not accepted by this controller.
   * @param evt keyboard input event
   * @return false
   */
  public boolean inputEvent(final NiftyInputEvent evt) {
    return false;
  }
  
  /**
   * Code used on focus - not needed.
   * @param getFocus unused
  */
  public void onFocus(final boolean getFocus) {
  }
  
  /** 
   * Unneeded code used at start of screen.
  */
  public void onStartScreen() {
  }
  
  /**
   * Method called from model to set initialization value.
   * @param num value to set in the control
  */
  private void setValue(final int num) {
    // The format last used by setValue(long, boolean) is kept.
    setValue(num, this.formatAsTime);
  }
  
  /**
   * Sets formatted value.
   * @param num value
   * @param isTime indicate if the number should be formatted as time
  */
  public void setValue(final long num, final boolean isTime) {
    // The format flag is stored so that the one-argument overload reuses it later.
    formatAsTime = isTime;
    
    // There is no null check; an element missing from "popupStatistics" makes the next call throw.
    Element updateElement = nifty.findPopupByName("popupStatistics")
            .findElementById(controlId + "#value");
    
    if (isTime) {
      TextRenderer textRenderer =
              updateElement.getRenderer(TextRenderer.class);
      textRenderer.setText(Localization.getInstance().formatDuration(num));
    } else {
      TextRenderer textRenderer =
              updateElement.getRenderer(TextRenderer.class);
      textRenderer.setText(String.valueOf(num));
    }
  }
  
  /**
   * Method called from model to set initialization value.
   * @param date date on which the stat is counting
  */
  public void setSince(final Date date) {
    
    Element updateElement = nifty.findPopupByName("popupStatistics")
            .findElementById(controlId + "#since");
        
    TextRenderer textRenderer =
            updateElement.getRenderer(TextRenderer.class);
    textRenderer.setText(Localization.getInstance().formatDate(date));
  }
  
  /** 
   * Resets stat data.
  */
  final void reset() {
    // The flag is set first and never cleared here; didReset() reports it until something else
    // resets it.
    this.resetFlag = true;
    this.setValue(0);
    // The "since" date becomes the current time of the reset.
    this.setSince(Calendar.getInstance().getTime());
  }
  
  /** 
   * Returns the reset flag, i.e. if the reset button has been pressed.
   * @return indicate if the stat has been reset
  */
  public boolean didReset() {
    return resetFlag;
  }
  
  /** 
   * Unneeded code used at end of screen.
  */
  public void onEndScreen() {
  }
  
  
}
