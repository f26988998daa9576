/*
 * Ignores both outcomes, since onSuccess here and the inherited onError are empty.
 */
package com.meltara.speech.net;

public class SimpleHttpCallback<T> extends HttpCallback<T> {

    @Override
    public void onSuccess(T data) {

    }
}
