package com.game.cytk.listener;

/**
 * A two-button dialog's answer: onOk for the confirming button, onCancel for the other.
 */
public interface DialogOkOrNotListener {
    void onOk();

    void onCancel();
}
