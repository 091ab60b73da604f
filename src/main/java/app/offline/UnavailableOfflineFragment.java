/*
 * Fragment that inflates a data-bound layout, puts a title from its arguments into a banner, and
 * binds the injected colorScheme. newInstance stores the title under "key_title" only when it is
 * non-null. getTitle reads it back, giving null when the key or the arguments are missing, and the
 * banner text is then set to null.
 */
package app.offline;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.databinding.FragmentUnavailableOfflineBinding;
import app.screen.DimensionUtils;
import app.theme.ColorScheme;

import com.zennetec.requestor.mam.blackberry.R;

import dagger.android.support.DaggerFragment;

public class UnavailableOfflineFragment extends DaggerFragment {

    /**
     * Package-private so that the members injector in this package can assign it directly.
     */
    ColorScheme colorScheme;

    private FragmentUnavailableOfflineBinding binding;

    public static Fragment newInstance(String title) {
        Bundle b = new Bundle();
        // A null title is skipped, but the Bundle is still attached, so fragments made here always
        // have non-null arguments.
        if (title != null) {
            b.putString("key_title", title);
        }
        Fragment f = new UnavailableOfflineFragment();
        f.setArguments(b);
        return f;
    }

    private String getTitle() {
        // This guards against a fragment created without newInstance, whose arguments may be null.
        return getArguments() == null ? null : getArguments().getString("key_title");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        this.binding = DataBindingUtil.inflate(inflater, R.layout.fragment_unavailable_offline, container, false);
        DimensionUtils.applyTextPadding(binding.bannerLayout.title);
        binding.bannerLayout.title.setText(getTitle());
        // colorScheme is only set by the members injector, so onCreateView must run after injection
        // or the binding gets null.
        binding.setParameter(colorScheme);
        return binding.getRoot();
    }

}
