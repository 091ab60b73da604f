/*
 * Shows or hides a title view according to a LiveData<Boolean> read from the impersonation view
 * model. setDetail stores the model and sets bit 0x4, invalidateAll sets 0x8, and a change in the
 * observed LiveData sets 0x1. executeBindings reads the LiveData and registers it as local field
 * 0, so later value changes come back through onFieldChange. It then turns the unboxed value into
 * VISIBLE or GONE. setTemplate only stores the scheme, and no binding step reads it.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ImpersonateBinding extends DetailBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final android.util.SparseIntArray itemSparseArray;
    static {
        includedLayouts = null;
        itemSparseArray = new android.util.SparseIntArray();
        itemSparseArray.put(com.zennetec.requestor.mam.blackberry.R.id.startImpersonate, 2);
    }

    private long dirtyFlags = -1L;

    private final LinearLayout rootLayout;

    public ImpersonateBinding(DataBindingComponent dataBindingComponent, View view) {
        // Three slots: the root at 0, the title view at 1 found by its tag, and the
        // startImpersonate view at 2 found by id.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, includedLayouts, itemSparseArray));
    }
    private ImpersonateBinding(DataBindingComponent dataBindingComponent, View view, Object objArr[]) {
        super(dataBindingComponent, view, 1
            , (com.zennetec.sdk.mam.ui.views.TextView)objArr[1]
            , (com.zennetec.sdk.mam.ui.views.TextView)objArr[2]
            );
        this.titleView.setTag(null);
        this.rootLayout = (LinearLayout) objArr[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the LiveData registered in executeBindings; its observer calls back
                // here when the value changes.
                return onDataChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onDataChanged(androidx.lifecycle.LiveData<java.lang.Boolean> Data, int fieldId) {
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
                // 0x8 falls inside the 0xd mask, so a full refresh recomputes the visibility.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
            return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (124 == variableId) {
            setTemplate((app.theme.ColorScheme) variable);
        }
        else if (133 == variableId) {
            setDetail((app.di6.ImpersonationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTemplate(app.theme.ColorScheme Template) {
        this.template = Template;
    }

    @Override
    public void setDetail(app.di6.ImpersonationViewModel Detail) {
        this.detail = Detail;
        synchronized(this) {
            // 0x4 tells executeBindings to reread isImpersonating from the new model and to
            // re-register the observer.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        app.di6.ImpersonationViewModel detail = this.detail;
        int detailViewsIsImpersonatingVISIBLEGONE = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> detailIsImpersonating = null;
        boolean detailIsImpersonatingGetValue = false;
        java.lang.Boolean detailIsImpersonatingValue = null;

        // 0xd is 0x1 | 0x4 | 0x8: a LiveData change, a new detail model, or a full refresh. After
        // setDetail alone the flags are 0x4, and 0x4 & 0xd is 0x4, so the block runs.
        if ((dirtyFlags & 0xdL) != 0) {


                if (detail != null) {
                    // read detail.isImpersonating
                    detailIsImpersonating = detail.isImpersonating();
                }
                // Registering null, when there is no detail model or it returns no LiveData, drops
                // any earlier observer, so an old LiveData stops triggering rebinds.
                updateLiveDataRegistration(0, detailIsImpersonating);


                if (detailIsImpersonating != null) {
                    // read detail.isImpersonating.getValue()
                    detailIsImpersonatingValue = detailIsImpersonating.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(detail.isImpersonating.getValue())
                detailIsImpersonatingGetValue = androidx.databinding.ViewDataBinding.safeUnbox(detailIsImpersonatingValue);
            // Bits 0x20 and 0x10 record in the local copy which branch the value took; nothing
            // below reads them.
            if((dirtyFlags & 0xdL) != 0) {
                if(detailIsImpersonatingGetValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(detail.isImpersonating.getValue()) ? View.VISIBLE : View.GONE
                detailViewsIsImpersonatingVISIBLEGONE = ((detailIsImpersonatingGetValue) ? (View.VISIBLE) : (View.GONE));
        }
        // safeUnbox turns a null Boolean into false, so a missing model or unset value gives GONE,
        // and only true gives VISIBLE.
        if ((dirtyFlags & 0xdL) != 0) {
            this.titleView.setVisibility(detailViewsIsImpersonatingVISIBLEGONE);
        }
    }
}
