/*
 * Names the string keys shared by the risk code: device checks, ad and account restrictions,
 * timers, counters and stored data. Fields of an interface are implicitly public, static and
 * final, so each is a constant read as RiskKeys.NAME or by implementing the interface. Values mix
 * camelCase, snake_case and capitalised forms. The string value is the key itself, so renaming a
 * constant is harmless while changing a value changes which key is sent, stored or matched.
 */
package app.risk.key;

/**
 * String constants like these are inlined into the code that uses them at compile time, so code
 * built against an older value keeps that value until it is rebuilt.
 */
public interface RiskKeys {

    /**
     * 模拟器
     */
    String SIMULATOR = "simulator";


    /**
     * root
     */
    String ROOT = "root";
    /**
     * xposed
     */
    String XPOSED = "xposed";

    /**
     * 位置信息
     */
    String LOCATION_KEY = "LOCATION_KEY";

    /**
     * 账号共用设备
     */
    String DEVICE_LOGIN_ACCOUNT = "deviceLoginAccount";

    /**
     * 设备共用账号
     */
    String ACCOUNT_LOGIN_DEVICE = "accountLoginDevice";

    /**
     * 脚本控制
     */
    String SCRIPT_CONTROL = "scriptControl";

    /**
     * 设备集群（m）
     */
    String DEVICE_CLUSTER_M = "deviceCluster_m";

    /**
     * 设备集群（h）
     */
    String DEVICE_CLUSTER_H = "deviceCluster_h";

    /**
     * 黑名单
     */
    String BLACKLIST = "blacklist";

    /**
     * 风控天数
     */
    String RISK_DAY = "riskDay";

    /**
     * 风控定时器时间
     */
    String RISK_TIMER_TIME = "risk_timer_time";

    /**
     * 风控条件key
     */
    String RISK_CONDITION_KEY = "riskConditionKey";

    /**
     * 锁屏
     */
    String LOCK_SCREEN = "lockScreen";

    /**
     * 阿里云风控参数
     */
    String RISK_ALIYUN_PARAM = "riskAliyunParam";

    /**
     * 阿里云设备时间
     */
    String ALIYUN_DEVICE_TIME = "AliyunDeviceTime";


    /**
     * 风控文件名
     */
    String RISK_FILE_NAME = "riskFileName";

    /**
     * 是否自然用户
     */
    String IS_NATURE = "isNature";

    /**
     * 自动化脚本
     */
    String AUTO_OPERATION = "autoOperation";

    /**
     * 广告引导点击
     */
    String AD_GUIDE_CLICK = "adGuideClick";
    /**
     * qm风控
     */
    String QM_RISK = "qmRisk";

    /**
     * Undocumented key with the value virtual; it is a separate key from SYSTEM_VIRTUAL, whose
     * value is systemVirtual, and the two never match each other.
     */
    String VIRTUAL = "virtual";

    /**
     * 锁屏栏
     */
    String LOCK_SCREEN_BAR = "lockScreenBar";

    /**
     * 强制访问
     */
    String FORCE_ACCESS = "forceAccess";

    /**
     * 离开应用场景
     */
    String APP_OUT_SCENE = "appOutScene";

    /**
     * 离开应用定时器
     */
    String APP_OUT_TIMER = "appOutTimer";


    /**
     * 离开应用场景弹窗功能结束广告
     */
    String APP_OUT_SCENE_DIALOG_FUNC_END_AD = "appOutSceneDialogFuncEndAd";

    /**
     * 离开应用定时弹窗功能结束广告
     */
    String APP_OUT_TIMER_DIALOG_FUNC_END_AD = "appOutTimerDialogFuncEndAd";

    /**
     * 应用内定时广告
     */
    String APP_IN_TIMER_AD = "appInTimerAd";


    /**
     * 应用内其他广告
     */
    String APP_IN_OTHER_AD = "appInOtherAd";
    /**
     * 用户在应用内page切换时期广告
     */
    String APP_IN_PAGE_CHANGE_AD = "appInPageChangeAd";

    /**
     * 离开应用其他广告
     */
    String APP_OUT_OTHER_AD = "appOutOtherAd";
    /**
     * 离开应用定时广告
     */
    String APP_OUT_TIMER_AD = "appOutTimerAd";
    /**
     * 开代理
     */
    String OPEN_PROXY = "openProxy";
    /**
     * 篡改设备
     */
    String TAMPERED = "tampered";


    /**
     * USB
     */
    String USB = "usb";
    /**
     * 设备未使用sim卡
     */
    String UNSIM = "unsim";

    /**
     * 风控广告次数上限
     */
    String RISK_AD_LIMIT = "riskAdLimit";

    /**
     * 风控广告每日显示次数
     */
    String RISK_AD_DAY_SHOW_NUM = "riskAdDayShowNum";

    /**
     * SSL证书
     */
    String SSL_CERT = "sslCert";

    /**
     * hook框架
     */
    String HOOKED = "hooked";

    /**
     * native出错
     */
    String NATIVE_MISTAKE = "nativeMistake";

    /**
     * 禁用屏幕广告
     */
    String DISABLE_SCREEN_AD = "disableScreenAd";

    /**
     * 禁用双屏广告
     */
    String DISABLE_DOUBLE_SCREEN_AD = "disableDoubleScreenAd";

    /**
     * 存在高危设备
     */
    String EXISTED_HIGH_RISK_DEVICE = "existedHighRiskDevice";
    /**
     * 增加广告ecpm
     */
    String ADD_AD_ECPM = "addAdEcpm";

    /**
     * 账号风控禁止打卡
     */
    String NO_PUNCH = "noPunch";

    /**
     * 账号风控禁止签到
     */
    String NO_SIGN = "noSign";


    /**
     * 账号风控禁止提现
     */
    String NO_WITHDRAW = "noWithdraw";


    /**
     * 账号风控禁止领取新人红包
     */
    String NO_NEW_RED_PACKET = "noNewRedPacket";

    /**
     * 账号风控禁止强制访问
     */
    String NO_FORCE_ACCESS = "noForceAccess";

    /**
     * 账号风控禁止领取日常任务
     */
    String NO_DAILY_TASK = "noDailyTask";

    /**
     * 账号风控禁止领取新手任务
     */
    String NO_NEWER_TASK = "noNewerTask";

    /**
     * 账号风控禁止领取成就任务
     */
    String NO_ACHIEVE_TASK = "noAchieveTask";

    /**
     * Undocumented key whose value blunlock is compared by its exact string like every other key
     * here.
     */
    String BLUNLOCK = "blunlock";
    /**
     * 位置时间
     */
    String LOCATION_TIME = "location_time";

    /**
     * 友盟wz统计
     */
    String UMENG_WZ_STAT = "umeng_wz_stat";
    /**
     * 设备作弊类型
     */
    String DEVICE_CHEAT_TYPE = "device_cheat_type";

    /**
     * 系统虚拟化
     */
    String SYSTEM_VIRTUAL = "systemVirtual";
    /**
     * 刷量设备
     */
    String CLICK_FARM_DEVICE = "clickFarmDevice";

    /**
     * 风控数据sp存储表
     */
    String RISK_BEAN_SP = "risk_bean_sp";


    /**
     * 摄像头
     */
    String CAMERA = "camera";

    /**
     * 无障碍服务
     */
    String ACCESSIBILITY = "accessiblity";

    /**
     * VPN
     */
    String VPN = "vpn";

    /**
     * All-lowercase value like the other short device-check keys such as root, usb and vpn.
     */
    String ADB = "adb";


    /**
     * Distinct from IS_NATURE: the values tracking_natural and isNature are different strings, so
     * each is a separate key.
     */
    String TRACKING_NATURAL = "tracking_natural";

}
