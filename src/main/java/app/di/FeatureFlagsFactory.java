/*
 * Factory for FeatureFlags whose own instance is a lazily created singleton, while every get()
 * builds a new FeatureFlags.
 */
package app.di;

public final class FeatureFlagsFactory implements dagger.internal.Factory<FeatureFlags> {

    /**
     * The JVM initializes Holder on the first access to INSTANCE, which gives thread-safe lazy
     * creation without explicit locking.
     */
    private static final class Holder {
        private static final FeatureFlagsFactory INSTANCE = new FeatureFlagsFactory();
    }

    public static FeatureFlagsFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static FeatureFlags createFeatureFlags() {
        return new FeatureFlags();
    }

    @Override
    public FeatureFlags get() {
        return createFeatureFlags();
    }
}
