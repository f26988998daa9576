/*
 * Declares the home screen's MVP pair. The presenter fetches user info, home data, details and
 * rewards. The view receives each result through its own show method, or gets feedback as a toast,
 * message or error string.
 */
package com.game.cytk.mvc.contract;

import com.game.cytk.base.mvp.imp.BaseView;
import com.game.cytk.base.mvp.imp.IBasePresenter;
import com.game.cytk.net.bean.HomeDetailBean;
import com.game.cytk.net.bean.HomeRewardBean;
import com.game.cytk.net.bean.HomeRewardListBean;
import com.game.cytk.net.bean.MineInfo;

public interface HomeContract {

    // 首页
    interface HomeView extends BaseView {

        // -- 数据回调
        void showUserInfo(MineInfo bean);

        void showDetail(HomeDetailBean homeDetailBean);

        void showReward(HomeRewardBean homeRewardBean);

        void showRewardList(HomeRewardListBean homeRewardListBean);

        // -- 交互提示
        void showToast(String content);

        void showMessage(String message);

        void showError(String message);

    }

    // 首页 Presenter
    interface Presenter extends IBasePresenter {

        void getUserInfo();

        void loadHomeData(); // 首页初始化数据

        /**
         * All three filters are passed as strings, in the order order id, page, category.
         */
        void loadDetail(String orderId, String page, String category);

        void loadRewards();
    }
}
