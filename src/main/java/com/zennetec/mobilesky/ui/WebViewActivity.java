/*
 * Shows one web portal page full screen. On a fresh start only, onCreate puts the fragment
 * returned by createFragment into the container, and it finishes the activity when that method
 * returns null. Subclasses change the page by overriding createFragment. The page talks back
 * through the ActionBarHost methods: it borrows the support action bar and closes the activity
 * when its flow ends.
 */
package com.zennetec.mobilesky.ui;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.zennetec.mobilesky.ui.velvirex.VelvirexWebViewFragment;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.general.UrlModel;

import dagger.android.support.DaggerAppCompatActivity;

/**
 * Hosts one web portal page (a VelvirexWebViewFragment) on its own screen; the page closes it when
 * its flow ends.
 */
public class WebViewActivity extends DaggerAppCompatActivity implements VelvirexWebViewFragment.ActionBarHost {

    static final String EXTRA_URL = "url";
    static final String EXTRA_TITLE = "title";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // A recreated activity gets its fragment back from the fragment manager.
        if (savedInstanceState == null) {
            Fragment fragment = createFragment();
            // With no URL there is no page to show, so the activity closes before any fragment
            // transaction.
            if (fragment == null) {
                finish();
                return;
            }
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fragment_container, fragment)
                    .commit();
        }
    }

    /**
     * The page for the URL in the intent; null when there is none.
     */
    @Nullable
    protected Fragment createFragment() {
        String url = getIntent().getStringExtra(EXTRA_URL);
        if (url == null) {
            return null;
        }
        return VelvirexWebViewFragment.newInstance(new UrlModel(url), getIntent().getStringExtra(EXTRA_TITLE));
    }

    @Override
    public ActionBar getHostActionBar() {
        // May be null when the activity's theme provides no action bar.
        return getSupportActionBar();
    }

    @Override
    public void closeHost() {
        finish();
    }
}
