package vision.face;

import android.content.Context;

import com.google.android.gms.vision.face.FaceDetector;

/** Lazy loader for the {@link FaceDetector} */
public class FaceDetectorProvider {
  private static Context appContext;
  /**
   * volatile is needed for the double-checked locking in initializeDetector.
   */
  private static volatile FaceDetector detector;

  /**
   * Initialize the internal {@link #appContext} using the applications context. This is used to
   * create a {@link FaceDetector}.
   */
  public static void initialize(Context context) {
    if (context == null) {
      throw new IllegalArgumentException("Context must not be null.");
    }

    // The application context is kept so the static field does not hold on to an Activity.
    appContext = context.getApplicationContext();
  }

  /** Retrieves & validate the {@link #appContext}. */
  public static Context getAppContext() {
    // getDetector throws this too when initialize was never called.
    if (appContext == null) {
      throw new RuntimeException(
          "Initialize GlideFaceDetector by calling GlideFaceDetector.initialize(context).");
    }

    return appContext;
  }

  /** Retrieves the {@link FaceDetector} instance. */
  public static FaceDetector getDetector() {
    initializeDetector();

    return detector;
  }

  private static void initializeDetector() {
    if (detector == null) {
      synchronized (FaceDetectorProvider.class) {
        if (detector == null) {
          // Tracking is turned off for this detector.
          detector = new FaceDetector.Builder(getAppContext())
              .setTrackingEnabled(false)
              .build();
        }
      }
    }
  }
}
