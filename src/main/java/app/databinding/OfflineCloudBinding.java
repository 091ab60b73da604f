/*
 * Abstract binding base for a status layout with an offline-cloud view. It keeps the frame,
 * content layout and status text as public fields, while the CornerOfflineCloudView argument is
 * passed in but not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class OfflineCloudBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout cloudFrame;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final TextView statusText;

    protected OfflineCloudBinding(Object obj, View view, int i, CornerOfflineCloudView cornerOfflineCloudView, LinearLayout linearLayout, FrameLayout frameLayout, TextView textView) {
        super(obj, view, i);
        this.contentLayout = linearLayout;
        this.cloudFrame = frameLayout;
        this.statusText = textView;
    }
}
