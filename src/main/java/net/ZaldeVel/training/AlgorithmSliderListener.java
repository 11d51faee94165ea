/*
 * Copies the slider's position into the value label each time the algorithm slider reports a
 * change.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.SliderChangedEvent;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.elements.render.TextRenderer;

import org.bushe.swing.event.EventTopicSubscriber;

final class AlgorithmSliderListener
  implements EventTopicSubscriber
{
  private RescuePopup popup;
  
  AlgorithmSliderListener(RescuePopup paramRescuePopup)
  {
    popup = paramRescuePopup;
  }
  
  public final void onEvent(String paramString, Object paramObject)
  {
    SliderChangedEvent localSliderChangedEvent = (SliderChangedEvent)paramObject;
    
    // Rounds to the nearest whole number, so 6.4 shows as 6, the same rounding
    // RescueButtonListener uses when OK saves the value.
    int i = Math.round(localSliderChangedEvent.getValue());
    // The label is looked up on each event through popupElement, which RescuePopup assigns before
    // it subscribes this listener.
    Element localElement = popup.popupElement.findElementById("textAlgorithm");
    localElement.getRenderer(TextRenderer.class).setText(String.valueOf(i));
  }
}
