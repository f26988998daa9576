// Stand-in for the Sigmob ad SDK, com.sigmob.windad (not on Maven Central): a plain local ad service.
package com.sigmob.windad;

public class WindAdError {
    private final int code;
    private final String message;

    public WindAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
