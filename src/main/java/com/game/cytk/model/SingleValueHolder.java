/*
 * Wraps one public, mutable string that the constructor sets.
 */
package com.game.cytk.model;

public class SingleValueHolder {
    public String value;

    public SingleValueHolder(String value) {
        this.value = value;
    }
}
