/*
 * Static generic setters for the five collaborators that BaseVelvirexFragment reads but does not
 * create. The type parameter only follows the fragment's view model type.
 */
package com.zennetec.mobilesky.ui.velvirex;

import android.app.Application;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.utils.IntentFactory;

import app.chat.SnackbarNotifier;
import app.module.FileAttachmentValidator;

import dagger.MembersInjector;

/**
 * Injection helpers for BaseVelvirexFragment. Each one assigns one package-visible field directly,
 * and the fields are null until the matching method runs.
 */
public abstract class BaseVelvirexFragmentMembersInjector<T extends AttachmentViewModel> implements
    MembersInjector<BaseVelvirexFragment<T>> {

  public static <T extends AttachmentViewModel> void injectApplication(
      BaseVelvirexFragment<T> instance, Application application) {
    instance.application = application;
  }

  public static <T extends AttachmentViewModel> void injectIntentFactory(
      BaseVelvirexFragment<T> instance, IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }

  public static <T extends AttachmentViewModel> void injectAlertPresenter(
      BaseVelvirexFragment<T> instance, SnackbarNotifier alertPresenter) {
    // alertPresenter is read in onViewCreated and by every snackbar routed through showSnackbar,
    // so it must be set before the view is created.
    instance.alertPresenter = alertPresenter;
  }

  public static <T extends AttachmentViewModel> void injectConnectivity(
      BaseVelvirexFragment<T> instance, OfflineModeController connectivity) {
    instance.connectivity = connectivity;
  }

  public static <T extends AttachmentViewModel> void injectResultChecker(
      BaseVelvirexFragment<T> instance, FileAttachmentValidator resultChecker) {
    // resultChecker decides in launchAction whether a chosen file is accepted (-1) or rejected
    // with a message id.
    instance.resultChecker = resultChecker;
  }
}
