/*
 * Boxes one value so it can be read and replaced through a reference that several callers share;
 * access is not synchronized. The class also holds a static helper that XORs each character with
 * one of two keys, alternating from the end.
 */
package com.zennetec.analytics.internal.utils.concurrency;

public final class MutableRef<T>
{
    private T value;

    public MutableRef(T value) {
        this.value = value;
    }

    public final T getValue() {
        return this.value;
    }
    public final void setValue(T value) {
        this.value = value;
    }

    // Reverses the XOR obfuscation of a string, alternating two keys from the last character backwards
    public static String decode(Object encoded) {
        String text = (String) encoded;
        int length = text.length();
        char[] chars = new char[length];
        int index = length - 1;
        while (index >= 0) {
            // The last character gets 0x30, the one before it 0x33, and so on; for an odd length
            // the first character also gets 0x30.
            chars[index] = (char) (text.charAt(index) ^ 0x30);
            int next = index - 1;
            if (next < 0)
                break;
            chars[next] = (char) (text.charAt(next) ^ 0x33);
            index = next - 1;
        }
        return new String(chars);
    }
}
