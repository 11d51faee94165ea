/*
 * Event-bus topic subscriber that ignores the topic and payload of every event and calls online()
 * on its controller.
 */
package net.ZaldeVel.nifty;

import org.bushe.swing.event.EventTopicSubscriber;

final class NewsSubscriber implements EventTopicSubscriber {
    private NewsStatController controller;

    NewsSubscriber(NewsStatController controller) {
        this.controller = controller;
    }

    @Override
    public final void onEvent(String topic, Object data) {
        controller.online();
    }
}
