/*
 * getEnabled returns the private field's default of false, since no code in the class assigns it.
 */
package app.di;

public final class FeatureFlags {
    private boolean enabled;

    public final boolean getEnabled() {
        return this.enabled;
    }
}
