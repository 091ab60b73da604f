/*
 * Null-safe checks, number parsing and case-insensitive comparison. equalsIgnoreCase is
 * compareIgnoreCase equal to zero, and parseNumber forwards to toNumberOrNull, so each pair always
 * agrees.
 */
package app.text

/**
 * String helpers shared by the SDK models and the app's views. Every helper accepts null.
 */
object StringUtils {

    /**
     * Checks length only, so " " gives false while null and "" give true.
     */
    @JvmStatic
    fun isEmpty(value: String?): Boolean = value.isNullOrEmpty()

    /**
     * Null, "" and whitespace-only text such as "  " give true.
     */
    @JvmStatic
    fun isBlank(value: String?): Boolean = value.isNullOrBlank()

    /**
     * Whole numbers only; "12" gives 12, "1.5", "" and null give null.
     */
    @JvmStatic
    fun parseIntOrNull(value: String?): Int? = value?.trim()?.toIntOrNull()

    /**
     * A whole number reads as a Long and anything else numeric as a Double, so "5" gives 5 and
     * "2.5" gives 2.5; text that is not a number gives null.
     */
    @JvmStatic
    fun toNumberOrNull(value: String?): Number? {
        val text = value?.trim() ?: return null
        // Long is tried first; "99999999999999999999" overflows it and becomes the Double 1.0E20.
        return text.toLongOrNull() ?: text.toDoubleOrNull()
    }

    @JvmStatic
    fun parseNumber(value: String?): Number? = toNumberOrNull(value)

    /**
     * With nullAsEmpty, null compares as "" (before any other text); otherwise null sorts first
     * and two nulls are equal.
     */
    @JvmStatic
    fun compareIgnoreCase(first: String?, second: String?, nullAsEmpty: Boolean): Int {
        val one = if (nullAsEmpty) first.orEmpty() else first
        val other = if (nullAsEmpty) second.orEmpty() else second
        return when {
            // Catches two nulls and the same instance; equal but distinct strings reach compareTo,
            // so "abc" and "ABC" give 0.
            one === other -> 0
            one == null -> -1
            other == null -> 1
            else -> one.compareTo(other, ignoreCase = true)
        }
    }

    /**
     * With nullAsEmpty, null equals ""; otherwise null equals only null.
     */
    @JvmStatic
    fun equalsIgnoreCase(first: String?, second: String?, nullAsEmpty: Boolean): Boolean =
        compareIgnoreCase(first, second, nullAsEmpty) == 0
}
