/*
 * Stores one string, which is null when built with no argument, and always reports item type 3.
 */
package com.gm.gumi.event;

/**
 * An item holding a text.
 */
public class TextItem extends BaseEvent {

    private String text;

    public TextItem() {
    }

    public TextItem(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public int getItemType() {
        return 3;
    }
}
