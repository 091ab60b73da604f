/*
 * Binds an AlertModel to a row. The alert body is parsed from HTML into a Spanned for the message
 * view, and the title view's visible state follows whether the alert has a redirection. setAlert
 * sets bit 0x1 and invalidateAll sets bit 0x2. Both fall in the 0x3 mask, so either one makes
 * executeBindings reread the whole alert and push both values. The divider and space are passed to
 * the base class and get no bindings.
 */
package app.databinding;

import android.text.Html;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import binding2.ViewBindingAdapters;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.actions.AlertModel;

/**
 * Shows an alert body rendered from HTML and a redirection view that is visible only when the
 * alert has a redirection.
 */
public class RowAlertItemBinding extends BaseAlertBodyBinding  {

    /**
     * There are no included layouts.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The divider and space are mapped by id only, for the base class; nothing is bound to
        // them.
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.space, 4);
    }

    public RowAlertItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots are used: 0 to 2 are tagged views, and 3 and 4 are found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private RowAlertItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order rather than slot order, so the two
        // text views at slots 2 and 1 arrive in that order.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[3]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            , (android.widget.Space) bindings[4]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[1]
            );
        // The three tagged views have their tags cleared once they are held by the binding.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means "all"; masked with the alert bit as 0x3 in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock the setters use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 4 must match notifyPropertyChanged(4) in setAlert.
        if (4 == variableId) {
            setAlert((AlertModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAlert(AlertModel Alert) {
        // The alert is stored before the dirty bit is set, so a bind that is already queued sees
        // it.
        this.mAlert = Alert;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so edits inside the alert appear only after another setAlert or
        // invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared together, so a setAlert during the bind leaves its bit
        // set for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AlertModel alert = mAlert;
        java.lang.String alertBody = null;
        // This stays null when the alert is null; otherwise it holds the parsed body.
        android.text.Spanned bodyViewHtmlFromHtmlAlertBody = null;
        boolean alertRedirectionNotNull = false;
        // Kept as Object because it is only checked against null.
        Object alertRedirection = null;

        // Example: setAlert with an alert that has a redirection leaves the flags at 0x1. This
        // block then runs, alertRedirectionNotNull becomes true, and the title view is given a
        // visible state of true.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null alert leaves the body null and hides the redirection view.
                if (alert != null) {
                    // read alert.getRedirection()
                    alertRedirection = alert.getRedirection();
                    // read alert.getBody()
                    alertBody = alert.getBody();
                }


                // read (alert.getRedirection()) != (null)
                alertRedirectionNotNull = (alertRedirection) != (null);
                // read android.text.Html.fromHtml(alertBody, 0)
                bodyViewHtmlFromHtmlAlertBody = Html.fromHtml(alertBody, 0);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Because the flag is rebuilt on every bind, a reused row whose new alert has no
            // redirection gets false.
            ViewBindingAdapters.setVisibleState(this.titleText, alertRedirectionNotNull);
            // The spanned result keeps the HTML formatting in the text view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, bodyViewHtmlFromHtmlAlertBody);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
