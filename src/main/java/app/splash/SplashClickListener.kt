/*
 * A single callback that passes one Boolean, isShow, through onSplashClick.
 */
package app.splash

interface SplashClickListener {
    fun onSplashClick(isShow: Boolean)
}
