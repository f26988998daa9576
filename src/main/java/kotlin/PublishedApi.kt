/*
 * Declares PublishedApi, a documented annotation for classes, functions, properties and
 * constructors that is kept in binary output.
 */
package kotlin

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@SinceKotlin("1.1")
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY, AnnotationTarget.CONSTRUCTOR)
@Retention(AnnotationRetention.BINARY)
@MustBeDocumented
public annotation class PublishedApi
