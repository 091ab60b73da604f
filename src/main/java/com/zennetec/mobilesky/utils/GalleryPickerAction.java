/*
 * Attachment option that opens an image picker from a fragment and, on return, reports the picked
 * item's MIME type. launch starts the picker with request code 104 and reports problems as string
 * resource ids through the callback; parseResult later reads the returned Intent.
 */
package com.zennetec.mobilesky.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

import app.binding.AttachmentOptionsController.AttachmentOptionHandler;

import com.zennetec.requestor.mam.blackberry.R;

public class GalleryPickerAction implements AttachmentOptionHandler {

  private final Context context;
  private final IntentFactory intentFactory;

  public GalleryPickerAction(Context context, IntentFactory intentFactory) {
    this.context = context;
    this.intentFactory = intentFactory;
  }

  @Override
  public String parseResult(Intent data) {
    // A cancelled pick or an intent without data both yield null rather than a type.
    if (data == null) {
      return null;
    }

    Uri uri = data.getData();

    if (uri == null) {
      return null;
    }

    ContentInfoUtils.getDisplayName(context, uri);
    String mime = ContentInfoUtils.getMimeType(context, uri);

    return mime == null ? "image/*" : mime;
  }

  @Override
  public void handlePermissionResult(Fragment fragment, String[] permissions, int[] grantResults, Consumer<Integer> callback) {
  }

  @Override
  public String launch(Fragment fragment, Consumer<Integer> callback) {
    Activity activity = fragment.getActivity();

    if (activity == null) {
      return null;
    }

    Intent intent;

    try {
      intent = intentFactory.createImagePickerIntent(fragment);
    } catch (IntentFactory.MAMBlockedException e) {
      callback.accept(R.string.data_leakage_prevented);
      return null;
    }

    // resolveActivity avoids ActivityNotFoundException when no app can handle the picker intent.
    if (intent.resolveActivity(activity.getPackageManager()) != null) {
      fragment.startActivityForResult(intent, 104);
    } else {
      callback.accept(R.string.err_no_app_for_action);
    }

    return null;
  }

  @Override
  public String getDescription() {
    return "e106";
  }

  @Override
  public int getIconRes() {
    return R.string.action_open_gallery;
  }

  @Override
  public int getTitleRes() {
    return 104;
  }
}
