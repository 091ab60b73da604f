package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a card with icon, title and subtitle text and a highlighted flag that dims the content.
 */
public class CardItemBaseBindingImpl extends CardItemBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIds;

    static {
        includedLayouts = null;
        viewIds = null;
    }

    public CardItemBaseBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No ids or includes; all five views are tagged and found in slots 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
    }
    private CardItemBaseBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.FrameLayout) bindings[1]
            , (com.zennetec.mobilesky.ui.core.views.IconView) bindings[2]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[3]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[4]
            );
        this.card.setTag(null);
        this.iconContainer.setTag(null);
        this.icon.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // Ids 18, 125 and 24 are generated BR ids for subtitle, title and highlighted.
        if (18 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else if (125 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (24 == variableId) {
            setHighlighted((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubtitle(@Nullable java.lang.String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }

    @Override
    public void setHighlighted(@Nullable java.lang.Boolean Highlighted) {
        this.highlighted = Highlighted;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        java.lang.String subtitle = this.subtitle;
        java.lang.String title = this.title;
        java.lang.Boolean highlighted = this.highlighted;
        float highlightedBooleanViewAlpha10F = 0.0f;
        boolean highlighted1 = false;

        if ((dirtyFlags & 0xcL) != 0) {



                    // read Boolean.TRUE.equals(highlighted)
                    highlighted1 = androidx.databinding.ViewDataBinding.safeUnbox(highlighted);
                if((dirtyFlags & 0xcL) != 0) {
                    if(highlighted1) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read Boolean.TRUE.equals(highlighted) ? 0.4f : 1.0f
                    highlightedBooleanViewAlpha10F = highlighted1 ? 0.4f : 1.0f;
        }
        // 0xc covers highlighted and invalidateAll; the SDK check is always met on current
        // Android.
        if ((dirtyFlags & 0xcL) != 0 && androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 11) {

            this.iconContainer.setAlpha(highlightedBooleanViewAlpha10F);
            this.icon.setAlpha(highlightedBooleanViewAlpha10F);
            this.titleView.setAlpha(highlightedBooleanViewAlpha10F);
            this.subtitleView.setAlpha(highlightedBooleanViewAlpha10F);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {

                // The subtitle value goes to subtitleView and its content description, so both stay
                // in step.
                this.subtitleView.setContentDescription(subtitle);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            if (androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 4) {

                // Likewise the title value goes to titleView.
                this.titleView.setContentDescription(title);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): subtitle
        flag 1 (0x2L): title
        flag 2 (0x4L): highlighted
        flag 3 (0x8L): invalidateAll
        flag 4 (0x10L): Boolean.TRUE.equals(highlighted) ? 0.4f : 1.0f
        flag 5 (0x20L): Boolean.TRUE.equals(highlighted) ? 0.4f : 1.0f
    flag mapping end*/
}
