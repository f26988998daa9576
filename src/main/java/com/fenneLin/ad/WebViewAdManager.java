/*
 * Places native feed ads as views layered over a CommonWebView and keeps them in step with ad
 * slots laid out by the page's JavaScript. loadAd registers an AdContainerInfo under the page's
 * containerId and starts a FeedAdLoader with this manager as its listener. The loader's callbacks
 * attach an inflated container view and report success or failure to the page through the JS
 * callback it named. Position and viewport reports from the page move each container with a scaled
 * translationY. onGlobalLayout sends measured heights back, divided by the WebView scale. All
 * methods share the containers map, and releaseAll(true) drops the WebView reference.
 */
package com.fenneLin.ad;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.fenneLin.adinit.YmAdInitializer;
import com.fenneLin.R;
import com.fenneLin.utils.AdItemParams;
import com.fenneLin.utils.AdLog;
import com.fenneLin.utils.AdUtils;
import com.fenneLin.utils.EventBus;
import com.fenneLin.utils.StringUtils;
import com.fenneLin.views.CommonWebView;
import com.fenneLin.views.NativeAdUtil;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class WebViewAdManager implements FeedAdLoader.AdLoadListener {
    /**
     * Pixel heights at or below these limits are treated as not yet laid out and are not reported.
     * A container with a close button needs more room before its height counts.
     */
    private static final int MIN_HEIGHT_WITH_CLOSE = AdUtils.dp(90);
    private static final int MIN_HEIGHT = AdUtils.dp(50);
    private CommonWebView webView;
    /**
     * The visible horizontal range in page units. updateViewport sets it from the page; the start
     * value is view width over scale, so 1080 px at scale 3 gives 360.
     */
    private float viewportX;
    private float viewportWidth;
    /**
     * Keyed by the page's containerId. findContainer, removeContainer and reloadAd match by the ad
     * item's name instead.
     */
    private Map<String, AdContainerInfo> containers = new HashMap<>();

    public WebViewAdManager(CommonWebView webView) {
        this.webView = webView;
        viewportX = 0;
        viewportWidth = webView.getWidth() / webView.getScale();
    }

    /**
     * 广告收起
     */
    private void collapseContainer(AdContainerInfo ac) {
        // Does nothing unless the container view is still attached, so the page gets a zero height
        // at most once per attached view. release() also destroys the container's loader.
        if (ac == null) {
            return;
        }
        // 广告已经从webview移除了就不进行回调
        if (ac.getContainerView() != null && ac.getContainerView().getParent() != null) {
            notifyHeightChanged(ac.getContainerId(), 0);
            ac.release();
        }
    }

    /**
     * Acts only while the container has no view yet, so the several loader callbacks that call
     * this attach the ad once. Until the page reports a position, the view starts at the default
     * heightPx, 5000 page units times scale, which places it below the visible area.
     */
    private void attachAdView(final AdContainerInfo containerInfo, final View adView, int adViewHeight, boolean isConstraint) {
        if (adView != null && containerInfo != null && containerInfo.getContainerView() == null) {
            LayoutInflater inflater = (LayoutInflater) YmAdInitializer.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            RelativeLayout layout = (RelativeLayout) inflater.inflate(AdUtils.getResId(R.layout.ym_sdk_container, "ym_sdk_container", "layout"), null);
            // For constrained ads, a tap anywhere on the ad view goes to the loader's click
            // handling.
            if (isConstraint) {
                adView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        containerInfo.getAdBuilder().handleClick(adView);
                    }
                });
            }
            View readView = layout.findViewById(AdUtils.getResId(R.id.ym_sdk_ad_read_tv, "ym_sdk_ad_read_tv", "id"));
            // The continue-reading button only calls the page hook, and only if the page defines
            // it and the WebView is alive.
            readView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    AdLog.d("SdkAdsMgr", "vvvvvvvvvvvvvvvvvvv, continue read click");
                    // 点击继续继续阅读
                    if (webView != null && !webView.isDestroyed()) {
                        try {
                            String js = String.format("javascript:if(window.onContinueBtnClick){window.onContinueBtnClick()}");
                            webView.loadJavascript(js);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
            ViewGroup parent = layout.findViewById(AdUtils.getResId(R.id.ym_sdk_ad_rl, "ym_sdk_ad_rl", "id"));
            parent.addView(adView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, adViewHeight));
            containerInfo.setContainerView(layout);
            // heightPx is a top offset in page units; multiplying by scale gives view pixels, so
            // 120 at scale 2.5 gives 300.
            layout.setTranslationY(containerInfo.getHeightPx() * webView.getScale());
            webView.addAdView(layout);
        }
    }

    /**
     * 通知广告容器的高度变化
     */
    private void notifyHeightChanged(String id, float height) {
        if (webView != null && !webView.isDestroyed()) {
            try {
                JSONObject object = new JSONObject();
                object.put("containerId", id);
                // Converts view pixels back to page units, so 300 px at scale 3 is reported as
                // 100.
                object.put("height", height / webView.getScale());
                String js = String.format("javascript:if(window.onHeightChange){window.onHeightChange(%s)}", object.toString());
                webView.loadJavascript(js);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns the first container whose ad name equals the item's name, ignoring case. When two
     * containers share a name, which one is returned depends on HashMap iteration order and is not
     * defined.
     */
    private AdContainerInfo findContainer(BookInfo item) {
        Collection<AdContainerInfo> values = containers.values();
        for (AdContainerInfo ac : values) {
            if (ac.getAdItem().getName().equalsIgnoreCase(item.getName())) {
                return ac;
            }
        }
        return null;
    }

    /**
     * 广告失败
     */
    private void sendAdFailed(AdContainerInfo adContainerInfo) {
        if (webView == null || webView.isDestroyed() || adContainerInfo == null) {
            return;
        }
        // Collapses the container first, then uses the closed flag so the failure callback reaches
        // the page at most once for each container.
        collapseContainer(adContainerInfo);
        // 通知js接口，打开失败
        if (adContainerInfo.isClosed()) {
            return;
        }
        String adUnitId = adContainerInfo.getAdItem().getName();
        NativeAdUtil.getInstance().reportAdEvent(adUnitId, 1);
        adContainerInfo.setClosed(true);
        try {
            JSONObject struct = new JSONObject();
            struct.put("resultCode", "997");
            JSONArray array = new JSONArray();
            array.put(adContainerInfo.getAdItem().getId());
            struct.put("fas", array);
            // The page-chosen callback name is placed unquoted into the script, both as the
            // existence test and as the function called.
            String js = String.format("javascript:if(%s){%s(%s)}", adContainerInfo.getCallbackName(), adContainerInfo.getCallbackName(), struct.toString());
            webView.loadJavascript(js);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 广告创建成功
     */
    private void sendAdLoaded(AdContainerInfo adContainerInfo) {
        // Callers reach this after attachAdView, so containerView is set whenever containerInfo is
        // non-null. Unlike sendAdFailed, this does not set the closed flag.
        if (webView == null || webView.isDestroyed() || adContainerInfo == null) {
            return;
        }
        // 通知js接口，显示广告
        if (adContainerInfo.isClosed()) {
            return;
        }
        String adUnitId = adContainerInfo.getAdItem().getName();
        NativeAdUtil.getInstance().reportAdEvent(adUnitId, 0);
        // Depends on the inflated layout's child order: child 0 takes the background, and child 1
        // is the close button shown only when requested.
        adContainerInfo.getContainerView().getChildAt(0).setBackgroundResource(AdUtils.getResId(R.drawable.ym_sdk_container_bg, "ym_sdk_container_bg", "drawable"));
        if (adContainerInfo.isCloseButton()) {
            adContainerInfo.getContainerView().getChildAt(1).setVisibility(View.VISIBLE);
        }
        try {
            JSONObject struct = new JSONObject();
            struct.put("resultCode", "998");
            JSONArray array = new JSONArray();
            JSONObject ext = adContainerInfo.getAdItem().getExtra();
            if(ext != null) {
                array.put(ext);
            }
            struct.put("ads", array);
            String js = String.format("javascript:if(%s){%s(%s)}", adContainerInfo.getCallbackName(), adContainerInfo.getCallbackName(), struct.toString());
            webView.loadJavascript(js);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 从容器管理表中删除广告容器
     */
    private AdContainerInfo removeContainer(BookInfo item) {
        // Removing during keySet iteration does not throw here, because the loop returns right
        // after the removal.
        Set<String> keySet = containers.keySet();
        for (String k : keySet) {
            AdContainerInfo tmp = containers.get(k);
            if (tmp.getAdItem().getName().equalsIgnoreCase(item.getName())) {
                containers.remove(k);
                return tmp;
            }
        }
        return null;
    }

    /**
     * 请求广告位置
     */
    private void requestAdPosition(String id) {
        if (webView != null && !webView.isDestroyed()) {
            try {
                // The id is wrapped in single quotes inside the script, so the page receives it as
                // a string.
                String js = String.format("javascript:if(window.getAdPosition){window.getAdPosition('%s')}", id);
                webView.loadJavascript(js);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 广告关闭
     */
    @Override
    public void onAdClosed(BookInfo adItem, View view) {
        if (webView == null || webView.isDestroyed()) {
            return;
        }
        // Collapses the view but keeps the entry in the map, so later position and layout updates
        // still see this container.
        AdContainerInfo adContainerInfo = findContainer(adItem);
        collapseContainer(adContainerInfo);
    }

    /**
     * 广告创建，回调js接口，显示广告
     */
    @Override
    public void onAdLoaded(final BookInfo adItem, View adView, int adViewHeight, boolean isConstraint) {
        if (adView == null || webView == null || webView.isDestroyed()) {
            return;
        }
        AdContainerInfo containerInfo = findContainer(adItem);
        attachAdView(containerInfo, adView, adViewHeight, isConstraint);
        sendAdLoaded(containerInfo);
    }

    /**
     * 广告渲染失败，通知js
     */
    @Override
    public void onRenderFail2(BookInfo item) {
        if (webView == null || webView.isDestroyed()) {
            return;
        }
        // Removed from the map before the page is told, so later callbacks for this item find no
        // container.
        AdContainerInfo adContainerInfo = removeContainer(item);
        sendAdFailed(adContainerInfo);
    }

    /**
     * 广告加载失败，通知js
     */
    @Override
    public void onAdFailed(BookInfo item) {
        if (webView == null || webView.isDestroyed()) {
            return;
        }
        AdContainerInfo adContainerInfo = removeContainer(item);
        sendAdFailed(adContainerInfo);
    }

    /**
     * 广告点击
     */
    @Override
    public void onAdClicked2(BookInfo adItem, View view) {
        // Records the click, hands the item to the WebView and posts a click event. Unlike the
        // other callbacks, this one does not check the WebView first.
        AdManager.getInstance().trackAdClick(adItem);
        webView.setAdItem(adItem);
        EventBus.getInstance().post(new AdItemParams(true));
    }

    /**
     * 触发js端的布局事件并计算布局高度
     */
    public void onGlobalLayout() {
        // getHeight2 holds the last reported height. A container reports only when its height
        // changes and exceeds its minimum; with a close button, 200 px is sent once, and a later
        // 200 px or any height at or below MIN_HEIGHT_WITH_CLOSE is skipped.
        try {
            AdLog.d("SdkAdsMgr", "vvvvvvvvvvvvvvvvvvv, onGlobalLayout begin");
            Collection<AdContainerInfo> values = containers.values();
            for (AdContainerInfo ac : values) {
                if (ac.getContainerView() == null) {
                    continue;
                }
                int height = ac.getContainerView().getHeight();
                if (height <= 0 ||  height <= (ac.isCloseButton() ? MIN_HEIGHT_WITH_CLOSE : MIN_HEIGHT) || height == ac.getHeight2()) {
                    continue;
                }
                ac.setHeight(height);
                AdLog.d("SdkAdsMgr", String.format("vvvvvvvvvvvvvvvvvvv, onGlobalLayout containerId=%s, height=%d", ac.getContainerId(), height));
                notifyHeightChanged(ac.getContainerId(), height);
            }
            AdLog.d("SdkAdsMgr", "vvvvvvvvvvvvvvvvvvv, onGlobalLayout end");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the page to reload an ad by name when some container holds that item. Returns false for
     * null or unknown items, and no JavaScript runs in that case.
     */
    public boolean reloadAd(BookInfo item) {
        if (item == null) {
            return false;
        }
        Collection<AdContainerInfo> values = containers.values();
        for (AdContainerInfo ac : values) {
            if (ac.getAdItem().getName().equalsIgnoreCase(item.getName())) {
                String js = String.format("javascript:if(window.reloadAd){window.reloadAd('%s')}", item.getName());
                webView.loadJavascript(js);
                return true;
            }
        }
        return false;
    }


    public void loadAd(BookInfo config, String callbackName, String containerId, boolean isClose) {
        // Loading into an id that is already in use releases the old container and reports zero
        // height before the new one replaces it.
        AdContainerInfo ac = containers.remove(containerId);
        if (ac != null) {
            try {
                ac.release();
            } catch (Throwable e) {
                e.printStackTrace();
            }
            notifyHeightChanged(ac.getContainerId(), 0);
        }
        FeedAdLoader feedAdLoader = new FeedAdLoader(this);
        ac = new AdContainerInfo().setAdBuilder(feedAdLoader).setAdItem2(config).setContainerId(containerId).setCloseButton(isClose).setCallbackName(callbackName);
        containers.put(containerId, ac);
        // The ad width is screen width minus two horizontal margins and two background paddings;
        // for example, 1080 − 2×24 − 2×12 = 1008 px.
        float width = AdUtils.getScreenWidth(webView.getContext()) - YmAdInitializer.getAppContext().getResources()
                .getDimension(AdUtils.getResId(R.dimen.ym_sdk_ad_margin_horizontal, "ym_sdk_ad_margin_horizontal", "dimen")) * 2 - YmAdInitializer.getAppContext().getResources()
                .getDimension(AdUtils.getResId(R.dimen.ym_sdk_ad_bg_padding, "ym_sdk_ad_bg_padding", "dimen")) * 2;
        feedAdLoader.loadAd(webView.getContext(), config, width);
    }

    /**
     * Only reveals containers whose stored horizontal position lies in [x, x+width); it never
     * hides any. A missing field gives NaN, and every range test then fails.
     */
    public void updateViewport(String js) {
        try {
            JSONObject object = new JSONObject(js);
            viewportX = (float) object.optDouble("x");
            viewportWidth = (float) object.optDouble("width");
            Collection<AdContainerInfo> collection = containers.values();
            for (AdContainerInfo ac : collection) {
                if (ac.getContainerView() == null) {
                    continue;
                }
                if (ac.getPositionY() >= viewportX && ac.getPositionY() < viewportX + viewportWidth) {
                    ac.getContainerView().setTranslationY(ac.getHeightPx() * webView.getScale());
                    ac.setVisible(true);
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void updateAdPosition(String js) {
        if (StringUtils.isEmpty(js)) {
            return;
        }
        try {
            JSONObject object = new JSONObject(js);
            // A negative code means the page has no usable position. A missing code reads as 0, so
            // the update goes ahead.
            int code = object.optInt("code");
            if (code < 0) {
                return;
            }
            String id = object.optString("containerId");
            // The horizontal offset is kept as positionY and tested against the viewport's x
            // range. The vertical offset comes from absoluteTop, or from y when absoluteTop is
            // absent.
            float positionY = (float) object.optDouble("absoluteLeft");
            float absoluteTop = (float) object.optDouble(object.has("absoluteTop") ? "absoluteTop" : "y");
            AdContainerInfo ac = containers.get(id);
            if (ac != null && ac.getContainerView() != null) {
                // Rounded to whole units, unchanged left and top offsets return early, so repeated
                // position reports do not re-apply the same translation or toggle visibility.
                if (Math.round(absoluteTop) == Math.round(ac.getHeightPx()) && Math.round(positionY) == Math.round(ac.getPositionY())) {
                    return;
                }
                ac.setPositionY(positionY).setHeightPx(absoluteTop);
                RelativeLayout view = ac.getContainerView();
                // With a viewport from 0 to 360, an absoluteLeft of 400 is outside it. A container
                // shown before is parked 5000 page units down; one already hidden is left as it
                // is.
                if (positionY >= viewportX && positionY < viewportX + viewportWidth) {
                    view.setTranslationY(absoluteTop * webView.getScale());
                    ac.setVisible(true);
                } else if (ac.isVisible()) {
                    // 不在可视区域内，移出屏幕
                    ac.setVisible(false);
                    view.setTranslationY(5000 * webView.getScale());
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends one position request to the page for each registered container.
     */
    public void requestAllPositions() {
        Collection<AdContainerInfo> values = containers.values();
        for (AdContainerInfo ac : values) {
            requestAdPosition(ac.getContainerId());
        }
    }

    /**
     * Parks every shown container far below the content and clears its visible flag.
     * updateAdPosition or updateViewport can bring it back later.
     */
    public void hideOffscreenAds() {
        Collection<AdContainerInfo> values = containers.values();
        for (AdContainerInfo ac : values) {
            if (ac.getContainerView() == null || !ac.isVisible()) {
                continue;
            }
            ac.getContainerView().setTranslationY(5000 * webView.getScale());
            ac.setVisible(false);
        }
    }

    /**
     * callbackId is a JSON array of container ids. A non-empty array affects only those ids. An
     * empty or unparsable value falls through to every container. true makes the mask view
     * invisible, and false makes it visible.
     */
    public void setMaskVisible(boolean isVisible, String callbackId) {
        try {
            JSONArray array = new JSONArray(callbackId);
            if (array.length() > 0) {
                for (int i = 0; i < array.length(); i++) {
                    String id = array.getString(i);
                    AdContainerInfo ac = containers.get(id);
                    if (ac == null || ac.getContainerView() == null) {
                        continue;
                    }
                    ac.getContainerView().findViewById(AdUtils.getResId(R.id.ym_sdk_mask, "ym_sdk_mask", "id")).setVisibility(isVisible ? View.INVISIBLE : View.VISIBLE);
                }
                return;
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        Collection<AdContainerInfo> values = containers.values();
        for (AdContainerInfo ac : values) {
            if (ac.getContainerView() == null) {
                continue;
            }
            ac.getContainerView().findViewById(AdUtils.getResId(R.id.ym_sdk_mask, "ym_sdk_mask", "id")).setVisibility(isVisible ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Each container is released in its own try block, so one failure does not stop the rest
     * before the map is cleared. With isDestroy, the WebView reference is dropped, and later calls
     * that check it for null return early.
     */
    public void releaseAll(boolean isDestroy) {
        Collection<AdContainerInfo> values = containers.values();
        for (AdContainerInfo ac : values) {
            try {
                ac.release();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        containers.clear();
        if (isDestroy) {
            this.webView = null;
        }
    }

    @Override
    public void onAdExposed(BookInfo item, View view) {
        AdManager.getInstance().trackAdExposure(item);
    }

    @Override
    public void onAdViewCreated(BookInfo item, View adView, int adViewHeight, boolean isConstraint) {
        if (adView == null || webView == null || webView.isDestroyed()) {
            return;
        }
        AdContainerInfo containerInfo = findContainer(item);
        attachAdView(containerInfo, adView, adViewHeight, isConstraint);
    }

    @Override
    public void onAdRendered(BookInfo item, View adView, int adViewHeight, boolean isConstraint) {
        if (adView == null || webView == null || webView.isDestroyed()) {
            return;
        }
        AdContainerInfo containerInfo = findContainer(item);
        attachAdView(containerInfo, adView, adViewHeight, isConstraint);
        sendAdLoaded(containerInfo);
    }

    /**
     * 广告容器信息类
     */
    public static class AdContainerInfo {
        private BookInfo adItem;
        /**
         * The last pixel height reported to the page, compared in onGlobalLayout so the same
         * height is not reported twice.
         */
        private int height;
        private float heightPx = 5000;
        private float positionY = -100;
        private String containerId;
        private boolean visible;
        private boolean closed;
        private boolean closeButton;
        private FeedAdLoader adBuilder;
        private RelativeLayout containerView;
        private String callbackName;

        public boolean isVisible() {
            return visible;
        }

        public AdContainerInfo setVisible(boolean visible) {
            this.visible = visible;
            return this;
        }

        public String getContainerId() {
            return containerId;
        }

        public AdContainerInfo setCallbackName(String callbackName) {
            this.callbackName = callbackName;
            return this;
        }

        public String getCallbackName() {
            return callbackName;
        }

        public boolean isCloseButton() {
            return closeButton;
        }

        public AdContainerInfo setCloseButton(boolean closeButton) {
            this.closeButton = closeButton;
            return this;
        }

        public AdContainerInfo setClosed(boolean hasClosed) {
            this.closed = hasClosed;
            return this;
        }

        public AdContainerInfo setContainerId(String containerId) {
            this.containerId = containerId;
            return this;
        }

        public BookInfo getAdItem() {
            return adItem;
        }

        public AdContainerInfo setAdItem2(BookInfo adItem) {
            this.adItem = adItem;
            return this;
        }

        public float getPositionY() {
            return positionY;
        }

        public float getHeightPx() {
            return heightPx;
        }

        public AdContainerInfo setPositionY(float positionY) {
            this.positionY = positionY;
            return this;
        }

        public AdContainerInfo setHeight(int height) {
            this.height = height;
            return this;
        }

        public int getHeight2() {
            return height;
        }

        public boolean isClosed() {
            return closed;
        }

        public AdContainerInfo setHeightPx(float heightPx) {
            this.heightPx = heightPx;
            return this;
        }

        public AdContainerInfo setContainerView(RelativeLayout containerView) {
            this.containerView = containerView;
            return this;
        }

        public RelativeLayout getContainerView() {
            return containerView;
        }

        /**
         * Detaches the view from its parent and destroys the loader, nulling both, so a second
         * call only detaches nothing and destroys nothing.
         */
        public void release() {
            if (containerView != null && containerView.getParent() != null) {
                ((ViewGroup) containerView.getParent()).removeView(containerView);
            }
            containerView = null;
            if (adBuilder != null) {
                adBuilder.destroy();
                adBuilder = null;
            }
        }

        public AdContainerInfo setAdBuilder(FeedAdLoader adBuilder) {
            this.adBuilder = adBuilder;
            return this;
        }

        public FeedAdLoader getAdBuilder() {
            return adBuilder;
        }
    }
}
