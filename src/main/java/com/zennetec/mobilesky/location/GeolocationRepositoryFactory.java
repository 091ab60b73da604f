/*
 * Dagger-style factory that builds a GeolocationRepository from a DAO provider and a scheduler
 * provider. Both providers are resolved on each get, so every call returns a new repository bound
 * to what they supply at that moment.
 */
package com.zennetec.mobilesky.location;

import app.location.LocationDao;

import dagger.internal.Factory;
import io.reactivex.rxjava3.core.Scheduler;
import javax.inject.Provider;

public final class GeolocationRepositoryFactory implements Factory<GeolocationRepository> {
    /**
     * create only stores the providers; nothing is resolved until get is called.
     */
    static public GeolocationRepositoryFactory create(Provider<LocationDao> provider, Provider<Scheduler> scheduler) {
        return new GeolocationRepositoryFactory(provider, scheduler);
    }

    static public GeolocationRepository newInstance(LocationDao dao, Scheduler scheduler) {
        return new GeolocationRepository(dao, scheduler);
    }

    private final Provider<LocationDao> dao;
    private final Provider<Scheduler> scheduler;

    public GeolocationRepositoryFactory(Provider<LocationDao> dao, Provider<Scheduler> scheduler) {
        this.dao = dao;
        this.scheduler = scheduler;
    }

    @Override
    public GeolocationRepository get() {
        return newInstance(dao.get(), scheduler.get());
    }
}
