// Stand-in for the Kuaishou ad SDK (com.kwad, not on Maven Central): a plain local ad service.
package com.kwad.sdk.api;

/** An image of an ad's creative. */
public interface KsImage {
    String getImageUrl();

    int getWidth();

    int getHeight();
}
