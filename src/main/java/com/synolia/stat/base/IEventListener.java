package com.synolia.stat.base;

/** Result callback of the stats SDK's requests. */
public interface IEventListener {
    void onSuccess(String response);

    void onFail(String errMsg);
}
