/*
 * Formatter contract specialised for Throwable values, turning each into log text.
 */
package com.elvishew.xlog.formatter.throwable;

import com.elvishew.xlog.formatter.Formatter;

public interface ThrowableFormatter extends Formatter<Throwable> {
}
