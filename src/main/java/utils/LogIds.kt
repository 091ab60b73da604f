package utils

/**
 * A short id for log lines, such as an object's hash code in hex: 305419896 becomes "12345678".
 */
fun Int.toLogId(): String = Integer.toHexString(this)
