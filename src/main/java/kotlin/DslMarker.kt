/*
 * Declares DslMarker, an annotation allowed only on annotation classes and kept in binary output.
 */
package kotlin

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@SinceKotlin("1.1")
@MustBeDocumented
@Target(AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.BINARY)
public annotation class DslMarker
