/*
 * Forwards download control requests across a bridge: each method sends a call under its own key
 * with an empty value set and asks for no result.
 */
package com.bytedance.sdk.openadsdk.bridge.wrapper;

import com.bykv.vk.openvk.api.proto.Bridge;
import com.bytedance.sdk.openadsdk.DownloadStatusController;

import sdkbridge.proto.value.set.builder.internal.ValueBuilder;

public class DownloadStatusBridge implements DownloadStatusController {
   private final Bridge bridge;

   public DownloadStatusBridge(Bridge inner) {
      // Falls back to the empty bridge when none is given
      inner = inner == null ? ValueBuilder.EMPTY_BRIDGE : inner;
      this.bridge = inner;
   }

   @Override
   public void cancelDownload() {
      // Neither action takes arguments, so a builder with zero capacity is enough.
      final ValueBuilder values = ValueBuilder.create(0);

      bridge.call(222102, values.build(), Void.class);
   }

   @Override
   public void changeDownloadStatus() {
      final ValueBuilder values = ValueBuilder.create(0);

      bridge.call(222101, values.build(), Void.class);
   }
}
