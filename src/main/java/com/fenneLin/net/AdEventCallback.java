/*
 * Declares two callbacks, each taking integer source and position arguments.
 */
package com.fenneLin.net;

public interface AdEventCallback {
    public void onAdStatus(int source, int position, int state, Object adsource);
    public void onResponse(int source, int position, Object action, Object result);
}
