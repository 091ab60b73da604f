/*
 * Declares the application-wide Dagger injector. As an AndroidInjector it injects the SkyNowApp
 * instance, and its explicit inject methods fill fields in views, dialogs, fragments and helpers.
 * A builder takes the Application and creates the component. Callers ask the app for the component
 * and then call the matching inject method. SignDialogFragment does this in onAttach.
 */
package app.di2;

import android.app.Application;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.ui.velvirex.AuthenticatedWebView;
import com.zennetec.mobilesky.ui.core.mentions.MentionsEditText;
import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.mobilesky.ui.core.views.PlayVideoView;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.AttachmentOptionsFragment;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.DownloadFileView;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.VideoPreviewView;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.mobilesky.ui.params.input.image.ImagePickerDialog;
import com.zennetec.mobilesky.utils.ActionManager;

import app.alp.QuickActionsSheet;
import app.binding.ActionsBottomSheetDialog;
import app.document.QuickActionsDialogFragment;
import app.map.cluster.ClusterDialogFragment;
import app.ui.SignDialogFragment;

import dagger.android.AndroidInjector;

import prompt.SyncHandler;

public interface AppComponent extends AndroidInjector<SkyNowApp> {

  /**
   * The Application must be supplied through application before build creates the component.
   */
  interface AppComponentBuilder {
    AppComponentBuilder application(Application app);

    AppComponent build();
  }

  /**
   * Called from SignDialogFragment.onAttach on the component that SkyNowApp.createAppComponent()
   * returns, which fills that fragment's injected fields.
   */
  void injectSignDialog(SignDialogFragment signDialogFragment);
  void inject(ActionManager actionManager);
  void inject(MentionsEditText mentionsEditText);
  void inject(VideoPreviewView videoPreviewView);
  void inject(AttachmentOptionsFragment attachmentOptionsFragment);
  void inject(PlayVideoView playVideoView);
  void inject(DownloadFileView downloadFileView);

  void inject(ActionsBottomSheetDialog actionsBottomSheetDialog);
  void inject(ClusterDialogFragment clusterDialogFragment);
  void inject(QuickActionsDialogFragment quickActionsDialogFragment);

  void injectCornerOfflineCloudView(CornerOfflineCloudView cornerOfflineCloudView);

  void inject(AuthenticatedWebView authenticatedWebView);

  void inject(QuickActionsSheet quickActionsSheet);
  void injectBannerMessageView(BannerMessageView bannerMessageView);

  void injectSyncHandler(SyncHandler syncHandler);
  void inject(ImagePickerDialog imagePickerDialog);



}
