/*
 * Picks between two fixed codes: giwLVCĀgiwLVC࡛Ā yields -99 when hs6fAMāhs6fAMඵā() is true and
 * -100 otherwise.
 */
package com.chad.library.adapter.base.PuY0Fu115PuY0Fu14du115;

public abstract class giwLVCu100giwLVCu85bu100_2 implements kd7hwNu102kd7hwNub06u102_2 {

    @Override
    public int giwLVCĀgiwLVC࡛Ā() {
        if (hs6fAMāhs6fAMඵā()) {
            return -99;
        } else {
            return -100;
        }
    }
}
