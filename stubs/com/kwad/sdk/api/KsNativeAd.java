// Stand-in for the Kuaishou ad SDK (com.kwad, not on Maven Central): a plain local ad service.
package com.kwad.sdk.api;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.kwad.components.core.internal.api.KSAdVideoPlayConfigImpl;

import java.util.Collections;
import java.util.List;

/**
 * A native ad the host lays out itself: a text ad that opens a page (no app, image or video). Registered views
 * report the ad shown once the container is on screen, and a click when tapped.
 */
public class KsNativeAd {
    /** The plain service's bid, fen per thousand. */
    public static final int ECPM = 1000;

    KsNativeAd() {
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        boolean handleDownloadDialog(DialogInterface.OnClickListener listener);
    }

    public interface VideoPlayListener {
        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayError(int what, int extra);

        void onVideoPlayComplete();

        void onVideoPlayReady();
    }

    public String getActionDescription() {
        return "learn more";
    }

    public String getAdDescription() {
        return "native ad";
    }

    public String getAdSource() {
        return "kuaishou";
    }

    public String getProductName() {
        return "native ad";
    }

    /** 1 downloads an app, 2 opens a page. */
    public int getInteractionType() {
        return 2;
    }

    /** 1 video, 2 one image, 3 several images; 0 none. */
    public int getMaterialType() {
        return 0;
    }

    public List<KsImage> getImageList() {
        return Collections.emptyList();
    }

    public KsImage getVideoCoverImage() {
        return null;
    }

    public int getECPM() {
        return ECPM;
    }

    // No app behind a page ad: its app fields are empty.
    public String getAppName() {
        return "";
    }

    public String getAppIconUrl() {
        return "";
    }

    public float getAppScore() {
        return 0;
    }

    public String getCorporationName() {
        return "";
    }

    public long getAppPackageSize() {
        return 0;
    }

    public String getAppVersion() {
        return "";
    }

    public String getPermissionInfoUrl() {
        return "";
    }

    public String getAppPrivacyUrl() {
        return "";
    }

    /** No logo for the plain service's ads. */
    public String getAdSourceLogoUrl(int style) {
        return null;
    }

    /** No video: null. */
    public View getVideoView(Context context, KSAdVideoPlayConfigImpl config) {
        return null;
    }

    public void setVideoPlayListener(VideoPlayListener listener) {
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        if (clickViews != null) {
            for (View view : clickViews) view.setOnClickListener(v -> listener.onAdClicked(v, this));
        }
        if (container.isAttachedToWindow()) {
            listener.onAdShow(this);
            return;
        }
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                listener.onAdShow(KsNativeAd.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }
}
