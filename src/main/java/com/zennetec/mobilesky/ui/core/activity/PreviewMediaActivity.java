/*
 * Previews a single image or video. Callers choose one of the two start methods, which put either
 * a UrlModel or a raw string into the intent, together with the media type. onCreate resolves the
 * source in a fixed order: a UrlModel extra first, then a non-local string turned into a UrlModel,
 * and only then a local Uri built from the string. The result feeds either a VideoView with
 * playback controls or the image view. onPause halts a playing video, and the home button closes
 * the screen.
 */
package com.zennetec.mobilesky.ui.core.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.MediaController;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import app.databinding.MediaPreviewBindingBase;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.general.UrlModel;

/**
 * Shows one image (zoomable) or plays one video full screen. The media comes either as a server
 * URL model, loaded with the session's credentials, or as a plain string: a local path or
 * content/file URI is shown directly, anything else is read as a server URL.
 */
public class PreviewMediaActivity extends AppCompatActivity {

    private static final String EXTRA_URL_MODEL = "url_model";
    private static final String EXTRA_URL = "url";
    private static final String EXTRA_MEDIA_TYPE = "media_type";

    public enum PreviewMediaType {
        IMAGE,
        VIDEO
    }

    private MediaPreviewBindingBase binding;

    public static void start(Context context, UrlModel url, PreviewMediaType mediaType) {
        final Intent intent = new Intent(context, PreviewMediaActivity.class);
        intent.putExtra(EXTRA_URL_MODEL, url);
        intent.putExtra(EXTRA_MEDIA_TYPE, mediaType);
        context.startActivity(intent);
    }

    public static void start(Context context, String url, PreviewMediaType mediaType) {
        final Intent intent = new Intent(context, PreviewMediaActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_MEDIA_TYPE, mediaType);
        context.startActivity(intent);
    }

    /**
     * Defaults to an image when no type was given.
     */
    private PreviewMediaType getMediaType() {
        // A missing extra casts to null without error, and the next line turns that null into
        // IMAGE.
        final PreviewMediaType type = (PreviewMediaType) getIntent().getSerializableExtra(EXTRA_MEDIA_TYPE);
        return type != null ? type : PreviewMediaType.IMAGE;
    }

    /**
     * Server media as a URL model: the one passed in, or the string read as a server URL. Null for
     * a local path or a content/file URI.
     */
    private UrlModel getServerUrl() {
        final UrlModel urlModel = getIntent().getParcelableExtra(EXTRA_URL_MODEL);
        if (urlModel != null) {
            return urlModel;
        }
        final String url = getIntent().getStringExtra(EXTRA_URL);
        // A string counts as local, and gives null here, when it starts with "/" or uses the
        // content or file scheme. A relative path such as "api/file/1", or any http string,
        // becomes a UrlModel.
        return (TextUtils.isEmpty(url) || isLocal(url)) ? null : new UrlModel(url);
    }

    private static boolean isLocal(String url) {
        final String scheme = Uri.parse(url).getScheme();
        // The leading slash is checked on its own because a bare file path parses with no scheme.
        return url.startsWith("/") || "content".equals(scheme) || "file".equals(scheme);
    }

    private Uri getLocalUri() {
        final String url = getIntent().getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        // A bare path is wrapped as a file Uri, while content and file strings already parse to
        // usable Uris.
        return url.startsWith("/") ? Uri.fromFile(new java.io.File(url)) : Uri.parse(url);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_preview_image);
        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        final PreviewMediaType mediaType = getMediaType();
        binding.setMedia(mediaType);

        final UrlModel serverUrl = getServerUrl();
        // The local Uri is looked up only when there is no server URL, so a string extra is
        // ignored whenever a UrlModel extra is present.
        final Uri localUri = serverUrl == null ? getLocalUri() : null;
        if (serverUrl == null && localUri == null) {
            // Nothing to show.
            finish();
            return;
        }

        if (mediaType == PreviewMediaType.VIDEO) {
            final MediaController controller = new MediaController(this);
            // Anchoring the controller to the video view places its play bar over the video.
            controller.setAnchorView(binding.videoView);
            binding.videoView.setMediaController(controller);
            binding.videoView.setVideoURI(serverUrl != null ? serverUrl.getUri() : localUri);
            // Calling start before the video is prepared only records the intent to play;
            // VideoView begins playback once preparation finishes.
            binding.videoView.start();
        } else if (serverUrl != null) {
            binding.imageView.loadUrlCached(serverUrl);
        } else {
            binding.imageView.setImageURI(localUri);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing when the screen is left stops playback behind other screens; nothing here
        // restarts it on resume.
        if (binding != null && binding.videoView.isPlaying()) {
            binding.videoView.pause();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives as android.R.id.home and closes the preview
        // rather than navigating to a parent screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
