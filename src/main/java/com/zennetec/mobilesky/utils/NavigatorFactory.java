/*
 * Supplies DialogPresenter objects for Dagger. The factory itself is a lazily created singleton,
 * but get builds a new DialogPresenter on every call.
 */
package com.zennetec.mobilesky.utils;

import dagger.internal.Factory;

public final class NavigatorFactory implements Factory<DialogPresenter> {

    @Override
    public DialogPresenter get() {
        return newInstance();
    }

    public static NavigatorFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public static DialogPresenter newInstance() {
        
        return new DialogPresenter();
    }

    private static final class SingletonHolder {

        /**
         * Created the first time getInstance touches this holder class; class initialization makes
         * that creation happen once.
         */
        private static final NavigatorFactory INSTANCE = new NavigatorFactory();
    }
}
