package com.hc360.ruhexiu.engine.event;

/**
 * EventBus event. Asks InstructionsFragment to show the tab at position.
 */
public class InsSelectEvent {
    public final int position;

    public InsSelectEvent(int position) {
        this.position = position;
    }
}
