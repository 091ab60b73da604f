/*
 * Fragment that shows the fragment_empty layout in place of an embedded template that has no
 * dedicated view.
 */
package com.zennetec.mobilesky.ui.documents.templates.embedded;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zennetec.requestor.mam.blackberry.R;

/**
 * Stub fragment for embedded templates which are not handled
 */
public class EmptyEmbeddedFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_empty, container, false);
    }
}
