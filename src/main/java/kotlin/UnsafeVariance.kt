/*
 * Declares UnsafeVariance, a documented annotation on types that is kept only in source, not in
 * compiled output.
 */
package kotlin

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.AnnotationTarget

@Target(AnnotationTarget.TYPE)
@Retention(AnnotationRetention.SOURCE)
@MustBeDocumented
public annotation class UnsafeVariance
