package com.gm.gumi.event;

/**
 * EventBus event; the item type tells subscribers what happened. The no-arg form has type 0.
 */
public class BaseEvent {

    private int itemType;

    public BaseEvent() {
    }

    public BaseEvent(int itemType) {
        this.itemType = itemType;
    }

    public int getItemType() {
        return itemType;
    }
}
