/*
 * Wraps Glide.with for a Context or a View and casts the result to ImageRequestManager; the cast
 * throws ClassCastException unless Glide returns that type.
 */
package app.account;

import android.content.Context;
import android.view.View;

import com.zennetec.sdk.auth.ImageRequestManager;

public final class GlideUtils {
  /**
   * Get Glide ImageRequestManager from context.
   */
  public static ImageRequestManager withContext(Context context) {
    return (ImageRequestManager) com.bumptech.glide.Glide.with(context);
  }

  /**
   * Get Glide ImageRequestManager from view.
   */
  public static ImageRequestManager withView(View view) {
    return (ImageRequestManager) com.bumptech.glide.Glide.with(view);
  }
}
