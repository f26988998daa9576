package com.game.cytk.base.mvp.dialog

import android.app.Dialog
import android.content.Context

/**
 * Base of the app's ad dialogs: a Dialog on the given theme.
 */
open class MvpDialog(context: Context, themeResId: Int) : Dialog(context, themeResId)
