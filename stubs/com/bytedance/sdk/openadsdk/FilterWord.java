// Stand-in for the CSJ (Pangle) ad SDK's com.bytedance.sdk.openadsdk.FilterWord: a dislike reason, with its second-level options.
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface FilterWord {
    void addOption(FilterWord option);

    void setIsSelected(boolean selected);

    String getId();

    String getName();

    boolean getIsSelected();

    boolean hasSecondOptions();

    boolean isValid();

    List<FilterWord> getOptions();
}
