/*
 * Binds a parameter template screen from three variables (a ColorScheme, a ParameterTemplateModel
 * and a ParameterViewModel), each setter recording a dirty bit and requesting a rebind.
 * executeBindings later snapshots those bits and updates only the affected views. Five view model
 * LiveData values are observed under local field ids 0, 1, 4, 6 and 8, so each emission re-enters
 * through onFieldChange, sets its bit and triggers another pass. Visibility comes from the result
 * display mode, the UI-rules load error and the template header; the toolbar and three footer
 * bindings get colors and enabled states, then are rebound. dirtyFlags is read and written only
 * under synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import binding2.ViewBindingAdapters;
import com.zennetec.mobilesky.parameter.ParameterViewModel;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel;
import app.injection.NoOpFilter;
import app.injection.AllFilter;
import app.injection.ParamDisplayMode;
import app.theme.ColorScheme;

public class ParameterTemplateBinding extends ParameterTemplateBindingBase {

    /**
     * Tells mapBindings which mapped views host included layouts, so it creates child bindings for
     * them instead of plain views.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * Views located by resource id rather than by binding tag; the banner view lands in slot 12.
     */
    private static final SparseIntArray viewsWithIds;

    static {
        // 13 is the size of the array mapBindings fills. Slot 0, the root, hosts the toolbar
        // include at slot 8, and the LinearLayout at slot 4 hosts the three footer includes at
        // slots 9, 10 and 11.
        includedLayouts = new ViewDataBinding.IncludedLayouts(13);
        includedLayouts.setIncludes(0, new String[] {"toolbar_parameter"}, new int[] {8}, new int[] {R.layout.toolbar_parameter});
        includedLayouts.setIncludes(4, new String[] {"footer_button_parameter", "footer_button_parameter", "footer_button_parameter"}, new int[] {9, 10, 11}, new int[] {R.layout.footer_button_parameter, R.layout.footer_button_parameter, R.layout.footer_button_parameter});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.bannerMessageView, 12);
    }

    /**
     * Slot 6 of the bindings array, kept locally; executeBindings shows it when the UI-rules load
     * error is true.
     */
    private final LinearLayout headerLayout;

    // Bit set of pending changes; -1 marks everything dirty
    private long dirtyFlags = -1L;

    /**
     * mapBindings walks the inflated view tree once and returns the 13-slot array that the private
     * constructor unpacks by index.
     */
    public ParameterTemplateBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, viewsWithIds));
    }
    private ParameterTemplateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 9 is the number of local observable fields, matching ids 0 to 8 handled in
        // onFieldChange.
        super(bindingComponent, root, 9
            , (BannerMessageView) bindings[12]
            , (RelativeLayout) bindings[0]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[7]
            , (ConstraintLayout) bindings[3]
            , (FooterButtonParameterBinding) bindings[10]
            , (FooterButtonParameterBinding) bindings[9]
            , (FrameLayout) bindings[1]
            , (FooterButtonParameterBinding) bindings[11]
            , (ProgressView) bindings[5]
            , (RecyclerView) bindings[2]
            , (ToolbarDetailBinding) bindings[8]
            );
        // Clears the binding tags now that each view has been located through them; the slot 6
        // layout is stored before its tag is cleared.
        this.rootLayout.setTag(null);
        this.containerLayout.setTag(null);
        this.titleView.setTag(null);
        this.headerLayout = (LinearLayout) bindings[6];
        this.headerLayout.setTag(null);
        this.contentLayout.setTag(null);
        // Links each footer and toolbar child binding to this parent, so a child's rebind request
        // is forwarded here.
        this.setContainedBinding(this.firstParameterView);
        this.setContainedBinding(this.secondParameterView);
        this.frameLayout.setTag(null);
        this.setContainedBinding(this.thirdParameterView);
        this.progressView.setTag(null);
        this.recyclerView.setTag(null);
        this.setContainedBinding(this.toolbarBinding);
        // Stores this binding on the root view so it can be looked up from that view later.
        this.setRootTag(root);
        // Starts with a full pass: the bit it sets makes executeBindings apply every value,
        // including the constant footer defaults.
        invalidateAll();
    }

    /**
     * Replaces all pending bits with 0x1000, which nearly every mask in executeBindings includes,
     * so the next pass recomputes all outputs. The four included bindings are invalidated too,
     * since they are rebound at the end of that pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1000L;
        }
        toolbarBinding.invalidateAll();
        secondParameterView.invalidateAll();
        firstParameterView.invalidateAll();
        thirdParameterView.invalidateAll();
        requestRebind();
    }

    /**
     * Checks this binding's own bits under the lock first, then each child binding, returning true
     * on the first one with pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (secondParameterView.hasPendingBindings()) {
            return true;
        }
        if (firstParameterView.hasPendingBindings()) {
            return true;
        }
        if (thirdParameterView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Returns false for an id this layout does not declare, so the caller can tell the variable
     * was not taken; each known id is cast and routed to its typed setter.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable ids: 124 item, 90 parameter, 133 viewModel
        if (124 == variableId) {
            setThemeColors((ColorScheme) variable);
        }
        else if (90 == variableId) {
            setParameterTemplateModel((ParameterTemplateModel) variable);
        }
        else if (133 == variableId) {
            setViewModel((ParameterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Children get the same owner so their LiveData observers follow this binding's lifecycle.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarBinding.setLifecycleOwner(lifecycleOwner);
        secondParameterView.setLifecycleOwner(lifecycleOwner);
        firstParameterView.setLifecycleOwner(lifecycleOwner);
        thirdParameterView.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Each local field id maps to one dirty bit, 0x1 shifted left by the id (id 4 gives 0x10, id 8
     * gives 0x100). Returning true asks the base class to schedule a rebind, and any unlisted id
     * returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeHeaderVisible((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeHeaderEnabled((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeFooterMiddle((FooterButtonParameterBinding) object, fieldId);
            case 3 :
                return onChangeFooterBottom((FooterButtonParameterBinding) object, fieldId);
            case 4 :
                return onChangeEditable((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeToolbar((ToolbarDetailBinding) object, fieldId);
            case 6 :
                return onChangeHeaderText((LiveData<String>) object, fieldId);
            case 7 :
                return onChangeFooterTop((FooterButtonParameterBinding) object, fieldId);
            case 8 :
                return onChangeParameterState((LiveData<ParamDisplayMode>) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0 sets the bit; any other field id returns false and leaves the flags as they
     * were. executeBindings registers the view model's validForSubmit LiveData under local field
     * 0.
     */
    private boolean onChangeHeaderVisible(LiveData<Boolean> HeaderVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 1 carries the submitEnabled LiveData registered in executeBindings.
     */
    private boolean onChangeHeaderEnabled(LiveData<Boolean> HeaderEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooterMiddle(FooterButtonParameterBinding FooterMiddle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooterBottom(FooterButtonParameterBinding FooterBottom, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 4 carries the UI-rules load error LiveData, which feeds several visibility
     * results.
     */
    private boolean onChangeEditable(LiveData<Boolean> Editable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToolbar(ToolbarDetailBinding Toolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 6 carries the upload message LiveData shown in titleView.
     */
    private boolean onChangeHeaderText(LiveData<String> HeaderText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFooterTop(FooterButtonParameterBinding FooterTop, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 8 carries the result display mode LiveData.
     */
    private boolean onChangeParameterState(LiveData<ParamDisplayMode> ParameterState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Stores the scheme in viewModelState, which executeBindings reads as the item, then sets
     * 0x200, announces id 124 to property observers and schedules a pass.
     */
    @Override
    public void setThemeColors(ColorScheme Item) {
        this.viewModelState = Item;
        synchronized(this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }
    /**
     * Stores into templateModel and marks 0x400, which the header mask 0x1c10 picks up.
     */
    @Override
    public void setParameterTemplateModel(ParameterTemplateModel Parameter) {
        this.templateModel = Parameter;
        synchronized(this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }
    /**
     * Stores into parameterState and marks 0x800; that bit is in every LiveData mask, so all five
     * LiveData values are re-read and re-registered.
     */
    @Override
    public void setViewModel(ParameterViewModel ViewModel) {
        this.parameterState = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    /**
     * Snapshots and clears the dirty bits under the lock, computes only the values whose masks
     * intersect the snapshot, applies them to views, then rebinds the included layouts.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Because clearing happens inside the lock, a change arriving during this pass sets fresh
        // bits and triggers another pass rather than being dropped.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once into locals so the whole pass works from one consistent set of variables.
        ColorScheme item = this.viewModelState;
        ParameterTemplateModel parameter = this.templateModel;
        ParameterViewModel viewModel = this.parameterState;
        int colorSchemePrimary;
        int colorSchemeSecondary;
        // 0x1200 means the item changed or a full invalidate is pending; with a null item both
        // colors fall back to 0.
        if ((dirtyFlags & 0x1200L) != 0L && item != null) {
            colorSchemePrimary = item.getPrimaryColor();
            colorSchemeSecondary = item.getSecondaryColor();
        } else {
            colorSchemePrimary = 0;
            colorSchemeSecondary = 0;
        }
        // 0x1c10 combines full invalidate, view model, parameter and local field 4; a header
        // counts as present when the template's getHeader is non-null.
        long parameterFlags = dirtyFlags & 0x1c10L;
        boolean hasHeader;
        if (parameterFlags != 0L) {
            hasHeader = (parameter != null ? parameter.getHeader() : null) != null;
            if (parameterFlags != 0L) {
                // Records the header outcome as 0x4000 (present) or 0x2000 (absent), so the error
                // re-read below can be keyed to it.
                dirtyFlags |= hasHeader ? 0x4000L : 0x2000L;
            }
        } else {
            hasHeader = false;
        }
        Boolean validForSubmit;
        Boolean submitEnabled;
        Boolean uiRulesLoadError;
        boolean noUiRulesLoadError;
        String uploadMessage;
        boolean isContentMode;
        boolean isLoadingMode;
        LiveData<Boolean> uiRulesLoadErrorLive;
        boolean contentVisible;
        boolean errorVisible;
        // 0x1953 covers full invalidate, the view model and local fields 0, 1, 4, 6 and 8, which
        // are the LiveData values read below.
        if ((dirtyFlags & 0x1953L) != 0L) {
            if ((dirtyFlags & 0x1801L) != 0L) {
                LiveData<Boolean> validForSubmitLive;
                if (viewModel != null) {
                    validForSubmitLive = viewModel.getValidForSubmitLive();
                } else {
                    validForSubmitLive = null;
                }
                // Re-registering under id 0 moves the observer to the current LiveData, or drops
                // it when null, so later emissions arrive through onFieldChange.
                updateLiveDataRegistration(0, validForSubmitLive);
                if (validForSubmitLive != null) {
                    validForSubmit = validForSubmitLive.getValue();
                } else {
                    validForSubmit = null;
                }
            } else {
                validForSubmit = null;
            }
            if ((dirtyFlags & 0x1802L) != 0L) {
                LiveData<Boolean> submitEnabledLive;
                if (viewModel != null) {
                    submitEnabledLive = viewModel.getSubmitEnabledLive();
                } else {
                    submitEnabledLive = null;
                }
                updateLiveDataRegistration(1, submitEnabledLive);
                if (submitEnabledLive != null) {
                    submitEnabled = submitEnabledLive.getValue();
                } else {
                    submitEnabled = null;
                }
            } else {
                submitEnabled = null;
            }
            if ((dirtyFlags & 0x1810L) != 0L) {
                if (viewModel != null) {
                    uiRulesLoadErrorLive = viewModel.getUiRulesLoadErrorLive();
                } else {
                    uiRulesLoadErrorLive = null;
                }
                updateLiveDataRegistration(4, uiRulesLoadErrorLive);
                if (uiRulesLoadErrorLive != null) {
                    uiRulesLoadError = uiRulesLoadErrorLive.getValue();
                } else {
                    uiRulesLoadError = null;
                }
                // safeUnbox turns a null value into false, so a missing error value counts as no
                // error and contentVisible becomes true.
                errorVisible = ViewDataBinding.safeUnbox(uiRulesLoadError);
                noUiRulesLoadError = !errorVisible;
                contentVisible = ViewDataBinding.safeUnbox(noUiRulesLoadError);
            } else {
                uiRulesLoadErrorLive = null;
                uiRulesLoadError = null;
                errorVisible = false;
                noUiRulesLoadError = false;
                contentVisible = false;
            }
            if ((dirtyFlags & 0x1840L) != 0L) {
                LiveData<String> uploadMessageLive;
                if (viewModel != null) {
                    uploadMessageLive = viewModel.getUploadMessageLive();
                } else {
                    uploadMessageLive = null;
                }
                updateLiveDataRegistration(6, uploadMessageLive);
                if (uploadMessageLive != null) {
                    uploadMessage = uploadMessageLive.getValue();
                } else {
                    uploadMessage = null;
                }
            } else {
                uploadMessage = null;
            }
            long resultStateFlags = dirtyFlags & 0x1910L;
            if (resultStateFlags != 0L) {
                LiveData<ParamDisplayMode> resultStateLive;
                if (viewModel != null) {
                    resultStateLive = viewModel.getResultStateLive();
                } else {
                    resultStateLive = null;
                }
                updateLiveDataRegistration(8, resultStateLive);
                ParamDisplayMode resultState;
                if (resultStateLive != null) {
                    resultState = resultStateLive.getValue();
                } else {
                    resultState = null;
                }
                // Modes are compared by identity with the two singletons; null or any other mode
                // leaves both false, which hides the result views and the progress view.
                isContentMode = resultState == NoOpFilter.INSTANCE;
                isLoadingMode = resultState == AllFilter.INSTANCE;
                if (resultStateFlags != 0L) {
                    // 0x10000 or 0x8000 records content mode, and 0x40000 or 0x20000 records
                    // loading mode, for the 0x54000 test below.
                    dirtyFlags |= isContentMode ? 0x10000L : 0x8000L;
                }
                if ((dirtyFlags & 0x1910L) != 0L) {
                    dirtyFlags |= isLoadingMode ? 0x40000L : 0x20000L;
                }
            } else {
                isContentMode = false;
                isLoadingMode = false;
            }
        } else {
            // None of the LiveData inputs changed, so every derived value takes its default and
            // the matching view updates are skipped.
            isContentMode = false;
            contentVisible = false;
            uiRulesLoadErrorLive = null;
            submitEnabled = null;
            uploadMessage = null;
            validForSubmit = null;
            isLoadingMode = false;
            uiRulesLoadError = null;
            errorVisible = false;
            noUiRulesLoadError = false;
        }
        // 0x54000 means a header is present or the mode is content or loading, and each of those
        // results needs noUiRulesLoadError. If only the parameter changed, the block above is
        // skipped and noUiRulesLoadError stays false. With a header present (0x4000), the error
        // LiveData is read here to get its real value.
        if ((dirtyFlags & 0x54000L) != 0L) {
            if (viewModel != null) {
                uiRulesLoadErrorLive = viewModel.getUiRulesLoadErrorLive();
            }
            updateLiveDataRegistration(4, uiRulesLoadErrorLive);
            errorVisible = ViewDataBinding.safeUnbox(uiRulesLoadErrorLive != null ? uiRulesLoadErrorLive.getValue() : uiRulesLoadError);
            noUiRulesLoadError = !errorVisible;
        }
        long headerFlags = 0x1c10L & dirtyFlags;
        // The header frame shows only when the template has a header and no UI-rules load error is
        // set; a pass without header-related bits leaves it untouched.
        boolean headerVisible = headerFlags != 0L && hasHeader ? noUiRulesLoadError : false;
        long resultFlags = dirtyFlags & 0x1910L;
        boolean resultVisible;
        boolean progressVisible;
        // Example: content mode with no error shows containerLayout and recyclerView and hides
        // progressView, loading mode with no error shows only progressView, and an error hides all
        // three.
        if (resultFlags != 0L) {
            if (isContentMode) {
                resultVisible = noUiRulesLoadError;
            } else {
                resultVisible = false;
            }
            progressVisible = !isLoadingMode ? false : noUiRulesLoadError;
        } else {
            resultVisible = false;
            progressVisible = false;
        }
        if (resultFlags != 0L) {
            ViewBindingAdapters.setVisibleState(this.containerLayout, resultVisible);
            ViewBindingAdapters.setVisibleState(this.progressView, progressVisible);
            ViewBindingAdapters.setVisibleState(this.recyclerView, resultVisible);
        }
        if ((dirtyFlags & 0x1840L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, uploadMessage);
        }
        // headerLayout shows on a UI-rules load error and contentLayout shows otherwise.
        if ((dirtyFlags & 0x1810L) != 0L) {
            ViewBindingAdapters.setVisibleState(this.headerLayout, errorVisible);
            ViewBindingAdapters.setVisibleState(this.contentLayout, contentVisible);
        }
        // Runs on an item change or a full invalidate; with no item, every color value handed to
        // the footers is 0.
        if ((0x1200L & dirtyFlags) != 0L) {
            // Item colors are handed to the footer buttons through their variable setters; the
            // secondary color feeds both min and max of firstParameterView and thirdParameterView, and the thirdParameterView color
            // feeds max and value of secondParameterView.
            this.firstParameterView.setMinimum(colorSchemeSecondary);
            this.firstParameterView.setMaximum(colorSchemeSecondary);
            this.secondParameterView.setMaximum(colorSchemePrimary);
            this.secondParameterView.setValue(colorSchemePrimary);
            this.thirdParameterView.setMinimum(colorSchemeSecondary);
            this.thirdParameterView.setMaximum(colorSchemeSecondary);
            // The toolbar receives the ColorScheme object itself, null included.
            this.toolbarBinding.setHandler(item);
        }
        // The boxed value is passed through, so a null LiveData value reaches the first footer
        // unchanged.
        if ((dirtyFlags & 0x1801L) != 0L) {
            this.firstParameterView.setEnabled(validForSubmit);
        }
        // Applied only on a full invalidate, these values do not depend on any variable: -1 for
        // two values and one minimum, and secondParameterView set enabled.
        if ((0x1000L & dirtyFlags) != 0L) {
            this.firstParameterView.setValue(-1);
            this.secondParameterView.setMinimum(-1);
            this.secondParameterView.setEnabled(Boolean.TRUE);
            this.thirdParameterView.setValue(-1);
        }
        if (headerFlags != 0L) {
            ViewBindingAdapters.setVisibleState(this.frameLayout, headerVisible);
        }
        // submitEnabled drives both the third footer's enabled state and the toolbar's expanded
        // state.
        if ((dirtyFlags & 0x1802L) != 0L) {
            this.thirdParameterView.setEnabled(submitEnabled);
            this.toolbarBinding.setExpanded(submitEnabled);
        }
        // Children run last so they see every value set above in this same pass.
        executeBindingsOn(toolbarBinding);
        executeBindingsOn(secondParameterView);
        executeBindingsOn(firstParameterView);
        executeBindingsOn(thirdParameterView);
    }
}
