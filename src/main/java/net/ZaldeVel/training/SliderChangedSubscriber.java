/*
 * Keeps the number beside the algorithm slider up to date as the slider moves. PromenadePopup
 * subscribes it to sliderAlgorithm, and it writes the rounded value into the textAlgorithm element
 * under popupElement.
 */
package net.ZaldeVel.training;

import de.lessvoid.nifty.controls.SliderChangedEvent;
import de.lessvoid.nifty.elements.Element;
import de.lessvoid.nifty.elements.render.TextRenderer;

import org.bushe.swing.event.EventTopicSubscriber;

final class SliderChangedSubscriber implements EventTopicSubscriber<SliderChangedEvent> {
  private PromenadePopup popup;

  SliderChangedSubscriber(PromenadePopup promenadePopup) {
    this.popup = promenadePopup;
  }

  @Override
  public void onEvent(final String topic, final SliderChangedEvent data) {
    // Rounds the same way ButtonListener does when storing the value, so 7.6 shows as 8, which is
    // the number OK would save.
    final int value = Math.round(data.getValue());
    final Element elem = popup.popupElement.findElementById("textAlgorithm");
    final TextRenderer textRenderer = elem.getRenderer(TextRenderer.class);
    textRenderer.setText(String.valueOf(value));
  }
}
