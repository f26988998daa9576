package com.chad.library;

// Build configuration values of this library module.
public final class giwLVCu100giwLVCu85bu100_2 {
  /**
   * These are compile-time constants, so readers get the values inlined.
   */
  public static final boolean giwLVCĀgiwLVC࡛Ā = false;
  public static final String hs6fAMāhs6fAMඵā = "com.chad.library";
  public static final String kd7hwNĂkd7hwNଆĂ = "release";
}
