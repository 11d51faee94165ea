/*
 * Event-bus subscriber that ignores every topic and payload it is given, since both methods are
 * empty.
 */
package net.ZaldeVel.network;

import org.bushe.swing.event.EventTopicSubscriber;

final class NoOpEventSubscriber implements EventTopicSubscriber {
   NoOpEventSubscriber(PilotInfoWindow window) {
   }

   public final void onEvent(String topic, Object data) {
   }
}
