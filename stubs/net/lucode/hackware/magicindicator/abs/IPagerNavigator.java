// Stand-in for MagicIndicator (net.lucode.hackware:magicindicator, not on Maven Central): what a MagicIndicator shows and tells of page changes.
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onPageSelected(int position);
}
