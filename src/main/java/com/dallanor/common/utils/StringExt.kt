package com.dallanor.common.utils

private val QQ_NUMBER = Regex("[1-9][0-9]{4,10}")

/** A QQ number: 5 to 11 digits, not starting with 0. */
fun String.isQQNumber(): Boolean = QQ_NUMBER.matches(this)
