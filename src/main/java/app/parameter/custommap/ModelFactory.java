/*
 * Stateless factory for ParameterCustomMapFactory. The nested holder class creates its one shared
 * instance when getInstance() first runs, and each get() or createModel() call builds a new
 * ParameterCustomMapFactory.
 */
package app.parameter.custommap;

import dagger.internal.Factory;

public final class ModelFactory implements Factory<ParameterCustomMapFactory> {

    private static final class Holder {
        private static final ModelFactory INSTANCE = new ModelFactory();
    }

    public static ModelFactory getInstance() {
        return Holder.INSTANCE;
    }

    public static ParameterCustomMapFactory createModel() {
        return new ParameterCustomMapFactory();
    }

    @Override
    public ParameterCustomMapFactory get() {
        return createModel();
    }
}
