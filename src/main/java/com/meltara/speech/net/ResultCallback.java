/*
 * Receives a request's outcome: parsed data on success, ApiException otherwise.
 */
package com.meltara.speech.net;

public interface ResultCallback<T> {
    public void onSuccess(T data);
    public void onError(ApiException e);
}
