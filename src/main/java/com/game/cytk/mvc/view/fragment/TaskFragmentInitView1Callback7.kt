/*
 * A callback object whose invocation runs an empty extension function, so nothing happens.
 */
package com.game.cytk.mvc.view.fragment

object TaskFragmentInitView1Callback7 : () -> Unit { override fun invoke() = doNothing() }
fun TaskFragmentInitView1Callback7.doNothing() {}
