/*
 * Shows a PDF read through the injected FileStorage, with the toolbar title taken from the
 * launching Intent. start() packs the title, path and start page into extras. onCreate applies the
 * window security policy, opens the file as a stream and passes it to the PDF view, and it
 * finishes at once if the file cannot be opened.
 */
package com.zennetec.mobilesky.ui.core.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.databinding.DataBindingUtil;

import app.databinding.PdfViewBinding;
import app.theme.ColorScheme;

import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.storage.FileStorage;

import dagger.android.support.DaggerAppCompatActivity;

import java.io.InputStream;

import java.io.FileNotFoundException;

import javax.inject.Inject;

public class PdfViewActivity extends DaggerAppCompatActivity{

    private static final String EXTRA_DOC_TITLE = "doc_title";
    private static final String EXTRA_FILE_PATH  = "file_path";
    private static final String EXTRA_START_POS = "start_pos";

    @Inject
    FileStorage secureStorage;

    @Inject
    SecurityPolicy securityPolicy;

    @Inject
    ColorScheme colorScheme;

    @Inject
    ThemedActivityHelper themeHelper;

    private String getDocTitle(){
        return getIntent().getStringExtra(EXTRA_DOC_TITLE);
    }

    private String getFilePath() {
        return getIntent().getStringExtra(EXTRA_FILE_PATH);
    }

    private int getStartPos(){
        // Falls back to 0 when the caller supplied no start position.
        return getIntent().getIntExtra(EXTRA_START_POS, 0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        securityPolicy.applyToWindow(getWindow());

        final PdfViewBinding content = DataBindingUtil.setContentView(this, R.layout.activity_pdf_view);
        setSupportActionBar(content.toolbarLayout.toolbar);
        final ActionBar actionBar = getSupportActionBar();
         if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
        content.toolbarLayout.title.setText(getDocTitle());
        content.setViewModel(colorScheme);

        final InputStream inputStream;
        try {
            inputStream = secureStorage.openFile(getFilePath());
        } catch (FileNotFoundException e) {
            timber.log.Timber.e(e);
            finish();
            return;
        }
        // The viewer consumes the opened stream, and the Intent's start position decides which
        // page it opens on.
        content.pdfView.fromStream(inputStream)
                .enableDoubletap(true)
                .defaultPage(getStartPos())
                .enableAnnotationRendering(true)
                .enableAntialiasing(true)
                .spacing(2)
                .load();
    }

    /**
     * Callers launch the viewer only through this method, so the three extras are always written
     * together.
     */
    public static void start(Context context, String title, String filePath, int startPos){
        final Intent intent = new Intent(context, PdfViewActivity.class);
        intent.putExtra(EXTRA_DOC_TITLE, title);
        intent.putExtra(EXTRA_FILE_PATH, filePath);
        intent.putExtra(EXTRA_START_POS, startPos);
        context.startActivity(intent);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Up closes the viewer directly and reports the event as consumed.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
