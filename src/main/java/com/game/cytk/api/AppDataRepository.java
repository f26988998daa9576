package com.game.cytk.api;

import com.dallanor.common.net.bean.ResultBean;
import com.game.cytk.net.bean.DynamicConfig;
import com.game.cytk.net.bean.VersionBean;
import com.velraria.core.utils.ParamSigner;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sj.mblog.Logger;
import app.risk.util.RiskUtils;

public class AppDataRepository {
    /**
     * Eager singleton, built when the class loads, so every caller shares one apiService.
     */
    private static final AppDataRepository instance = new AppDataRepository();

    public static AppDataRepository getInstance() {
        return instance;
    }

    /**
     * Read once when the singleton is constructed; later lookups through ApiManager are not
     * reflected here.
     */
    public ApiService apiService = ApiManager.Companion.getService();

    public Observable<ResultBean> fetchAppList() {
        return apiService.getVideoNum(ParamSigner.signDefaultParams());
    }

    public Observable<DynamicConfig> fetchDynamicConfig() {
        // An exception thrown by getJavaBean inside map ends the stream with onError rather than
        // reaching the caller directly.
        return apiService.getDyncCfg(ParamSigner.signDefaultParams())
                .map(res->res.getJavaBean(DynamicConfig.class));
    }

    public Observable<ResultBean> fetchPackageStatus(List<String> packageName) {
        Map<String, Object> map = new HashMap<>();
        // An empty list returns null instead of an Observable, so callers must null-check before
        // subscribing; a null list throws here.
        if (packageName.size() == 0) {
            return null;
        }
        map.put("packageList", packageName);
        return apiService.reportPkgNames(ParamSigner.signParams(map));
    }

    public Observable<VersionBean> fetchVersion() {
        return apiService.checkVersion(ParamSigner.signDefaultParams())
                .map(res->res.getJavaBean(VersionBean.class));
    }

    public Observable<ResultBean> checkDomains() {
        Logger.log("APPData domainCheck");
        Map<String, Object> map = new HashMap<>();
        // Computed synchronously when this method is called, not when the returned Observable is
        // subscribed.
        map.put("list", RiskUtils.INSTANCE.checkDomainName());
        return apiService.reportDomainCheck(ParamSigner.signParams(map));
    }

    public Observable<ResultBean> fetchNotice() {
        return apiService.getBlackInfo(ParamSigner.signDefaultParams());
    }

    public Observable<Object> reportUpgrade(int versionId,int appVersionCode,int type){
        HashMap<String, Object> map = new HashMap<>();
        map.put("appVersionId",versionId);
        map.put("appVersionCode",appVersionCode);
        map.put("opt",type);
        return apiService.reportUpgradeStat(ParamSigner.signParams(map))
                .map(res -> res.getJavaBean(Object.class));
    }
}
