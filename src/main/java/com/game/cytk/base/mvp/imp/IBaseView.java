package com.game.cytk.base.mvp.imp;

/**
 * The screen side of MVP as the base activities implement it (a BaseView).
 */
public interface IBaseView extends BaseView {
}
