/*
 * Boxes one value in a volatile field, so a write on one thread is visible to later reads on other
 * threads. Each get or set is atomic on its own, but a read followed by a write is not. The class
 * also holds the same two-key XOR string helper.
 */
package com.zennetec.analytics.internal.utils.concurrency;

public final class VolatileRef<T> {

    volatile private T value;

    public VolatileRef(T value) {
        this.value = value;
    }

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    // Reverses the XOR obfuscation of a string, alternating two keys from the last character backwards
    public static String decode(Object encoded) {
        String text = (String) encoded;
        int length = text.length();
        char[] chars = new char[length];
        int index = length - 1;
        while (index >= 0) {
            // Keys alternate from the end: the last character takes 0x20 and the next one 0x56. A
            // length-1 string takes only 0x20, and the loop breaks when next reaches -1.
            chars[index] = (char) (text.charAt(index) ^ 0x20);
            int next = index - 1;
            if (next < 0)
                break;
            chars[next] = (char) (text.charAt(next) ^ 0x56);
            index = next - 1;
        }
        return new String(chars);
    }
}
