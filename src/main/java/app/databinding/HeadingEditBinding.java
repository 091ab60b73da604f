/*
 * Binds a toolbar layout to a colour scheme and an enabled flag, and keeps the subtitle's content
 * description in step with its text. Each setter and the text-change listener set one bit in
 * mDirtyFlags and request a rebind. Bit 0x1 is the colours, 0x2 the enabled flag, 0x4 a text
 * change and 0x8 a full invalidation. executeBindings takes and clears the flags under the lock,
 * then recomputes and applies only the values whose bits, or the full-invalidation bit, are set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import colors.ThemePalette;
import com.zennetec.requestor.mam.blackberry.R;
import app.theme.ColorScheme;

public class HeadingEditBinding extends ToolbarDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The constraint layout carries no binding tag, so it is found by id and placed in slot 3.
        sViewsWithIds.put(R.id.toolbar_simple_constraint_layout, 3);
    }
    // marks the content description dirty whenever the input text changes
    private InverseBindingListener inputTextViewandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            synchronized(HeadingEditBinding.this) {
                mDirtyFlags |= 0x4L;
            }
            // The rebind rebuilds the content description from the subtitle's new text.
            HeadingEditBinding.this.requestRebind();
        }
    };

    private long mDirtyFlags = 0xffffffffffffffffL;

    public HeadingEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the toolbar root, 1 the subtitle, 2 the title and 3 the constraint
        // layout found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private HeadingEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-invalidation bit, which every mask in executeBindings
                // includes, so all values are recomputed and the text watcher is attached again.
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
        // 124 is the binding id of the colors variable, 118 that of the enabled flag
        if (124 == variableId) {
            setHandler((ColorScheme) variable);
        }
        else if (118 == variableId) {
            setExpanded((java.lang.Boolean) variable);
        }
        else {
            // Returning false tells the caller this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setExpanded(@Nullable Boolean EnabledFlag) {
        // The stored value is read in the next executeBindings pass, and bit 0x2 marks the title's
        // alpha and enabled state for recomputation.
        this.mexpanded = EnabledFlag;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }
    @Override
    public void setHandler(@Nullable ColorScheme Colors) {
        // Bit 0x1 marks the toolbar background for recomputation on the next pass.
        this.mhandler = Colors;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock, so a change made while binding sets fresh
        // bits for the following pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemePalette colors = mhandler;
        float androidxDatabindingViewDataBindingSafeUnboxEnabledFlagFloat0Float1 = 0.0f;
        java.lang.Boolean enabledFlag = mexpanded;
        int colorsBackgroundColor = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxEnabledFlag = false;
        java.lang.String inputTextDescription = null;

        // Mask 0x9 is the colours bit or the full-invalidation bit; with no colour scheme the
        // colour stays 0.
        if ((dirtyFlags & 0x9L) != 0) {


                if (colors != null) {
                    // read colors.backgroundColor
                    colorsBackgroundColor = colors.getBackgroundColor();
                }
        }
        // safeUnbox turns a null flag into false. For example, true gives alpha 1.0f and false or
        // null gives 0.4f.
        if ((dirtyFlags & 0xaL) != 0) {

                    // read androidx.databinding.ViewDataBinding.safeUnbox(enabledFlag)
                    androidxDatabindingViewDataBindingSafeUnboxEnabledFlag = androidx.databinding.ViewDataBinding.safeUnbox(enabledFlag);
            if((dirtyFlags & 0xaL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxEnabledFlag) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(enabledFlag) ? 1.0f : 0.4f
                androidxDatabindingViewDataBindingSafeUnboxEnabledFlagFloat0Float1 = ((androidxDatabindingViewDataBindingSafeUnboxEnabledFlag) ? (1.0f) : (0.4f));
        }
        // Mask 0xc covers a text change or a full invalidation. The heading string is used as a
        // format with the current subtitle text as its one argument.
        if ((dirtyFlags & 0xcL) != 0) {
            // read subtitleView.getText()
            java.lang.CharSequence inputTextViewGetText = subtitleView.getText();
            // read @string/heading
            java.lang.String headingFormat = subtitleView.getResources().getString(com.zennetec.velvirex.R.string.heading);


            // read String.format(@string/heading, subtitleView.getText())
            inputTextDescription = java.lang.String.format(headingFormat, inputTextViewGetText);

        }
        if ((dirtyFlags & 0xaL) != 0) {
            // setAlpha is only applied when the build SDK level is at least 11.
            if (getBuildSdkInt() >= 11) {
                this.titleView.setAlpha(androidxDatabindingViewDataBindingSafeUnboxEnabledFlagFloat0Float1);
            }
            this.titleView.setEnabled(androidxDatabindingViewDataBindingSafeUnboxEnabledFlag);
            this.titleView.setClickable(androidxDatabindingViewDataBindingSafeUnboxEnabledFlag);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            if(getBuildSdkInt() >= 4) {
                this.subtitleView.setContentDescription(inputTextDescription);
            }
        }
        // The watcher is attached only on a full invalidation, so it is not attached again on
        // every text change.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.subtitleView, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, inputTextViewandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // The colour int, which is 0 when there is no scheme, is turned into a drawable for
            // the toolbar background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.toolbar, androidx.databinding.adapters.Converters.convertColorToDrawable(colorsBackgroundColor));
        }
    }
}
