package com.game.cytk.net.bean;

/**
 * Home reward list (homeRewardList); no caller reads a field of it.
 */
public class HomeRewardListBean {
}
