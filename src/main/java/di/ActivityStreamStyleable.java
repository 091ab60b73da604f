/*
 * Exposes the ActivityStreamLayout styleable attribute array as a public constant that views index
 * into.
 */
package di;

import com.zennetec.requestor.mam.blackberry.R;

/**
 * Styleable array for ActivityStreamLayout, read by index.
 */
public final class ActivityStreamStyleable {
  public static final int[] ACTIVITY_STREAM_LAYOUT =
      R.styleable.ActivityStreamLayout;
}
