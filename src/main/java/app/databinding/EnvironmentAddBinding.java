/*
 * Binds an add-environment form to an EnvironmentInputViewModel in both directions. The model's
 * name and url fill two edit fields, its hasUrl flag enables and colours the button, and its
 * useSupportFlow flag picks the button label. Text typed into the two fields flows back through
 * two InverseBindingListener instances into setName and setUrl. The model and its two
 * ObservableBoolean fields are observed as local ids 2, 1 and 0. Their callbacks set bits in
 * dirtyFlags, and executeBindings uses those bits to refresh only the affected views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennetec.mobilesky.ui.core.views.EditTextWithSuffix;
import com.zennetec.mobilesky.ui.environments.EnvironmentInputViewModel;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.EditText;
import com.zennetec.sdk.mam.ui.views.TextView;

public class EnvironmentAddBinding extends EnvironmentBinding  {
    
    private static final ViewDataBinding.IncludedLayouts s_includes = null;

    private static final SparseIntArray s_viewsWithIds;
    
    static {
        // There are no included layouts. These ids fill slots 4 to 9, which the private
        // constructor casts for the superclass.
        s_viewsWithIds = new SparseIntArray();
        s_viewsWithIds.put(R.id.environment_add_container, 4);
        s_viewsWithIds.put(R.id.tv_add_environment_prompt, 5);
        s_viewsWithIds.put(R.id.et_url_Label_for, 6);
        s_viewsWithIds.put(R.id.qrCodeScan, 7);
        s_viewsWithIds.put(R.id.mandatory_field_image_view, 8);
        s_viewsWithIds.put(R.id.nickname_prompt, 9);
    }
    
    /**
     * Bits: 0x1 useSupportFlow, 0x2 hasUrl, 0x4 the model, 0x8 a url property change, 0x10 a name
     * property change and 0x20 a full refresh. The -1 start is overwritten when the constructor
     * calls invalidateAll.
     */
    private long dirtyFlags = -1;


    private final NestedScrollView rootScrollView;
    
    
    public EnvironmentAddBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, s_includes, s_viewsWithIds));
    }
    
    
    private EnvironmentAddBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of local observable ids, 0 to 2, dispatched in onFieldChange.
        super(bindingComponent, root, 3
                    , (Button) bindings[3]
                    , (ConstraintLayout) bindings[4]
                    , (EditText) bindings[2]
                    , (EditTextWithSuffix) bindings[1]
                    , (TextView) bindings[6]
                    , (ImageView) bindings[8]
                    , (TextView) bindings[9]
                    , (AppCompatImageView) bindings[7]
                    , (TextView) bindings[5]
                    );
        // Clearing the tags drops the markers used to find these views. Slot 0 is the root scroll
        // view, kept here only for that.
        this.button.setTag(null);
        this.editText.setTag(null);
        this.suffixEditText.setTag(null);
        this.rootScrollView = (NestedScrollView)bindings[0];
        this.rootScrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is in every mask tested in executeBindings, and it is the only bit that
                // installs the text watchers.
                dirtyFlags = 0x20L;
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
        if (133 == variableId) {
            setEnvironment((EnvironmentInputViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setEnvironment(EnvironmentInputViewModel Environment) {
        // The new model is registered under local id 2 before it is stored, so its property
        // notifications reach onChangeEnvironmentViewModel. Bit 0x4 is in every data mask, so all
        // values are reread.
        updateRegistration(2, Environment);
        this.environment = Environment;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(133);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCanSaveObservable((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeIsLoggingInObservable((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeEnvironmentViewModel((EnvironmentInputViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeCanSaveObservable(ObservableBoolean CanSaveObservable, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeIsLoggingInObservable(ObservableBoolean IsLoggingInObservable, int fieldId) {
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeEnvironmentViewModel(EnvironmentInputViewModel EnvironmentViewModel, int fieldId) {
        // Field id 0 (whole object) sets 0x4 and reruns every read. Id 130 sets 0x8, which only
        // mask 0x2c tests, so only the url field is refreshed. Id 74 sets 0x10, which refreshes
        // only the name field through mask 0x34. Any other id returns false.
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 130 : {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 74 : {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The copy and reset happen under one lock, so changes made during the pass leave new bits
        // for the next one.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        EnvironmentInputViewModel EnvironmentViewModel = this.environment;
        java.lang.String buttonText = null;
        boolean hasUrlGet = false;
        java.lang.String EnvironmentViewModelGetUrl = null;
        ObservableBoolean useSupportFlow = null;
        boolean environmentViewModelUseSupportFlowGet = false;
        java.lang.String EnvironmentViewModelGetName = null;
        int buttonTextColor = 0;
        ObservableBoolean hasUrl = null;

        // 0x3f covers bits 0 to 5. Without any of them no model value is read.
        if ((dirtyFlags & 0x3fL) != 0) {

            if ((dirtyFlags & 0x26L) != 0) {

                    // The field is reread and registered under id 1 on every run, so a replaced
                    // ObservableBoolean is still observed. A null model or null field leaves
                    // hasUrlGet false.
                    if (EnvironmentViewModel != null) {
                        // read environment.hasUrl
                        hasUrl = EnvironmentViewModel.hasUrl;
                    }
                    updateRegistration(1, hasUrl);


                    if (hasUrl != null) {
                        // read environment.hasUrl.get()
                        hasUrlGet = hasUrl.get();
                    }
                if((dirtyFlags & 0x26L) != 0) {
                    if(hasUrlGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read environment.hasUrl.get() ? @color/primary_color : @color/secondary_text_color
                    buttonTextColor = hasUrlGet ? getColorFromResource(this.button, com.zennetec.nowchat.R.color.primary_color) : getColorFromResource(this.button, com.zennetec.nowchat.R.color.secondary_text_color);
            }
            if ((dirtyFlags & 0x25L) != 0) {

                    if (EnvironmentViewModel != null) {
                        // read environment.useSupportFlow
                        useSupportFlow = EnvironmentViewModel.useSupportFlow;
                    }
                    // Registered under id 0, so a change in useSupportFlow sets 0x1 and reruns
                    // only this block and the label write.
                    updateRegistration(0, useSupportFlow);


                    if (useSupportFlow != null) {
                        // read environment.useSupportFlow.get()
                        environmentViewModelUseSupportFlowGet = useSupportFlow.get();
                    }
                if((dirtyFlags & 0x25L) != 0) {
                    if(environmentViewModelUseSupportFlowGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read environment.useSupportFlow.get() ? @string/save : @string/save_and_login
                    buttonText = environmentViewModelUseSupportFlowGet ? (this.button.getResources().getString(R.string.save)) : (this.button.getResources().getString(R.string.save_and_login));
            }
            if ((dirtyFlags & 0x2cL) != 0) {

                    // url and name are plain getters, not separately registered. Their refresh
                    // depends on the model's own notifications under ids 130 and 74.
                    if (EnvironmentViewModel != null) {
                        // read environment.url
                        EnvironmentViewModelGetUrl = EnvironmentViewModel.getUrl();
                    }
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (EnvironmentViewModel != null) {
                        // read environment.name
                        EnvironmentViewModelGetName = EnvironmentViewModel.getName();
                    }
            }
        }
        if ((dirtyFlags & 0x26L) != 0) {
            this.button.setEnabled(hasUrlGet);
            this.button.setTextColor(buttonTextColor);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            TextViewBindingAdapter.setText(this.button, buttonText);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            TextViewBindingAdapter.setText(this.editText, EnvironmentViewModelGetName);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The watchers are installed only on a full refresh (0x20), not on every model change.
            // The last argument is called after the text changes to push the value back into the
            // model.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, urlTextListener);
            TextViewBindingAdapter.setTextWatcher(this.suffixEditText, null, null, null, nicknameTextListener);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            TextViewBindingAdapter.setText(this.suffixEditText, EnvironmentViewModelGetUrl);
        }
    }
    /**
     * Attached to editText, which shows getName, so edits there go to setName. The outer field is
     * read once into a local, and when no model is set the edit is dropped.
     */
    private InverseBindingListener urlTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of environment.name
            //         is environment.setName((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            // environment != null
            boolean environmentJavaLangObjectNull = false;
            // environment
            EnvironmentInputViewModel environment = EnvironmentAddBinding.this.environment;



            environmentJavaLangObjectNull = (environment) != (null);
            if (environmentJavaLangObjectNull) {




                environment.setName(callbackArg_0);
            }
        }
    };
    /**
     * Attached to suffixEditText, which shows getUrl, so edits there go to setUrl. When no model
     * is set the edit is dropped.
     */
    private InverseBindingListener nicknameTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of environment.url
            //         is environment.setUrl((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(suffixEditText);
            // localize variables for thread safety
            // environment != null
            boolean environmentJavaLangObjectNull = false;
            // environment
            EnvironmentInputViewModel environment = EnvironmentAddBinding.this.environment;



            environmentJavaLangObjectNull = (environment) != (null);
            if (environmentJavaLangObjectNull) {




                environment.setUrl(callbackArg_0);
            }
        }
    };
    /* flag mapping
        flag 0 (0x1L): environment.useSupportFlow
        flag 1 (0x2L): environment.hasUrl
        flag 2 (0x4L): environment
        flag 3 (0x8L): environment.url
        flag 4 (0x10L): environment.name
        flag 5 (0x20L): null
        flag 6 (0x40L): environment.useSupportFlow.get() ? @string/save : @string/save_and_login
        flag 7 (0x80L): environment.useSupportFlow.get() ? @string/save : @string/save_and_login
        flag 8 (0x100L): environment.hasUrl.get() ? @color/primary_color : @color/secondary_text_color
        flag 9 (0x200L): environment.hasUrl.get() ? @color/primary_color : @color/secondary_text_color
      flag mapping end*/
}
