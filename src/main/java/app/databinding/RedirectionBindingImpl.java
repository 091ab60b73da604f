/*
 * Binds a Redirection's title and subtitle to two text views in a row that also holds an icon.
 * setRedirection stores the model, sets bit 0x1 and requests a rebind, while invalidateAll sets
 * bit 0x2. executeBindings takes and clears those bits under the lock. When either bit is set, it
 * reads both strings and pushes them to the views. The icon is only located for the base class and
 * is never bound here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.general.Redirection;

/**
 * Redirection definition layout
 */
public class RedirectionBindingImpl extends RedirectionBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray sparseIndexes = new SparseIntArray();
    static {
        // Only the icon needs an id lookup; slots 0 to 2 are tagged views.
        sparseIndexes.put(R.id.iv_icon, 3);
    }
    /**
     * All bits start set, so hasPendingBindings reports true before the first bind.
     */
    private long mDirtyFlags = -1L;

    public RedirectionBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, because the icon takes slot 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, sparseIndexes));
    }
    private RedirectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the super order: icon slot 3, container 0, then the text views at
        // slots 2 and 1.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            );
        // Only the tagged views have their tags cleared; the icon was found by id.
        this.container.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is a full invalidate and bit 0x1 marks redirection.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 98 is the generated BR id for redirection.
        if (98 == variableId) {
            setRedirection((Redirection) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRedirection(@Nullable Redirection Redirection) {
        // The field is written before the dirty bit is set, so a rebind that is already queued
        // reads the new redirection.
        this.mRedirection = Redirection;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The same id 98 that setVariable accepts is reported to property listeners.
        notifyPropertyChanged(98);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given zero local fields. Edits inside the Redirection object
        // therefore never trigger a rebind; only setRedirection or invalidateAll do.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are taken and reset together, so a setRedirection that races with this bind
        // leaves 0x1 set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Redirection redirection = this.mRedirection;
        java.lang.String redirectionSubTitle = null;
        java.lang.String redirectionTitle = null;

        // Example: after setRedirection the flags are 0x1, and 0x1 & 0x3 is 1, so both texts are
        // refreshed. With no bits set, both blocks below are skipped.
        long dirtyFlagsForRedirection = dirtyFlags & 0x3L;
        if (dirtyFlagsForRedirection != 0) {



                // A null redirection sets both text views to null.
                if (redirection != null) {
                    // read redirection.title
                    redirectionTitle = redirection.getTitle();
                    // read redirection.subTitle
                    redirectionSubTitle = redirection.getSubTitle();
                }
        }
        if (dirtyFlagsForRedirection != 0) {

            // Null strings are passed straight to the adapter for both views.
            TextViewBindingAdapter.setText(this.titleView, redirectionTitle);
            TextViewBindingAdapter.setText(this.subtitleView, redirectionSubTitle);
        }
    }
}
