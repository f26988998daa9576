// Stand-in for the CSJ (Pangle) ad SDK's com.bytedance.sdk.openadsdk.ComplianceInfo: the compliance details of a download ad's app.
package com.bytedance.sdk.openadsdk;

import java.util.Map;

public interface ComplianceInfo {
    String getAppName();

    String getAppVersion();

    String getDeveloperName();

    String getPermissionUrl();

    Map<String, String> getPermissionsMap();

    String getPrivacyUrl();
}
