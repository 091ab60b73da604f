/*
 * Keeps a map from request code to attachment option handler, along with the current host.
 * showOptions lists the handlers in a sheet, launchOption starts the chosen one on the host's
 * fragment, and results and permission answers are looked up by the same code. Handlers report
 * errors back through a callback bound to the host that was current at launch. Calls with an
 * unknown code, a cleared host or a fragment already gone end without effect.
 */
package app.binding;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.util.Consumer;
import androidx.fragment.app.Fragment;

import com.zennetec.mobilesky.ui.documents.templates.activitystream.AttachmentOptionsFragment;
import com.zennetec.mobilesky.utils.CameraCaptureOption;
import com.zennetec.mobilesky.utils.FileAttachmentOption;

import java.io.IOException;
import java.io.InputStream;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Runs the attachment options (camera, gallery, file picker) for a host fragment. Each handler is
 * keyed by the request code it starts its activity with, so results and permission answers are
 * routed back to the handler that asked. The host is held weakly, since this controller lives in a
 * view model that outlives the fragment.
 */
public class AttachmentOptionsController {

  /** Request code of the file picker option. */
  private static final int FILE_PICKER_REQUEST_CODE = 105;

  /**
   * Keys are request codes; getOptions lists the options in the map's iteration order.
   */
  private final Map<Integer, AttachmentOptionHandler> handlers;
  /**
   * Starts empty, so launches and permission answers before attach find no host and return.
   */
  private WeakReference<AttachmentHost> host = new WeakReference<>(null);

  public AttachmentOptionsController(Map<Integer, AttachmentOptionHandler> handlers) {
    this.handlers = handlers;
  }

  public void attach(AttachmentHost host) {
    this.host = new WeakReference<>(host);
  }

  /** Drops the host, so no result reaches a destroyed view. */
  public void close() {
    // After this, launchOption and onPermissionResult return early until the next attach.
    host.clear();
  }

  public boolean hasOption(int requestCode) {
    return handlers.containsKey(requestCode);
  }

  /** True for the file picker option. */
  public boolean isDocumentOption(int requestCode) {
    // An unknown code finds no handler, and the instanceof test on null gives false.
    return handlers.get(requestCode) instanceof FileAttachmentOption;
  }

  /** True for the camera options, which write the photo or video to a file of their own. */
  public boolean isMediaOption(int requestCode) {
    return handlers.get(requestCode) instanceof CameraCaptureOption;
  }

  /** True when the content the result intent points to can be opened. */
  public boolean canReadIntentData(Context context, Intent data) {
    Uri uri = data != null ? data.getData() : null;
    if (uri == null) {
      return false;
    }
    // The stream is only opened to prove access and is closed by try-with-resources; IO and
    // security failures count as unreadable.
    try (InputStream in = context.getContentResolver().openInputStream(uri)) {
      return in != null;
    } catch (IOException | SecurityException e) {
      return false;
    }
  }

  /** One menu entry per handler: its request code as id, its label and its icon glyph. */
  public List<AttachmentOptionsFragment.AttachmentOption> getOptions() {
    List<AttachmentOptionsFragment.AttachmentOption> options = new ArrayList<>();
    for (Map.Entry<Integer, AttachmentOptionHandler> entry : handlers.entrySet()) {
      AttachmentOptionHandler handler = entry.getValue();
      // Each entry's id is its request code, so the sheet's choice can go straight back to
      // launchOption.
      options.add(new AttachmentOptionsFragment.AttachmentOption(
          entry.getKey(), handler.getIconRes(), handler.getDescription()));
    }
    return options;
  }

  /**
   * Shows the options sheet as a child of the host fragment; the chosen id comes back through
   * the host's onOptionSelected, which calls launchOption.
   */
  public void showOptions(AttachmentHost host) {
    // The host is attached even when the sheet is not shown because the fragment is missing or not
    // added yet.
    attach(host);
    Fragment fragment = host.getHostFragment().get();
    if (fragment != null && fragment.isAdded()) {
      AttachmentOptionsFragment.newInstance(getOptions())
          .show(fragment.getChildFragmentManager(), AttachmentOptionsFragment.TAG);
    }
  }

  public void launchFilePicker(AttachmentHost host) {
    attach(host);
    // Works only when the map holds a handler under FILE_PICKER_REQUEST_CODE; otherwise
    // launchOption does nothing.
    launchOption(FILE_PICKER_REQUEST_CODE);
  }

  /**
   * Starts the handler of the request code. A handler that writes to a file of its own returns
   * that path, which the host keeps until the result arrives.
   */
  public void launchOption(int requestCode) {
    AttachmentOptionHandler handler = handlers.get(requestCode);
    AttachmentHost current = host.get();
    if (handler == null || current == null) {
      return;
    }
    Fragment fragment = current.getHostFragment().get();
    if (fragment == null) {
      return;
    }
    // The callback is bound to the host current now, so errors reach it even if another host
    // attaches later.
    String path = handler.launch(fragment, current::onRequestCodeResult);
    if (path != null) {
      // A non-null string from the handler is passed on to the host before any result arrives.
      current.showError(path);
    }
  }

  /** The mime type the handler reads from the activity result, or null for an unknown code. */
  public String getResultText(int requestCode, Intent data) {
    AttachmentOptionHandler handler = handlers.get(requestCode);
    // An unknown code gives null without calling any handler.
    return handler != null ? handler.parseResult(data) : null;
  }

  public void onPermissionResult(int requestCode, String[] permissions, int[] grantResults) {
    AttachmentOptionHandler handler = handlers.get(requestCode);
    AttachmentHost current = host.get();
    if (handler == null || current == null) {
      return;
    }
    Fragment fragment = current.getHostFragment().get();
    if (fragment != null) {
      // A missing fragment drops the answer without calling the handler.
      handler.handlePermissionResult(fragment, permissions, grantResults,
          current::onRequestCodeResult);
    }
  }

  /**
   * One attachment option. getTitleRes is the request code the option starts its activity with;
   * the callbacks receive string resources of errors to show.
   */
  public interface AttachmentOptionHandler {
    String getDescription();

    int getIconRes();

    int getTitleRes();

    String parseResult(Intent data);

    String launch(Fragment fragment, Consumer<Integer> callback);

    void handlePermissionResult(Fragment fragment, String[] permissions, int[] grantResults,
        Consumer<Integer> callback);
  }

  /** The fragment that shows the options and receives their results. */
  public interface AttachmentHost {
    WeakReference<Fragment> getHostFragment();

    void onCancelled();

    /** Receives the path the chosen option will write its result to. */
    void showError(String message);

    void onRequestCodeResult(Integer resourceCode);
  }
}
