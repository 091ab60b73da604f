/*
 * Caches one value with the time it was stored and hides it once more than maxAge has passed by
 * Clock.now. setValue restamps the time, so each write restarts the age. Changing maxAge applies
 * at once to the value already stored. The class also includes a two-key XOR string helper.
 */
package com.zennetec.analytics.internal.utils.expirable;

import com.zennetec.analytics.Clock;

public final class ExpirableValue<T> {
    /**
     * Starts at 0 until the first setValue; value also starts null, so getValue returns null
     * before any write either way.
     */
    private long storedAt;
    private T value = null;
    private long maxAge;

    public ExpirableValue(long maxAge) {
        this.maxAge = maxAge;
    }

    public T getValue() {
        if (isExpired())
            return null;

        return this.value;
    }

    public void setValue(T value) {
        this.value = value;
        this.storedAt = Clock.now();
    }

    public boolean isExpired() {
        // The comparison is strict: with maxAge 1000 and storedAt 5000, a now of 6000 is still
        // fresh and 6001 is expired. The units are whatever Clock.now returns.
        return Clock.now() - storedAt > maxAge;
    }

    public void setMaxAge(long maxAge) {
        this.maxAge = maxAge;
    }
    public long getMaxAge() {
        return this.maxAge;
    }

    // Reverses the XOR obfuscation of a string, alternating two keys from the last character backwards
    public static String decode(Object encoded) {
        String text = (String) encoded;
        int length = text.length();
        char[] chars = new char[length];
        int index = length - 1;
        while (index >= 0) {
            // Keys run from the end: the last character takes 0x19 and the one before it 0x2b.
            chars[index] = (char) (text.charAt(index) ^ 0x19);
            int next = index - 1;
            if (next < 0)
                break;
            chars[next] = (char) (text.charAt(next) ^ 0x2b);
            index = next - 1;
        }
        return new String(chars);
    }
}
