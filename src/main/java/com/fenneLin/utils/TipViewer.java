package com.fenneLin.utils;

/** Posted on the SDK's EventBus with the reader's coin balance (ScoreTaskApi.loadBookCoin). */
public class TipViewer {
    public final int amount;

    public TipViewer(int amount) {
        this.amount = amount;
    }
}
