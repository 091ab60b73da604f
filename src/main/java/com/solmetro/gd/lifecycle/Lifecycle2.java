/*
 * Lifecycle contract: enabled with and without a flag, plus reset and release.
 */
package com.solmetro.gd.lifecycle;

public interface Lifecycle2 {

    void enabled();

    void enabled(boolean enabled);

    void reset();

    void release();
}
