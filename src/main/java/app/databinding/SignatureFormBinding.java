/*
 * Binds a signature sheet: close and clear icon views, a signature view, text views found by id,
 * and an included footer_button layout whose binding sits in slot 4. Dirty bits: 0x1 when the
 * contained headerBinding reports a change, 0x2 from setTemplate, and 0x4 from invalidateAll.
 * executeBindings applies the colour scheme to the two icon views and passes the scheme's
 * getTextColor value to the contained binding's title and subtitle setters. Only on a full refresh
 * does it set that binding's icon to -1. Afterwards the contained binding runs its own pending
 * work.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class SignatureFormBinding extends SignSheetBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray itemSparseArray;
    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        // The include is nested in the view at slot 1, the ConstraintLayout kept as rootLayout,
        // and slot 4 receives its binding.
        includedLayouts.setIncludes(1, 
            new String[] {"footer_button"},
            new int[] {4},
            new int[] {com.zennetec.requestor.mam.blackberry.R.layout.footer_button});
        itemSparseArray = new android.util.SparseIntArray();
        itemSparseArray.put(com.zennetec.requestor.mam.blackberry.R.id.titleTextView, 5);
        itemSparseArray.put(com.zennetec.requestor.mam.blackberry.R.id.divider, 6);
        itemSparseArray.put(com.zennetec.requestor.mam.blackberry.R.id.signatureView, 7);
        itemSparseArray.put(com.solmetro.gd.R.id.text, 8);
        itemSparseArray.put(com.zennetec.requestor.mam.blackberry.R.id.signature_image_view, 9);
    }

    private long dirtyFlags = -1L;

    private final ConstraintLayout rootLayout;
    private final FrameLayout footerContainer;

    public SignatureFormBinding(DataBindingComponent dataBindingComponent, View view) {
        // Ten slots: 0 and 1 are kept here as footerContainer and rootLayout, 2 and 3 are tagged
        // icon views, 4 is the included binding, and 5 to 9 come from the id table.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 10, includedLayouts, itemSparseArray));
    }
    private SignatureFormBinding(DataBindingComponent dataBindingComponent, View view, Object objArr[]) {
        super(dataBindingComponent, view, 1
            , (androidx.appcompat.widget.AppCompatImageView)objArr[3]
            , (View)objArr[6]
            , (androidx.appcompat.widget.AppCompatImageView)objArr[2]
            , (ImageView)objArr[9]
            , (com.zennetec.mobilesky.ui.params.input.image.SignatureView)objArr[7]
            , (app.databinding.ButtonBarBinding) objArr[4]
            , (com.zennetec.sdk.mam.ui.views.TextView)objArr[8]
            , (com.zennetec.sdk.mam.ui.views.TextView)objArr[5]
            );
        this.closeButton.setTag(null);
        this.clearButton.setTag(null);
        this.footerContainer = (FrameLayout) objArr[0];
        this.footerContainer.setTag(null);
        this.rootLayout = (ConstraintLayout) objArr[1];
        this.rootLayout.setTag(null);
        // Registers the contained binding as local field 0, so its change notices reach
        // onFooterChanged.
        setContainedBinding(this.headerBinding);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFooterChanged((app.databinding.ButtonBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onFooterChanged(app.databinding.ButtonBarBinding Footer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the only bit that sets the icon in executeBindings, so only a full
                // refresh does that.
                dirtyFlags = 0x4L;
        }
        headerBinding.invalidateAll();
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the contained binding counts as pending here, since executeBindings runs
        // it.
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (124 == variableId) {
            setTemplate((app.theme.ColorScheme) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTemplate(app.theme.ColorScheme Template) {
        this.template = Template;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.theme.ColorScheme template = this.template;
        // Stays 0 when the template is null, so the contained binding then gets 0 for both title
        // and subtitle.
        int templateTitleRes = 0;

        // 0x6 covers setTemplate (0x2) and a full refresh (0x4). A change from the contained
        // binding alone (0x1) updates nothing here, but its pending work still runs at the end.
        if ((dirtyFlags & 0x6L) != 0) {

                if (template != null) {
                    templateTitleRes = template.getTextColor();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            binding2.ViewBindingAdapters.applyImageViewTheme(this.closeButton, template);
            binding2.ViewBindingAdapters.applyImageViewTheme(this.clearButton, template);
            // The same getTextColor value goes to both the title and the subtitle setters.
            this.headerBinding.setTitleRes(templateTitleRes);
            this.headerBinding.setSubtitleRes(templateTitleRes);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // No variable feeds the icon, so it is set once per full refresh to the constant -1.
            this.headerBinding.setIconRes(-1);
        }
        // Runs the contained binding's pending work after this one's, on every pass.
        executeBindingsOn(headerBinding);
    }
}
