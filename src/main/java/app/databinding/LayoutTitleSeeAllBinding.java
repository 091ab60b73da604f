/*
 * Keeps four inputs in fields: color scheme, dimmed flag, item section and label text. Each setter
 * marks one dirty bit and asks for a rebind. executeBindings then takes and clears the bits under
 * the lock and updates only the views tied to the set bits. The bits are 0x1 color scheme, 0x2
 * dimmed, 0x4 section, 0x8 text and 0x10 everything, and every mask in executeBindings includes
 * 0x10. No observable fields are tracked, so values change only through the setters or
 * setVariable.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import colors.ThemePalette;
import app.theme.ColorScheme;
import binding2.ViewBindingAdapters;
import com.zennetec.requestor.mam.blackberry.R;

/**
 * Binds the section header: the header row shows only when the section does not hide it, the title
 * takes the action text color, and both texts fade when dimmed is true.
 */
public class LayoutTitleSeeAllBinding extends app.databinding.HeaderBinding {

    /**
     * Null, so mapBindings has no included layouts to expand into slots.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Null, so no id-to-slot table is passed and the three slots are filled without id lookups.
     */
    @Nullable
    private static final android.util.SparseIntArray sparseIds = null;

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final com.zennetec.sdk.mam.ui.views.TextView subtitleText;
    /**
     * Written only by setItemSection and read back in executeBindings as the section whose hide
     * flag drives the root row's visibility.
     */
    @Nullable
    private com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel section;
    @Nullable
    private java.lang.Boolean expanded;

    /**
     * Starts at all bits set so a rebind before the constructor finishes still counts as pending.
     */
    private long dirtyFlags = -1L;

    public LayoutTitleSeeAllBinding(@Nullable androidx.databinding.DataBindingComponent root, @NonNull View view) {
        // The 3 is the number of view slots: root, subtitle and title.
        this(root, view, androidx.databinding.ViewDataBinding.mapBindings(root, view, 3, includedLayouts, sparseIds));
    }
    /**
     * Slots 0 and 1 are handed to the superclass, and slot 2 is kept here as the subtitle;
     * swapping casts would bind the wrong views.
     */
    private LayoutTitleSeeAllBinding(androidx.databinding.DataBindingComponent root, View view, Object[] bindings) {
            super(root, view, 0
            , null
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
            , null
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.subtitleText = (com.zennetec.sdk.mam.ui.views.TextView) bindings[2];
            // The tags are needed only while mapBindings locates the views; they are cleared here,
            // and then the root is tagged with this binding.
            this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(view);
        // Sets the full-rebind bit so the first pass fills every view even if no setter is ever
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit; each block in executeBindings tests it alongside
                // its own bit, so one flag refreshes every view.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Locks on this, like the setters and executeBindings, so the check never sees a
        // half-finished flag update.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids leave the binding untouched and return false, so the caller can tell the
        // variable did not belong here.
        if (124 == variableId) {
            // Each cast throws ClassCastException if the value has the wrong type for its id; null
            // passes every cast and is stored.
            setViewModel((ColorScheme) variable);
        }
        else if (82 == variableId) {
            setDimmed((java.lang.Boolean) variable);
        }
        else if (125 == variableId) {
            setText((java.lang.String) variable);
        }
        else if (64 == variableId) {
            setItemSection((com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ColorScheme ViewModel) {
        // The field is written before the bit is set, so a pass that sees 0x1 also reads the new
        // scheme.
        this.headerViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies listeners of this binding that property 124 changed; the views refresh later in
        // the rebind it then requests.
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable java.lang.String Label) {
        this.text = Label;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
    public void setItemSection(@Nullable com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel ItemSection) {
        this.section = ItemSection;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    public void setDimmed(@Nullable java.lang.Boolean Dimmed) {
        // The dimmed value is stored in the field named expanded; executeBindings reads it back
        // from there as dimmed.
        this.expanded = Dimmed;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Fields are read once after the flags are taken. A setter that runs during this pass sets
        // its bit again and requests another pass, so its value is not lost.
        ThemePalette viewModel = this.headerViewModel;
        java.lang.Boolean dimmed = this.expanded;
        com.zennetec.sdk.rest.models.clp.sections.AlpSectionModel section = this.section;
        java.lang.String label = this.text;

        boolean dimmedJavaLangBooleanFalseViewModelAlphaViewModelAlpha = false;
        int viewModelActionTextColor = 0;
        float dimmedJavaLangBooleanTrue03f = 0f;
        float dimmedJavaLangBooleanTrue04f = 0f;
        boolean sectionHideHeader = false;
        java.lang.String androidLabelLabelSeeAllCo = null;
        boolean sectionHideHeaderSectionGetHideHeader = false;
        // 0x11 is the viewModel bit plus the full-rebind bit; with a null viewModel the color
        // stays 0.
        if ((dirtyFlags & 0x11L) != 0) {


                if (viewModel != null) {
                    // read viewModel.getActionTextColor()
                    viewModelActionTextColor = viewModel.getActionTextColor();
                }
        }
        // Example: setDimmed(true) sets 0x2, and 0x2 & 0x12 is nonzero, so the title alpha becomes
        // 0.3 and the subtitle alpha 0.4. A null or false value unboxes to false, and both alphas
        // go back to 1.0.
        if ((dirtyFlags & 0x12L) != 0) {



                    // read dimmed
                    dimmedJavaLangBooleanFalseViewModelAlphaViewModelAlpha = androidx.databinding.ViewDataBinding.safeUnbox(dimmed);
                // These bits only widen the local copy, and no later check in this method tests
                // them, so they change no output.
                if((dirtyFlags & 0x12L) != 0) {
                    if(dimmedJavaLangBooleanFalseViewModelAlphaViewModelAlpha) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }


                // read dimmed ? 0.3f : 1.0f
                dimmedJavaLangBooleanTrue03f = ((androidx.databinding.ViewDataBinding.safeUnbox(dimmed)) ? (0.3f) : (1.0f));
                // read dimmed ? 0.4f : 1.0f
                dimmedJavaLangBooleanTrue04f = ((androidx.databinding.ViewDataBinding.safeUnbox(dimmed)) ? (0.4f) : (1.0f));
        }
        if ((dirtyFlags & 0x14L) != 0) {



                // A null section counts as not hidden, so the header stays visible.
                if (section != null) {
                    // read section.getHideHeader()
                    sectionHideHeaderSectionGetHideHeader = section.getHideHeader();
                }


                // read !(section.getHideHeader())
                sectionHideHeader = !sectionHideHeaderSectionGetHideHeader;
        }
        if ((dirtyFlags & 0x18L) != 0) {


                // The label is formatted into the title's content description; a null label is
                // passed to the format call as null.
                androidLabelLabelSeeAllCo = java.lang.String.format(titleView.getResources().getString(R.string.see_all_content_description), label);
        }

        // Mask 0x14 matches only when the section or everything changed, so a text, color or
        // dimmed change never touches visibility.
        if ((dirtyFlags & 0x14L) != 0) {

            // Passes the negated flag: getHideHeader() true becomes false here, while false or a
            // null section becomes true.
            ViewBindingAdapters.setVisibleState(this.rootLayout, sectionHideHeader);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // The SDK check is always true on current devices; content description exists from API
            // 4.
            if (getBuildSdkInt() >= 4) {
                this.titleView.setContentDescription(androidLabelLabelSeeAllCo);
            }
            // The subtitle shows the same label that is formatted into the title's description, so
            // both update together under mask 0x18.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, label);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // Runs on a color-scheme change or a full rebind; with a null scheme the title gets
            // color 0, which is fully transparent.
            this.titleView.setTextColor(viewModelActionTextColor);
        }
        if ((dirtyFlags & 0x12L) != 0) {

            // View.setAlpha needs API 11, so on older builds the dim state has no visual effect.
            if (getBuildSdkInt() >= 11) {

                this.titleView.setAlpha(dimmedJavaLangBooleanTrue03f);
                this.subtitleText.setAlpha(dimmedJavaLangBooleanTrue04f);
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because the superclass was given a local field count of 0, so there are no
        // observed fields to react to.
        return false;
    }
}
