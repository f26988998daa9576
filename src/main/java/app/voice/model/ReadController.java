package app.voice.model;

import androidx.annotation.NonNull;

import app.voice.api.AnimationValue;
import render.CircleRenderer;

import com.meltara.speech.state.ViewStyle;

/**
 * 朗读控制器，持有 ViewStyle 以及由它创建的渲染器和相关回调。
 */
public class ReadController {

    /** 关联的 ViewStyle */
    public ViewStyle sdkContext;

    public AnimationValue animationValue;

    /** 由 ViewStyle 创建的渲染器 */
    public CircleRenderer adapter;

    /** 错误码回调 */
    public ErrorCallback controller;

    public interface ErrorCallback {
        void onErrorCode(int code);
    }

    /**
     * animationValue and controller are not set here and stay null until assigned.
     */
    public ReadController(@NonNull ViewStyle viewStyle) {
        this.sdkContext = viewStyle;
        // The renderer is built from the same ViewStyle kept in sdkContext.
        this.adapter = new CircleRenderer(viewStyle);
    }

}
