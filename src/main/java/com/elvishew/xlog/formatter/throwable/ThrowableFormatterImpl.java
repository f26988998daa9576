/*
 * Formats a Throwable as its stack trace text by delegating entirely to
 * StackTraceUtil.getStackTraceString.
 */
package com.elvishew.xlog.formatter.throwable;

public class ThrowableFormatterImpl implements ThrowableFormatter {

    @Override
    public String format(Throwable data) {
        return com.elvishew.xlog.internal.util.StackTraceUtil.getStackTraceString(data);
    }
}
