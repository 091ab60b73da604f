/*
 * Declares reads of the stored BrandingSettings, either once through get() or as a Flowable
 * stream, plus deleteAll to clear them.
 */
package com.zennetec.nowchat.repo;

import com.zennetec.nowchat.network.BrandingSettings;

import io.reactivex.rxjava3.core.Flowable;

public abstract class BrandingSettingsDao extends SingleObjectDao<BrandingSettings> {

  public abstract BrandingSettings get();

  public abstract Flowable<BrandingSettings> getFlowable();

  public abstract void deleteAll();
}
