/*
 * Captures a finger-drawn signature into an offscreen bitmap. Touch events build a smoothed path
 * that is drawn live over the bitmap and committed into it when the finger lifts. Each commit
 * writes a scaled PNG on an IO thread to the FileStorage under a timestamp name. The stored file
 * name and the empty flag survive instance state saving. On restore or setSignature, the image is
 * read back through Glide and stretched onto the backing bitmap. setFileVault must be called first
 * for saving or loading to work.
 */
package com.zennetec.mobilesky.ui.params.input.image;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.account.GlideUtils;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.zennetec.storage.FileStorage;

import crash.CrashReporter;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.functions.Functions;
import io.reactivex.schedulers.Schedulers;

import java.io.OutputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import resources.R;

import secure.storage.DecryptingFileInputStream;

import timber.log.Timber;

public class SignatureView extends View {
  /**
   * Draws into the backing bitmap; it stays null until the first onSizeChanged.
   */
  private Canvas canvas;
  private Bitmap bitmap;
  /**
   * Image loaded by setSignature; it becomes the source for the first backing bitmap if it arrives
   * before layout.
   */
  private Bitmap placeholderBitmap;
  private Paint strokePaint;
  private Paint bitmapPaint;
  private Path path = new Path();
  private float lastX;
  private float lastY;
  private boolean isEmpty = true;
  /**
   * Storage file name of the last saved or loaded image; null after clear.
   */
  private String bitmapPath;
  private float aspectWidth;
  private float aspectHeight;
  /**
   * 0 keeps the measured width and derives the height; any other value keeps the height and
   * derives the width.
   */
  private int aspectMode;
  private SignatureViewListener signatureListener;

  /**
   * 14-digit timestamp with a fixed locale, so file names use plain ASCII digits.
   */
  private DateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);

  public interface SignatureViewListener {
    void onEmptyChanged(boolean isEmpty);
  }

  /**
   * Parcels only the file name and empty flag; the pixels are reloaded from storage.
   */
  static class SavedState extends BaseSavedState {
    String bitmapPath;
    boolean isEmpty;

    @Override
    public void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      out.writeString(bitmapPath);
      // The boolean is written as one byte and read back as true only for 1.
      out.writeByte(isEmpty ? (byte) 1 : (byte) 0);
    }

    SavedState(Parcelable superState) {
      super(superState);
    }

    private SavedState(Parcel in) {
      super(in);
      bitmapPath = in.readString();
      isEmpty = in.readByte() == 1;
    }

    /**
     * Android rebuilds SavedState from a Parcel through this CREATOR.
     */
    public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
      @Override
      public SavedState createFromParcel(Parcel in) {
        return new SavedState(in);
      }

      @Override
      public SavedState[] newArray(int size) {
        return new SavedState[size];
      }
    };
  }

  private FileStorage fileVault;

  public SignatureView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context, attrs);
  }

  public SignatureView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    init(context, attrs);
  }

  /**
   * Stretches fromBitmap to fill toBitmap with separate x and y scales. An 800x400 source onto a
   * 400x400 target gives xScale 0.5 and yScale 1.0. It draws through the canvas field, so that
   * canvas must be backed by toBitmap. A null source draws nothing.
   */
  private void drawScaled(Bitmap toBitmap, Bitmap fromBitmap) {
    if (fromBitmap != null) {
      float xScale = (float) toBitmap.getWidth() / fromBitmap.getWidth();
      float yScale = (float) toBitmap.getHeight() / fromBitmap.getHeight();
      Matrix frontMatrix = new Matrix();
      frontMatrix.setScale(xScale, yScale);
      canvas.drawBitmap(fromBitmap, frontMatrix, null);
    }
  }

  private String createFileName() {
    Date date = new Date();
    return dateFormat.format(date) + ".png";
  }

  private void init(Context context, AttributeSet attrs) {
    // Starts in step with the empty state that setIsEmpty later keeps updated.
    setContentDescription("signature-empty");
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SignatureView);
    // Aspect values default to 1:1.
    aspectHeight = a.getFloat(R.styleable.SignatureView_aspectHeight, 1);
    aspectWidth = a.getFloat(R.styleable.SignatureView_aspectWidth, 1);
    aspectMode = a.getInt(R.styleable.SignatureView_aspectMode, 0);
    a.recycle();

    strokePaint = new Paint();
    strokePaint.setColor(Color.BLACK);
    strokePaint.setStrokeWidth(10);
    strokePaint.setAntiAlias(true);
    strokePaint.setStrokeCap(Paint.Cap.ROUND);
    strokePaint.setStrokeJoin(Paint.Join.ROUND);
    strokePaint.setStyle(Paint.Style.STROKE);

    // Dithering when the backing bitmap is drawn onto the screen.
    bitmapPaint = new Paint(Paint.DITHER_FLAG);
  }

  /**
   * Scales to a fixed width of 400 and keeps the aspect ratio, so 1000x500 becomes 400x200. Errors
   * are logged and swallowed, and bitmapPath changes only after a successful compress. The return
   * value only satisfies Completable.fromCallable.
   */
  private Object saveBitmap() throws Exception {
    String fileName = createFileName();
    try (OutputStream outputStream = fileVault.openOutputStream(fileName)) {
      Bitmap bmp = getBitmap();
      Bitmap scaled = Bitmap.createScaledBitmap(bmp, 400,
          Math.round(400 * 1.0f / bmp.getWidth() * bmp.getHeight()), false);
      scaled.compress(Bitmap.CompressFormat.PNG, 100 /*ignored for PNG*/, outputStream);
      bitmapPath = fileName;
    } catch (Exception e) {
      Timber.e(e);
    }
    return Boolean.TRUE;
  }

  /**
   * Without storage, or if opening the file fails, no request is made and the listener is never
   * called.
   */
  private void loadBitmapInto(String bitmapPath, RequestListener<Bitmap> listener) {
    if (fileVault == null) {
      Timber.d("FileVault is null, can't read bitmap %s", bitmapPath);
      return;
    }

    java.io.InputStream inputStream = null;
    try {
      inputStream = fileVault.openFile(bitmapPath);
    } catch (Exception e) {
      Timber.e(e);
    }
    if (inputStream != null) {
      GlideUtils.withContext(getContext())
          .asBitmap()
          .load(inputStream)
          .listener(listener)
          .submit();
    }
  }

  /**
   * Runs the file write off the main thread; errors surfacing from the Completable go to
   * CrashReporter.
   */
  @SuppressLint("CheckResult")
  private void saveSignatureAsync() {
    Completable.fromCallable(() -> saveBitmap())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(Functions.EMPTY_ACTION, CrashReporter::report);
  }

  /**
   * Moves under 4 pixels on both axes are skipped to damp jitter. Otherwise a quadratic curve uses
   * the last point as control and the midpoint as its end: last (0,0) and new (10,0) give control
   * (0,0) and end (5,0).
   */
  private void addPoint(float x, float y) {
    float dx = Math.abs(x - lastX);
    float dy = Math.abs(y - lastY);
    float threshold = 4;
    if (dx >= threshold || dy >= threshold) {
      path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
      lastX = x;
      lastY = y;
    }
    setIsEmpty(false);
  }

  /**
   * Each stroke starts a fresh path; earlier strokes already live in the bitmap.
   */
  private void startPath(float x, float y) {
    path.reset();
    path.moveTo(x, y);
    lastX = x;
    lastY = y;
    setIsEmpty(false);
  }

  /**
   * The final lineTo reaches the last accepted point, which the midpoint curves stop short of. The
   * stroke is then committed to the backing canvas, so the view must have been sized. Every finger
   * lift saves a new file.
   */
  private void finishPath() {
    path.lineTo(lastX, lastY);
    canvas.drawPath(path, strokePaint);
    path.reset();
    setIsEmpty(false);
    saveSignatureAsync();
  }

  /**
   * The content description is refreshed on every call, but the listener hears only actual
   * changes.
   */
  private void setIsEmpty(boolean isEmpty) {
    setContentDescription(isEmpty ? "signature-empty" : "signature");

    if (isEmpty == this.isEmpty) return;

    this.isEmpty = isEmpty;
    if (this.signatureListener != null) {
      this.signatureListener.onEmptyChanged(isEmpty);
    }
  }

  /**
   * Requires a sized view; it erases the pixels and forgets the file name, and nothing is removed
   * from storage.
   */
  public void clear() {
    bitmap.eraseColor(Color.TRANSPARENT);
    bitmapPath = null;
    path.reset();
    invalidate();
    setIsEmpty(true);
  }

  public Bitmap getBitmap() {
    return bitmap;
  }

  public String getBitmapPath() {
    return bitmapPath;
  }

  public boolean isEmpty() {
    return isEmpty;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // Stored strokes come first, then the stroke in progress is drawn on top.
    canvas.drawColor(Color.TRANSPARENT);
    canvas.drawBitmap(bitmap, 0, 0, bitmapPaint);
    canvas.drawPath(path, strokePaint);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    MeasureSpec.getMode(widthMeasureSpec);
    int widthSize = MeasureSpec.getSize(widthMeasureSpec);

    MeasureSpec.getMode(heightMeasureSpec);
    int heightSize = MeasureSpec.getSize(heightMeasureSpec);

    int targetWidth;
    int targetHeight;
    if (aspectMode == 0) {
      targetWidth = widthSize;
      targetHeight = (int) (widthSize * aspectHeight / aspectWidth);
    } else {
      targetHeight = heightSize;
      targetWidth = (int) (heightSize * aspectWidth / aspectHeight);
    }

    setMeasuredDimension(targetWidth, targetHeight);
  }

  @Override
  protected void onRestoreInstanceState(Parcelable state) {
    // Foreign state goes straight to the superclass.
    if (!(state instanceof SavedState)) {
      super.onRestoreInstanceState(state);
      return;
    }

    SavedState ss = (SavedState) state;
    bitmapPath = ss.bitmapPath;
    setIsEmpty(ss.isEmpty);

    if (bitmapPath != null) {
      // Before layout the loaded bitmap replaces the backing bitmap and onSizeChanged rescales it
      // onto a new canvas; after layout it is drawn into the current backing bitmap.
      loadBitmapInto(bitmapPath, new RequestListener<Bitmap>() {
        @Override
        public boolean onResourceReady(Bitmap bitmap, Object model, Target<Bitmap> target,
                            DataSource dataSource, boolean isFirstResource) {
          // Posted to the main thread before touching the view's bitmap and canvas. Returning
          // false lets Glide finish its normal handling.
          new Handler(Looper.getMainLooper()).post(() -> {
            if (canvas != null) {
              drawScaled(SignatureView.this.bitmap, bitmap);
              invalidate();
            } else {
              SignatureView.this.bitmap = bitmap;
            }
          });
          return false;
        }

        @Override
        public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap>
            target,
                             boolean isFirstResource) {
          return false;
        }
      });
    }
    super.onRestoreInstanceState(ss.getSuperState());
  }

  @Override
  protected Parcelable onSaveInstanceState() {
    // Only the file name and flag are saved, so restoring depends on the file still being in
    // storage.
    Parcelable superState = super.onSaveInstanceState();

    SavedState ss = new SavedState(superState);
    ss.bitmapPath = this.bitmapPath;
    ss.isEmpty = this.isEmpty;
    return ss;
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldwidth, int oldheight) {
    super.onSizeChanged(w, h, oldwidth, oldheight);
    Bitmap newBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    canvas = new Canvas(newBitmap);
    if (bitmap == null) {
      bitmap = placeholderBitmap;
    }
    drawScaled(newBitmap, bitmap);
    bitmap = newBitmap;
  }

  @SuppressLint("ClickableViewAccessibility")
  @Override
  public boolean onTouchEvent(MotionEvent event) {
    // Other actions, such as cancel, change nothing but still redraw. Returning true keeps the
    // whole gesture coming to this view.
    float x = event.getX();
    float y = event.getY();

    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        startPath(x, y);
        break;
      case MotionEvent.ACTION_MOVE:
        addPoint(x, y);
        break;
      case MotionEvent.ACTION_UP:
        finishPath();
        break;
    }

    invalidate();
    return true;
  }

  public void setFileVault(FileStorage vault) {
    this.fileVault = vault;
  }

  /**
   * The file name is set at once, but the view becomes non-empty only when the load succeeds. If
   * the view is not sized yet, the image waits as placeholderBitmap for onSizeChanged.
   */
  public void setSignature(String bitmapPath) {
    this.bitmapPath = bitmapPath;
    loadBitmapInto(bitmapPath, new RequestListener<Bitmap>() {
      @Override
      public boolean onResourceReady(Bitmap placeholder, Object model, Target<Bitmap> target,
                          DataSource dataSource, boolean isFirstResource) {
        new Handler(Looper.getMainLooper()).post(() -> onBitmapLoaded(placeholder));
        return false;
      }

      @Override
      public boolean onLoadFailed(GlideException e, Object model, Target<Bitmap> target,
                           boolean isFirstResource) {
        return false;
      }

      private void onBitmapLoaded(Bitmap bitmap) {
        placeholderBitmap = bitmap;
        if (SignatureView.this.bitmap != null) {
          drawScaled(SignatureView.this.bitmap, bitmap);
          invalidate();
        }
        setIsEmpty(false);
      }
    });
  }

  public void setSignatureViewListener(SignatureViewListener signatureViewListener) {
    this.signatureListener = signatureViewListener;
  }
}
