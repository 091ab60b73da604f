package app.main;

import android.content.Context;
import android.net.Uri;
import app.account.AuthSession;
import io.reactivex.rxjava3.core.Completable;

/** The {@link NoOpCallbacks} provides a no-op for all the interfaces it extends. */
public interface NoOpCallbacks
    extends UrlHandler,
        Refreshable,
        Reloadable,
        BooleanCallback,
        AuthSession {

  /** {@inheritDoc} */
  @Override
  default void refresh() {}

  /** {@inheritDoc} */
  @Override
  default void reload() {}

  /** {@inheritDoc} */
  @Override
  default void onResult(boolean linked) {}

  /** {@inheritDoc} */
  @Override
  default boolean canHandle(Uri uri, Context context) {
    // Says no to every URI, so these callbacks never claim a link.
    return false;
  }

  /** {@inheritDoc} */
  @Override
  default void onSessionReset() {}

  /** {@inheritDoc} */
  @Override
  default Completable getAuthState(boolean emitter) {
    // Returns the value built by Completable.complete() rather than a live auth state.
    return Completable.complete();
  }
}
