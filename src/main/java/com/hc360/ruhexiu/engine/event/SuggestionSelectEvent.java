package com.hc360.ruhexiu.engine.event;

/**
 * EventBus event. Asks the suggestion screens to show the tab at position and reload.
 */
public class SuggestionSelectEvent {
    public final int position;

    public SuggestionSelectEvent(int position) {
        this.position = position;
    }
}
