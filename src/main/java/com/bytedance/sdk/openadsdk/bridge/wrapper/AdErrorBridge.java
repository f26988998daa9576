/*
 * Presents an error held behind a bridge as a CSJAdError, reading its code and message from the
 * bridge's value set by fixed keys.
 */
package com.bytedance.sdk.openadsdk.bridge.wrapper;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.CSJAdError;

import sdkbridge.proto.value.set.builder.internal.ValueBuilder;

public class AdErrorBridge extends CSJAdError {
   /**
    * Set once in the constructor; the getters query its values() on every call rather than caching
    * anything.
    */
   private final Bridge bridge;

   public AdErrorBridge(Bridge inner) {
      // Falls back to the empty bridge when none is given
      inner = inner == null ? ValueBuilder.EMPTY_BRIDGE : inner;
      this.bridge = inner;
   }

   @Override
   public int getCode() {
      return bridge.values().intValue(263001);
   }

   @Override
   public String getMsg() {
      return bridge.values().objectValue(263002, String.class);
   }
}
