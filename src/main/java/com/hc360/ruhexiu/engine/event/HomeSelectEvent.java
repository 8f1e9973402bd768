package com.hc360.ruhexiu.engine.event;

/**
 * EventBus event. Asks HomeActivity to switch to the tab at position (0 make, 1 instructions, 2 messages, 3 me).
 */
public class HomeSelectEvent {
    public final int position;

    public HomeSelectEvent(int position) {
        this.position = position;
    }
}
