package com.game.cytk.base.mvp.imp;

/** Base of the views that only hear back from a presenter (MainContract.MainBaseView); no member is called on it. */
public interface BaseCallback {
}
