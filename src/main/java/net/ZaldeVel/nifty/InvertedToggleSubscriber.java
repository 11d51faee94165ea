package net.ZaldeVel.nifty;

import de.lessvoid.nifty.controls.CheckBoxStateChangedEvent;

import org.bushe.swing.event.EventTopicSubscriber;

/**
 * Listener class for checkbox change event.
 */
final class InvertedToggleSubscriber implements EventTopicSubscriber {
  
  /** the controller instance this listener calling */
  private ButtonInputController controller;
  
  
  /** 
   * Contructor. Attach listener to controller instance.
   * @param crtlr Controller instance
  */
  InvertedToggleSubscriber(final ButtonInputController crtlr) {
    controller = crtlr;
  }
  
  /** 
   * Listener method triggered by checkbox change.
   * @param topic subscriber topic
   * @param data data object
  */
  public final void onEvent(final String topic, final Object data) {
    final CheckBoxStateChangedEvent event =
            ((CheckBoxStateChangedEvent) data);
    // The controller field is written directly and nothing is redrawn.
    controller.inverted = event.isChecked();
  }
}
