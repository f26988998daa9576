package com.fenneLin.utils;

/** Posted on the SDK's EventBus when a feed ad in the reader page is clicked. */
public class AdItemParams {
    public final boolean clicked;

    public AdItemParams(boolean clicked) {
        this.clicked = clicked;
    }
}
