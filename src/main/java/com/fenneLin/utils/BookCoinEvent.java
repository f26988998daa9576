package com.fenneLin.utils;

/** Posted on the SDK's EventBus with the reader's coin balance (ScoreTaskApi.loadBookCoin). */
public class BookCoinEvent {
    public final int amount;

    public BookCoinEvent(int amount) {
        this.amount = amount;
    }
}
