/*
 * Holds the outcome of one operation as either a value or an error, and reports itself done once
 * either is set. The fields are plain, with no synchronization of their own. The class also
 * carries a static helper that XORs each character with one of two keys, alternating from the end.
 */
package com.zennetec.analytics.internal.utils.concurrency;

public final class AsyncResult<R> {
    private boolean done;
    private R value;
    private Throwable error;

    public AsyncResult() {
    }

    public boolean isDone() {
        // done is set only by setValue, so a non-null error alone also counts as finished;
        // setError(null) leaves done as it was.
        return this.done || this.error != null;
    }

    public Throwable getError() {
        return this.error;
    }

    public void setError(Throwable error) {
        this.error = error;
    }

    public R getValue() {
        return this.value;
    }

    public void setValue(R value) {
        this.value = value;
        this.done = true;
    }

    /**
     * Goes through setValue, so an instance built with a value, even null, already reports isDone
     * as true.
     */
    public AsyncResult(R value) {
        this.setValue(value);
    }

    // Reverses the XOR obfuscation of a string, alternating two keys from the last character backwards
    public static String decode(Object encoded) {
        String text = (String) encoded;
        int length = text.length();
        char[] chars = new char[length];
        int index = length - 1;
        while (index >= 0) {
            // Example for length 3: index 2 takes 0x16, index 1 takes 0x14, and index 0 takes 0x16
            // again, so the last character always gets the first key. An argument that is not a
            // String throws ClassCastException.
            chars[index] = (char) (text.charAt(index) ^ 0x16);
            int next = index - 1;
            if (next < 0)
                break;
            chars[next] = (char) (text.charAt(next) ^ 0x14);
            index = next - 1;
        }
        return new String(chars);
    }
}
