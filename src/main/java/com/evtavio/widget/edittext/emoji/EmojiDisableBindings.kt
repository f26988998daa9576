/*
 * Data-binding adapter that forwards the disableEmoji layout attribute to
 * EmojiDisableEditText.setDisableEmoji.
 */
package com.evtavio.widget.edittext.emoji

import androidx.databinding.BindingAdapter

/**
 * Description：控制输入框是否禁用表情
 */
@BindingAdapter("disableEmoji")
fun disableEmoji(view: EmojiDisableEditText, disable: Boolean) {
    view.setDisableEmoji(disable)
}
