package com.hc360.ruhexiu.engine.event;

/**
 * EventBus event. Tells the message pages that the page of type position changed its messages.
 */
public class MessageUpdateEvent {
    public final int position;

    public MessageUpdateEvent(int position) {
        this.position = position;
    }
}
