/*
 * Binds a layout with one included header, two included button bars, several lists and a divider,
 * driven by five variables: a color scheme, an input, a multi-select flag, a position and a
 * show-hint flag. Each setter stores its value, sets its own dirty bit and requests a rebind,
 * while invalidateAll, hasPendingBindings and setLifecycleOwner also reach the three included
 * bindings. executeBindings snapshots and clears the bits, derives colors and visibilities only
 * for groups whose inputs changed, writes them to views and child bindings, then flushes the
 * children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.theme.ColorScheme;

import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

public class ParameterModalBindingImpl extends ParameterModalBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // 11 is the number of tracked views; the include on view 0 puts the header into slot 4,
        // the include inside view 1 puts the two button bars into slots 5 and 6, and the ids below
        // fill slots 7 to 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0,
                new String[]{"toolbar_parameter_modal"},
                new int[]{4},
                new int[]{R.layout.toolbar_parameter_modal});
        sIncludes.setIncludes(1,
                new String[]{"footer_button", "footer_button"},
                new int[]{5, 6},
                new int[]{R.layout.footer_button, R.layout.footer_button});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.offline_indicator, 7);
        sViewsWithIds.put(R.id.all_choice_recycler, 8);
        sViewsWithIds.put(R.id.selected_choice_recycler, 9);
        sViewsWithIds.put(R.id.gridview, 10);
    }

    /**
     * Bits 0x1 to 0x4 mark changes reported by the three included bindings, 0x8 to 0x80 the five
     * variables in setter order and 0x100 a full invalidation; higher bits are only ever set on
     * the local copy in executeBindings.
     */
    private long mDirtyFlags = -1L;

    public ParameterModalBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ParameterModalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots, one for each included binding handled in
        // onFieldChange.
        super(bindingComponent, root, 3
                , (ButtonBarBinding) bindings[5]
                , (RecyclerView) bindings[8]
                , (LinearLayout) bindings[0]
                , (View) bindings[2]
                , (RecyclerView) bindings[10]
                , (BannerMessageView) bindings[7]
                , (ConstraintLayout) bindings[1]
                , (ButtonBarBinding) bindings[6]
                , (RecyclerView) bindings[9]
                , (HeaderBinding) bindings[4]
                , (TextView) bindings[3]);
        // setContainedBinding links each included binding to this one, so their rebind requests go
        // through this binding's pass.
        setContainedBinding(this.footerToolbar);
        this.contentLayout.setTag(null);
        this.divider.setTag(null);
        this.rootLayout.setTag(null);
        setContainedBinding(this.headerToolbar);
        setContainedBinding(this.footer);
        this.selectedList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        footer.invalidateAll();
        footerToolbar.invalidateAll();
        headerToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding counts as pending here, because those bindings are
        // only flushed from this binding's executeBindings.
        if (footer.hasPendingBindings()) {
            return true;
        }
        if (footerToolbar.hasPendingBindings()) {
            return true;
        }
        if (headerToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Passing the owner down keeps the included bindings on the same lifecycle as this one.
        footer.setLifecycleOwner(owner);
        footerToolbar.setLifecycleOwner(owner);
        headerToolbar.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (124 == variableId) {
            setViewModel((ColorScheme) variable);
        } else if (36 == variableId) {
            setInput((com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input) variable);
        } else if (38 == variableId) {
            setMultiSelect((java.lang.Boolean) variable);
        } else if (80 == variableId) {
            setPosition((java.lang.Integer) variable);
        } else if (112 == variableId) {
            setShowHint((java.lang.Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ColorScheme ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public void setInput(@Nullable com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input Input) {
        this.mInput = Input;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setMultiSelect(@Nullable java.lang.Boolean Checked) {
        this.mMultiSelect = Checked;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer Mode) {
        this.mPosition = Mode;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public void setShowHint(@Nullable java.lang.Boolean Visible) {
        this.mShowHint = Visible;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the toolbar binding held in footer, 1 is footerToolbar and 2 is
        // headerToolbar.
        switch (localFieldId) {
            case 0:
                return onChangeFooters((HeaderBinding) object, fieldId);
            case 1:
                return onChangeFooterPrimary((ButtonBarBinding) object, fieldId);
            case 2:
                return onChangeFooterSecondary((ButtonBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeFooters(HeaderBinding FooterDividerTitle, int fieldId) {
        // Only field id 0, a whole-object change, sets the bit; any other id returns false and so
        // requests no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFooterPrimary(ButtonBarBinding FooterPrimary, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFooterSecondary(ButtonBarBinding FooterSecondary, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ColorScheme viewModel = mViewModel;
        String inputLabel = null;
        Input input = mInput;
        Boolean checked = mMultiSelect;
        Integer mode = mPosition;
        Boolean visible = mShowHint;

        // The label is read only when the input or a full invalidation is pending; a null input
        // leaves it null, and that null is still written to the footer.
        if ((dirtyFlags & 0x110L) != 0 && input != null) {
            inputLabel = input.getLabel();
        }

        // flag bits above 0x100 record which branch of each condition was taken
        int emptyVisibility = 0;
        boolean checkedVal;
        boolean notChecked;
        if ((dirtyFlags & 0x168L) != 0) {
            // safeUnbox turns a null multi-select flag into false, so an unset flag behaves as
            // single select.
            checkedVal = ViewDataBinding.safeUnbox(checked);
            if ((dirtyFlags & 0x128L) != 0) {
                if (checkedVal) {
                    // These branch bits gate the color reads below: the checked set enables the
                    // accent color read and the unchecked set the text color read.
                    dirtyFlags |= 0x1000L | 0x4000L | 0x40000L;
                } else {
                    dirtyFlags |= 0x800L | 0x2000L | 0x20000L;
                }
            }
            if ((dirtyFlags & 0x160L) != 0) {
                notChecked = !checkedVal;
                if (notChecked) {
                    // Bit 0x100000 is set only on the unchecked path, and it is what lets the
                    // position test below run.
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            } else {
                notChecked = false;
            }
        } else {
            checkedVal = false;
            notChecked = false;
        }

        int visibleVisibility;
        if ((dirtyFlags & 0x180L) != 0) {
            boolean visibleVal = ViewDataBinding.safeUnbox(visible);
            // A null or false show-hint value yields GONE.
            dirtyFlags |= visibleVal ? 0x400L : 0x200L;
            if (!visibleVal) {
                visibleVisibility = View.GONE;
            } else {
                visibleVisibility = View.VISIBLE;
            }
        } else {
            visibleVisibility = 0;
        }

        int accentColor;
        int textColor;
        if ((dirtyFlags & 0x64800L) != 0) {
            // Only one of the two colors is fetched per pass and the other stays 0, which is not
            // used by the selection below; with no view model both stay 0.
            if ((dirtyFlags & 0x44000L) != 0 && viewModel != null) {
                accentColor = viewModel.getAccentColor();
            } else {
                accentColor = 0;
            }
            if ((dirtyFlags & 0x20800L) != 0 && viewModel != null) {
                textColor = viewModel.getTextColor();
            } else {
                textColor = 0;
            }
        } else {
            accentColor = 0;
            textColor = 0;
        }

        // True only when multi-select is off and the position unboxes to 0; a null position also
        // counts as 0.
        boolean modeZero = (dirtyFlags & 0x100000L) != 0 && ViewDataBinding.safeUnbox(mode) == 0;

        int primaryTitle;
        int primarySubtitle;
        int primaryIcon;
        if ((dirtyFlags & 0x128L) != 0) {
            // With multi-select true, title and subtitle get the accent color and the icon -1;
            // with it false, the title is -1 and subtitle and icon get the text color.
            primaryTitle = checkedVal ? accentColor : -1;
            primarySubtitle = checkedVal ? accentColor : textColor;
            primaryIcon = checkedVal ? -1 : textColor;
        } else {
            primaryTitle = 0;
            primarySubtitle = 0;
            primaryIcon = 0;
        }

        if ((dirtyFlags & 0x160L) != 0) {
            if (!notChecked) {
                // Forcing false on the checked path keeps selectedList hidden whenever
                // multi-select is on.
                modeZero = false;
            }
            dirtyFlags |= modeZero ? 0x10000L : 0x8000L;
            if (!modeZero) {
                // emptyVisibility starts at 0, which is View.VISIBLE, so a null flag with a null
                // position gives VISIBLE while position 2 gives GONE.
                emptyVisibility = View.GONE;
            }
        }

        if ((dirtyFlags & 0x128L) != 0) {
            this.footerToolbar.setTitleRes(primaryTitle);
            this.footerToolbar.setSubtitleRes(primarySubtitle);
            this.footerToolbar.setIconRes(primaryIcon);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            // The layout root follows the show-hint flag as well, so a null or false flag hides
            // the whole root along with the divider.
            this.divider.setVisibility(visibleVisibility);
            this.rootLayout.setVisibility(visibleVisibility);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            this.footer.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            this.footer.setText(inputLabel);
        }
        // Written under the same mask that computed emptyVisibility, so a stale default of 0 is
        // never applied.
        if ((dirtyFlags & 0x160L) != 0) {
            this.selectedList.setVisibility(emptyVisibility);
        }
        // Children are flushed last, so the values just pushed into footer and footerToolbar reach
        // their views in this same pass.
        executeBindingsOn(footer);
        executeBindingsOn(footerToolbar);
        executeBindingsOn(headerToolbar);
    }
}
