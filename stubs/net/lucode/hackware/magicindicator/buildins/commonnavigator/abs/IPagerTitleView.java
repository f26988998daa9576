// Stand-in for MagicIndicator (net.lucode.hackware:magicindicator, not on Maven Central): a page title that knows whether its page is selected.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);
}
