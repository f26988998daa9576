/*
 * Turns the ad network behind a mediation result, given as a numeric id or as an SDK name, into a
 * NetworkType, returning UNKNOWN for anything unlisted.
 */
package ad.gromore;

import com.synolia.sdk.type.NetworkType;

public class NetworkTypeMapper {
    /**
     * Only ids 1, 3, 4, 6, 7 and 8 are recognised; any other value, including 2 and 5, returns
     * UNKNOWN.
     */
    public static NetworkType fromId(int id) {
        switch (id) {
            case 1:
                return NetworkType.PANGLE;
            case 3:
                return NetworkType.GDT;
            case 4:
                return NetworkType.MINTEGRAL;
            case 6:
                return NetworkType.BAIDU;
            case 7:
                return NetworkType.KS;
            case 8:
                return NetworkType.SIGMOB;
            default:
                return NetworkType.UNKNOWN;
        }
    }

    /**
     * Matching is exact and case-sensitive, so "Pangle" returns UNKNOWN; a null name throws
     * NullPointerException because a String switch calls hashCode.
     */
    public static NetworkType fromSdkName(String name) {
        switch (name) {
            case "pangle": // 穿山甲
                return NetworkType.PANGLE;
            case "sigmob": // sigmob
                return NetworkType.SIGMOB;
            case "ks": // 快手
                return NetworkType.KS;
            case "gdt": // 广点通
                return NetworkType.GDT;
            case "baidu": // 百度
                return NetworkType.BAIDU;
            case "mintegral": // mintegral
                return NetworkType.MINTEGRAL;
            default:
                return NetworkType.UNKNOWN;
        }
    }
}
