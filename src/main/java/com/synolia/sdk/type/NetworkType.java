/*
 * Enum of ad networks, each pairing a numeric code with a short text label.
 */
package com.synolia.sdk.type;

public enum NetworkType {

    UNKNOWN(0,"未知"),
    GDT(1,"gdt"),
    PANGLE(2,"tt"),
    BAIDU(3,"bd"),
    KS(4,"ks"),
    SIGMOB(5,"sigmob"),
    MINTEGRAL(6,"mintegral");

    /**
     * For every constant, code happens to equal its ordinal, from 0 to 6.
     */
    private int code;
    private String label;

    NetworkType(int code, String label){
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }
}
