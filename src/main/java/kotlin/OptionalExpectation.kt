/*
 * Declares OptionalExpectation, an annotation allowed only on annotation classes and kept in
 * binary output.
 */
package kotlin

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.ANNOTATION_CLASS)
@Retention(AnnotationRetention.BINARY)
@O7N6Cu11aO7N6Cu4c5u11a
public annotation class OptionalExpectation
