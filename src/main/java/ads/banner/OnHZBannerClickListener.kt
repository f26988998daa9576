/*
 * Single callback for banner clicks, carrying one boolean flag.
 */
package ads.banner

interface OnHZBannerClickListener {
    fun onBannerClick(clickAction: Boolean)
}
