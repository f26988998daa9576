/*
 * Exposes a personalization prompt held behind a bridge, reading its name and URL from the
 * bridge's value set by fixed keys on each call.
 */
package com.bytedance.sdk.openadsdk.bridge.wrapper;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;

import sdkbridge.proto.value.set.builder.internal.ValueBuilder;

public class PersonalizationPromptBridge implements PersonalizationPrompt {
   private final Bridge bridge;

   public PersonalizationPromptBridge(Bridge inner) {
      // Falls back to the empty bridge when none is given
      inner = inner == null ? ValueBuilder.EMPTY_BRIDGE : inner;
      this.bridge = inner;
   }

   @Override
   public String getName() {
      return bridge.values().objectValue(242002, String.class);
   }

   @Override
   public String getUrl() {
      // Key 242001 holds the URL and 242002 the name, so the two getters must keep these keys
      // paired.
      return bridge.values().objectValue(242001, String.class);
   }
}
