/*
 * A single callback that hands one Boolean, clicked, to the implementer.
 */
package app.reward

interface RewardVideoClickListener {
    fun onRewardVideoClick(clicked: Boolean)
}
