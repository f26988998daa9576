/*
 * Exposes an app's compliance details held behind a bridge through the ComplianceInfo interface.
 * Each getter reads one entry from the bridge's value set by a fixed key on every call, with no
 * caching or conversion.
 */
package com.bytedance.sdk.openadsdk.bridge.wrapper;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.ComplianceInfo;

import java.util.Map;

import sdkbridge.proto.value.set.builder.internal.ValueBuilder;

public class ComplianceInfoBridge implements ComplianceInfo {
   private final Bridge bridge;

   public ComplianceInfoBridge(Bridge inner) {
      // Falls back to the empty bridge when none is given
      inner = inner == null ? ValueBuilder.EMPTY_BRIDGE : inner;
      this.bridge = inner;
   }

   @Override
   public String getAppName() {
      return bridge.values().objectValue(250001, String.class);
   }

   @Override
   public String getAppVersion() {
      return bridge.values().objectValue(250002, String.class);
   }

   @Override
   public String getDeveloperName() {
      return bridge.values().objectValue(250003, String.class);
   }

   @Override
   public String getPermissionUrl() {
      return bridge.values().objectValue(250005, String.class);
   }

   @Override
   public Map<String, String> getPermissionsMap() {
      // The map is fetched with the raw Map type, so its String keys and values are assumed here
      // rather than checked.
      return bridge.values().objectValue(250006, Map.class);
   }

   @Override
   public String getPrivacyUrl() {
      return bridge.values().objectValue(250004, String.class);
   }
}
