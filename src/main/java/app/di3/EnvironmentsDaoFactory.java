/*
 * Dagger factory for EnvironmentDao: it takes the environments database from its provider and asks
 * the AppModule instance for that database's DAO.
 */
package app.di3;

import com.zennetec.mobilesky.database.environtments.EnvironmentDao;
import com.zennetec.mobilesky.database.environtments.EnvironmentsDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class EnvironmentsDaoFactory implements Factory<EnvironmentDao> {
    private final AppModule moduleInstance;
    private final Provider<EnvironmentsDatabase> databaseProvider;

    public EnvironmentsDaoFactory(AppModule moduleInstance, Provider<EnvironmentsDatabase> databaseProvider) {
        this.moduleInstance = moduleInstance;
        this.databaseProvider = databaseProvider;
    }

    @Override
    public EnvironmentDao get() {
        // The database is fetched from its provider on every get() before the module is asked.
        return provideEnvironmentsDao(this.moduleInstance, this.databaseProvider.get());
    }

    public static EnvironmentsDaoFactory create(
                                        AppModule module,
                                        Provider<EnvironmentsDatabase> databaseProvider) {

        return new EnvironmentsDaoFactory(module, databaseProvider);
    }

    public static EnvironmentDao provideEnvironmentsDao(AppModule module, EnvironmentsDatabase database) {
        // Unlike PushServiceFactory and UniqueIdFactory, this checks the result: a null DAO throws
        // a NullPointerException here rather than being injected.
        return Preconditions.checkNotNullFromProvides(
                                    module.provideEnvironmentsDao(database));
    }
}
