// Stand-in for MagicIndicator (net.lucode.hackware:magicindicator, not on Maven Central): the mark under the selected title.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

public interface IPagerIndicator {
    /** The selected title's view, once laid out. */
    void onPageSelected(View selectedTitle);
}
