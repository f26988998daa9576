/*
 * Holds one mutable String key and a value of any type; serializing an instance works only if the
 * value itself is serializable.
 */
package com.dallanor.common.utils;

import java.io.Serializable;

public class SpTimeValueBean<T> implements Serializable {
    private String key;

    private T value;

    public SpTimeValueBean(String key, T value) {
        this.key = key;
        this.value = value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public T getValue() {
        return value;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
