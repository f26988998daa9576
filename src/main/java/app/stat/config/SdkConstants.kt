/*
 * Holds two compile-time string constants, read as SdkConstants.productEventKey and
 * SdkConstants.userKey.
 */
package app.stat.config

interface SdkConstants {
    companion object{
        const val productEventKey = "YOUR_PRODUCT_EVENT_KEY"
        const val userKey = "YOUR_USER_KEY"
    }
}
