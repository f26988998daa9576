// Stand-in for the CSJ (Pangle) ad SDK's com.bytedance.sdk.openadsdk.PersonalizationPrompt: the personalised-ads notice's name and link.
package com.bytedance.sdk.openadsdk;

public interface PersonalizationPrompt {
    String getName();

    String getUrl();
}
