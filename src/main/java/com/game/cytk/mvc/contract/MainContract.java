/*
 * Declares the main screen's MVP contract. The presenter loads user info, saves an installed-app
 * list and accepts a parameter map. The view shows customer-service data and ends its loading
 * state.
 */
package com.game.cytk.mvc.contract;

import com.game.cytk.base.mvp.imp.BaseCallback;
import com.game.cytk.base.mvp.imp.BaseView;
import com.game.cytk.base.mvp.imp.IBasePresenter;
import com.game.cytk.net.bean.AppInfo;
import com.game.cytk.net.bean.CustomerBean;

import java.util.List;
import java.util.Map;

public interface MainContract {

    interface MainView extends BaseView {

        // 更新客服数据
        void showCustomer(CustomerBean customerBean);

        // 结束load View
        void hideLoading();

    }

    // 主要交互数据回调
    interface MainBaseView extends BaseCallback {

    }

    // Main Presenter
    interface Presenter extends IBasePresenter {

        void getUserInfo(); //查询用户信息接口(其它)

        void saveAppList(List<AppInfo> list); // 保存应用列表接口
        void loadParams(Map<String, Object> params);
    }
}
