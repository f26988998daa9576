/*
 * Declares a single callback that hands an integer back to its caller.
 */
package com.synolia.risk.api

interface OnRiskCallback {
    fun onAdMaxShowNum():Int
}
