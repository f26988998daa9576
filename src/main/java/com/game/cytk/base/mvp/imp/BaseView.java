package com.game.cytk.base.mvp.imp;

import android.app.Activity;

/**
 * What a presenter may ask of its screen.
 */
public interface BaseView {
    void showToast(String msg);

    void showToast(int msg);

    Activity getAct();

    void showLoadingView();

    void showErrorView();

    void showNoNetworkView();
}
