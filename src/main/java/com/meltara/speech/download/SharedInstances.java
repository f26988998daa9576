/*
 * Provides one shared instance, created when its nested holder class is first used.
 */
package com.meltara.speech.download;

public class SharedInstances {

    public static class Holder {
        public static final SharedInstances INSTANCE = new SharedInstances();
    }

}
