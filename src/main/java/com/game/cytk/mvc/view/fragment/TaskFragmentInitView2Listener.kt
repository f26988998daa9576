/*
 * A dialog listener that ignores both the OK and the cancel choice.
 */
package com.game.cytk.mvc.view.fragment

import com.game.cytk.listener.DialogOkOrNotListener

class TaskFragmentInitView2Listener : DialogOkOrNotListener {
    override fun onOk() {}
    override fun onCancel() {}
}
