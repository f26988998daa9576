/*
 * A single callback that hands one Boolean, isShow, to the implementer.
 */
package app.fullvideo

interface FullVideoClickListener {
    fun onFullVideoClick(isShow: Boolean)
}
