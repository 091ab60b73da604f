/*
 * Static setters that fill the package-private presenter and resources fields of a
 * BannerMessageView; the view's initialisation reads resources straight after injection.
 */
package com.zennetec.mobilesky.ui.offline;

import android.content.res.Resources;

import dagger.MembersInjector;

public abstract class BannerMessageViewMembersInjector implements MembersInjector<BannerMessageView> {

	public static void injectPresenter(BannerMessageView view, OfflineBannerController presenter) {
		view.presenter = presenter;
	}

	public static void injectResources(BannerMessageView view, Resources resources) {
		view.resources = resources;
	}
}
