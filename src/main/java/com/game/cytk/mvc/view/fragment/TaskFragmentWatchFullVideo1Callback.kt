/*
 * A callback object whose invocation runs an empty extension function, so nothing happens.
 */
package com.game.cytk.mvc.view.fragment

object TaskFragmentWatchFullVideo1Callback : () -> Unit { override fun invoke() = doNothing() }
fun TaskFragmentWatchFullVideo1Callback.doNothing() {}
