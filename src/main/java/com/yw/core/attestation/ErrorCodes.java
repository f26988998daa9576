/*
 * Groups integer status and error codes with two decoded strings; the class is package-private, so
 * only code in its package can use it. Small non-negative CODE_ values sit beside negative error
 * codes laid out in blocks by magnitude (-75xxx, -76xxx, -80xxx, -82xxx), so the sign alone
 * separates a status from an error.
 */
package com.yw.core.attestation;

import com.hz.sdk.core.StringDecoder;

/**
 * 错误码定义类
 */
class ErrorCodes {

    /**
     * Private, so these two values are visible only here; the public codes of each block lie just
     * below them, as -80001 lies below -80000.
     */
    private static final int ERROR_CODE_80000 = -80000;
    private static final int ERROR_CODE_82000 = -82000;

    /**
     * Unlike the int fields, these are set by a method call during class initialization, so they
     * are not compile-time constants and callers read them at run time instead of having them
     * inlined.
     */
    public static final String STRING_1 = StringDecoder.decode("", "");

    public static final String STRING_2 = StringDecoder.decode("", "");

    /**
     * Pairs such as CODE_1_A and CODE_1_B share one value, so a comparison cannot tell them apart
     * and a switch cannot list both as case labels without a duplicate-label compile error.
     */
    public static final int CODE_0 = 0;
    public static final int CODE_1_A = 1;
    public static final int CODE_1_B = 1;
    public static final int CODE_2 = 2;
    public static final int CODE_3_A = 3;
    public static final int CODE_3_B = 3;
    public static final int CODE_4 = 4;
    public static final int CODE_6 = 6;
    public static final int CODE_7 = 7;

    /**
     * Each static final int here is a compile-time constant that Java inlines into calling
     * classes, so a changed value only takes effect in callers that are recompiled.
     */
    public static final int ERROR_CODE_75008 = -75008;
    public static final int ERROR_CODE_75009 = -75009;

    public static final int ERROR_CODE_76000 = -76000;
    public static final int ERROR_CODE_76002 = -76002;
    public static final int ERROR_CODE_76003 = -76003;

    public static final int ERROR_CODE_80001 = -80001;
    public static final int ERROR_CODE_80002 = -80002;
    public static final int ERROR_CODE_80003 = -80003;
    public static final int ERROR_CODE_80005 = -80005;
    public static final int ERROR_CODE_80006 = -80006;
    public static final int ERROR_CODE_80010 = -80010;

    public static final int ERROR_CODE_80200 = -80200;
    public static final int ERROR_CODE_80203 = -80203;

    public static final int ERROR_CODE_80303 = -80303;
    public static final int ERROR_CODE_80305 = -80305;

    public static final int ERROR_CODE_80400 = -80400;
    public static final int ERROR_CODE_80401 = -80401;
    public static final int ERROR_CODE_80402 = -80402;

    public static final int ERROR_CODE_80503 = -80503;
    public static final int ERROR_CODE_80504 = -80504;
    public static final int ERROR_CODE_80505 = -80505;
    public static final int ERROR_CODE_80506 = -80506;
    public static final int ERROR_CODE_80507 = -80507;
    public static final int ERROR_CODE_80508 = -80508;
    public static final int ERROR_CODE_80509 = -80509;

    public static final int ERROR_CODE_80702 = -80702;
    public static final int ERROR_CODE_80703 = -80703;
    public static final int ERROR_CODE_80705 = -80705;
    public static final int ERROR_CODE_80706 = -80706;
    public static final int ERROR_CODE_80709 = -80709;
    public static final int ERROR_CODE_80710 = -80710;
    public static final int ERROR_CODE_80711 = -80711;
    public static final int ERROR_CODE_80712 = -80712;
    public static final int ERROR_CODE_80713 = -80713;
    public static final int ERROR_CODE_80715 = -80715;
    public static final int ERROR_CODE_80716 = -80716;
    public static final int ERROR_CODE_80717 = -80717;
    public static final int ERROR_CODE_80718 = -80718;
    public static final int ERROR_CODE_80719 = -80719;
    public static final int ERROR_CODE_80721 = -80721;

    public static final int ERROR_CODE_82001 = -82001;
    public static final int ERROR_CODE_82002 = -82002;
    public static final int ERROR_CODE_82003 = -82003;
    public static final int ERROR_CODE_82004 = -82004;
    public static final int ERROR_CODE_82005 = -82005;
    public static final int ERROR_CODE_82006 = -82006;
}
