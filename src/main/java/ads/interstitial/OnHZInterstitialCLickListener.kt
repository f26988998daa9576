/*
 * Single callback for interstitial clicks, carrying one boolean flag.
 */
package ads.interstitial

interface OnHZInterstitialCLickListener {
    fun onInterstitialClick(clickAction: Boolean)
}
