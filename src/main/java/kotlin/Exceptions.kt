/*
 * Extends Throwable with a function that passes itself and another exception to
 * ExceptionsKt__ExceptionsKt.
 */
package kotlin

@kotlin.internal.RI797Nu105RI797Nu377u105_2
@SinceKotlin("1.1")
public fun Throwable.`giwLVCĀgiwLVC࡛Ā`(exception: Throwable): Unit = ExceptionsKt__ExceptionsKt.`giwLVCĀgiwLVC࡛Ā`(this, exception)
