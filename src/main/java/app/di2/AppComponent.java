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

import sync.SyncHandler;

/**
 * Root component for the application. Fragments, views and helpers that the system or layouts
 * create themselves cannot take constructor injection, so each gets a member-injection method
 * here.
 */
public interface AppComponent extends AndroidInjector<SkyNowApp> {

  /**
   * The application must be supplied before build(); the component is created from it.
   */
  interface AppComponentBuilder {
    AppComponentBuilder application(Application app);

    AppComponent build();
  }

  /**
   * SignDialogFragment calls this from onAttach, so its injected fields are only set after attach.
   */
  void injectSignDialog(SignDialogFragment signDialogFragment);
  void injectActionManager(ActionManager actionManager);
  void injectMentionsEditText(MentionsEditText mentionsEditText);
  void injectVideoPreviewView(VideoPreviewView videoPreviewView);
  void injectAttachmentOptionsFragment(AttachmentOptionsFragment attachmentOptionsFragment);
  void injectPlayVideoView(PlayVideoView playVideoView);
  void injectDownloadFileView(DownloadFileView downloadFileView);

  void injectActionsBottomSheetDialog(ActionsBottomSheetDialog actionsBottomSheetDialog);
  void injectClusterDialogFragment(ClusterDialogFragment clusterDialogFragment);
  void injectQuickActionsDialogFragment(QuickActionsDialogFragment quickActionsDialogFragment);

  void injectCornerOfflineCloudView(CornerOfflineCloudView cornerOfflineCloudView);

  void injectAuthenticatedWebView(AuthenticatedWebView authenticatedWebView);

  void injectQuickActionsSheet(QuickActionsSheet quickActionsSheet);
  void injectBannerMessageView(BannerMessageView bannerMessageView);

  /**
   * SyncHandler is injected through the same member path as the UI classes above.
   */
  void injectSyncHandler(SyncHandler syncHandler);
  void injectImagePickerDialog(ImagePickerDialog imagePickerDialog);



}
