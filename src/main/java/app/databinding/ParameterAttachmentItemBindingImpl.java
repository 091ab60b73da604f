/*
 * Binds one attachment parameter row from four variables (storage item, parameter view model,
 * input and action listener) plus the attachments LiveData taken from the parameter.
 * executeBindings looks up the input's attachment list in the LiveData map by input name and uses
 * it for row visibility and for the attach icon, title, subtitle and preview views; it fills the
 * description, label and mandatory mark from the input. The LiveData is registered again on each
 * relevant rebind, so its changes return through onFieldChange as bit 0x1 and trigger another
 * bind. Three ClickDispatcher listeners share one callback that switches on source id and passes
 * the input's name to the listener.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennetec.requestor.mam.blackberry.R;

/**
 * Binds one attachment parameter row: each parameter's attachments, the input's label and
 * description, and three click actions that each report the input's name to the action listener.
 */
public class ParameterAttachmentItemBindingImpl extends ParameterAttachmentItemBinding implements callback.ClickDispatcher.ClickCallback {

    /**
     * No included layouts; only tagged views and the ids listed here are mapped.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to binding slots for views that carry no binding tag.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Static views get binding indexes 12 to 16, after the bound views at 0 to 11, so the
        // 17-slot array from mapBindings holds every view in one list.
        sViewsWithIds.put(R.id.divider_right1, 12);
        sViewsWithIds.put(R.id.divider_right2, 13);
        sViewsWithIds.put(R.id.divider_right3, 14);
        sViewsWithIds.put(R.id.divider, 15);
        sViewsWithIds.put(R.id.divider2, 16);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout root3;
    // listeners
    private final android.view.View.OnClickListener callback3Listener;
    /**
     * Each listener is built once and attached only on a full refresh, so rebinding never swaps
     * listener objects.
     */
    private final android.view.View.OnClickListener callback1Listener;
    private final android.view.View.OnClickListener callback2Listener;

    public ParameterAttachmentItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 17 is the total slot count; it must stay one more than the highest index used in
        // sViewsWithIds and in the layout tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the layout root, which this class keeps in root3; slots 1 to 11 are the tagged
     * views passed to super.
     */
    private ParameterAttachmentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 is the attachments LiveData
        // registered in executeBindings.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[16]
            , (android.view.View) bindings[12]
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[9]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[10]
            , (com.zennetec.sdk.mam.ui.views.TextView) bindings[2]
            );
        // Tags are cleared after mapping so the layout's binding tags don't stay on the views.
        this.root.setTag(null);
        this.descriptionView.setTag(null);
        this.removeIcon.setTag(null);
        this.attachIcon.setTag(null);
        this.downloadIcon.setTag(null);
        this.previewIcon.setTag(null);
        this.deleteIcon.setTag(null);
        this.thumbnail.setTag(null);
        // Slot 0 is held in this class's own field rather than passed to super.
        this.root3 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root3.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.sizeText.setTag(null);
        // Links the root view to this binding instance.
        setRootTag(root);
        // listeners
        callback3Listener = new callback.ClickDispatcher(this, 3);
            // Ids 1, 2 and 3 choose the branch in _internalCallbackOnClick, so they must match the
            // case labels there.
            callback1Listener = new callback.ClickDispatcher(this, 1);
            callback2Listener = new callback.ClickDispatcher(this, 2);
        // All flags start dirty, so the first executeBindings fills every view and sets the click
        // listeners.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts, including the listener bit 0x10, which drives no view.
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the bit one above the four variables and the LiveData bit; only it makes
            // executeBindings attach the click listeners.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Each id is the one its setter passes to notifyPropertyChanged.
        boolean variableSet = true;
        // Ids are generated BR constants; an id that isn't known returns false so the caller can
        // try another binding.
        if (33 == variableId) {
            setStorageItem((com.zennetec.storage.FileStorage) variable);
        }
        else if (134 == variableId) {
            setParameterItem((com.zennetec.mobilesky.parameter.ParameterViewModel) variable);
        }
        else if (36 == variableId) {
            setInput((com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input) variable);
        }
        else if (1 == variableId) {
            setAttachmentModel((app.injection.ParameterActionListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStorageItem(com.zennetec.storage.FileStorage StorageItem) {
        // Written before the dirty bit so the next bind reads the new item.
        this.storageItem = StorageItem;
        synchronized(this) {
            // Each setter sets its own bit: LiveData 0x1, storage 0x2, parameter 0x4, input 0x8,
            // listener 0x10, so a rebind only redoes the views that read it.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setInput(com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input Input) {
        // A null input leaves the name null, so the map lookup below uses a null key.
        this.input = Input;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setParameterItem(com.zennetec.mobilesky.parameter.ParameterViewModel ParameterItem) {
        // Replacing the parameter sets 0x4, which is in the 0x2f mask, so the LiveData
        // registration is redone.
        this.parameterItem = ParameterItem;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }
    @Override
    public void setAttachmentModel(app.injection.ParameterActionListener AttachmentModel) {
        this.attachmentModel = AttachmentModel;
        synchronized(this) {
            // The listener bit 0x10 is not in any mask in executeBindings; the click handler reads
            // the field directly when clicked, so no rebind is needed.
            mDirtyFlags |= 0x10L;
        }
        // Observers are notified even though no view depends on this variable.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 matches the index passed to updateLiveDataRegistration; other slots are not in
        // use.
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the attachments LiveData registered in executeBindings; any
                // other id is not observed and returns false.
                return onLiveDataChange((androidx.lifecycle.LiveData<java.util.Map<java.lang.String, java.util.List<com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile>>>) object, fieldId);
        }
        return false;
    }
    private boolean onLiveDataChange(androidx.lifecycle.LiveData<java.util.Map<java.lang.String, java.util.List<com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile>>> LiveData, int fieldId) {
        // Only field id 0 marks the row dirty; any other id is refused with false.
        switch (fieldId) {
            case 0 : {
                synchronized(this) {
                        // A new LiveData value marks bit 0x1, so the attachment views are bound
                        // again on the next rebind.
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are taken and cleared under the lock, so a setter running during the bind
            // marks a new rebind and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // All locals start empty, so any part of the chain that is missing gives the views null, 0
        // or false.
        java.util.List<com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile> androidxLifecycleLiveDataGetValueParameterItemGetAttachmentsDataInputGetName = null;
        boolean boolean_ = false;
        java.util.Map<java.lang.String, java.util.List<com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile>> androidxLifecycleLiveDataGetValue = null;
        com.zennetec.storage.FileStorage StorageItem = storageItem;
        java.lang.String inputDescriptionRenderType = null;
        int androidLifecycleLiveDataGetValueGetSize = 0;
        java.lang.String inputLabel = null;
        androidx.lifecycle.LiveData<java.util.Map<java.lang.String, java.util.List<com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile>>> parameterItemGetAttachmentsData = null;
        com.zennetec.mobilesky.parameter.ParameterViewModel ParameterItem = parameterItem;
        com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input Input = input;
        java.lang.String InputName = null;
        java.lang.String inputDescription = null;
        boolean inputMandatory = false;
        com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes inputAttributes = null;

        // 0x2f covers LiveData, storage, parameter, input and the full refresh bit, because the
        // attachment list depends on both the parameter and the input name.
        if ((dirtyFlags & 0x2fL) != 0) {

                // With no parameter item the LiveData stays null and registration is cleared
                // below.
                if (ParameterItem != null) {
                    // read parameterItem.AttachmentsData
                    parameterItemGetAttachmentsData = ParameterItem.getAttachmentsDataLive();
                }
                // Called even with null, so that a new or removed parameter item stops watching
                // the old LiveData.
                updateLiveDataRegistration(0, parameterItemGetAttachmentsData);

                if (Input != null) {
                    // read input.name
                    InputName = Input.getName();
                }

                // LiveData.getValue is null until a value is set, which leaves the attachment list
                // null.
                if (parameterItemGetAttachmentsData != null) {
                    // read parameterItem.AttachmentsData.getValue()
                    androidxLifecycleLiveDataGetValue = parameterItemGetAttachmentsData.getValue();
                }

                // With no map value, no parameter or no name match, the list stays null and the
                // views below get null.
                if (androidxLifecycleLiveDataGetValue != null) {
                    // read parameterItem.AttachmentsData.getValue().get(input.name)
                    androidxLifecycleLiveDataGetValueParameterItemGetAttachmentsDataInputGetName = androidxLifecycleLiveDataGetValue.get(InputName);
                }
            // 0x2d leaves out storage 0x2: the storage item only affects the preview icon.
            if ((dirtyFlags & 0x2dL) != 0) {

                // A null list leaves the size at 0.
                if (androidxLifecycleLiveDataGetValueParameterItemGetAttachmentsDataInputGetName != null) {
                    // read parameterItem.AttachmentsData.getValue().get(input.name).size()
                    androidLifecycleLiveDataGetValueGetSize = androidxLifecycleLiveDataGetValueParameterItemGetAttachmentsDataInputGetName.size();
                }

                // read parameterItem.AttachmentsData.getValue().get(input.name).size() > 0
                boolean_ = (androidLifecycleLiveDataGetValueGetSize) > (0);
            }
            // 0x28 is input or full refresh; label, mandatory flag and description depend only on
            // the input.
            if ((dirtyFlags & 0x28L) != 0) {

                    // A null input leaves label, description and attributes null and the mandatory
                    // flag false.
                    if (Input != null) {
                        // read input.label
                        inputLabel = Input.getLabel();
                        // read input.mandatory
                        inputMandatory = Input.getMandatory();
                        // read input.attributes
                        inputAttributes = Input.getAttributes();
                        // read input.description
                        inputDescription = Input.getDescription();
                    }
                    // read input.attributes.descriptionRenderType
                    inputDescriptionRenderType = inputAttributes != null ? inputAttributes.getDescriptionRenderType() : null;
            }
        }
        // Runs for LiveData, parameter, input or full refresh, but not for a storage change alone.
        if ((dirtyFlags & 0x2dL) != 0) {

                // Visibility goes on the outer root, so rows with no attachment are hidden
                // entirely.
                binding2.ViewBindingAdapters.setVisibleState(this.root, boolean_);
                // Receives the parameter, list and input together, so the row state follows any of
                // them.
                app.injection2.AttachmentBindingUtils.bindItemState(this.root, ParameterItem, androidxLifecycleLiveDataGetValueParameterItemGetAttachmentsDataInputGetName, Input);
                // Takes the input name rather than the input, since that name is the map key.
                app.injection2.AttachmentBindingUtils.bindAttachIcon(this.attachIcon, ParameterItem, androidxLifecycleLiveDataGetValueParameterItemGetAttachmentsDataInputGetName, InputName);
                app.injection2.AttachmentBindingUtils.bindFileTitle(this.titleText, androidxLifecycleLiveDataGetValueParameterItemGetAttachmentsDataInputGetName);
                app.injection2.AttachmentBindingUtils.bindFileSubtitle(this.subtitleText, androidxLifecycleLiveDataGetValueParameterItemGetAttachmentsDataInputGetName);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // Content and style are set together, so a new input updates both from the same
            // snapshot.
            this.descriptionView.setInputDescContent(inputDescription);
            this.descriptionView.setInputDescStyle(inputDescriptionRenderType);
            // The thumbnail is shown only when the input is marked mandatory.
            binding2.ViewBindingAdapters.setVisibleState(this.thumbnail, inputMandatory);
            // sizeText is bound to the input label.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sizeText, inputLabel);
        }
        // Listeners are set only on full refresh; they read the current fields when clicked, so
        // later changes to the variables need no new setup.
        if ((dirtyFlags & 0x20L) != 0) {

            // Each icon gets the listener whose source id picks its branch in
            // _internalCallbackOnClick.
            this.removeIcon.setOnClickListener(callback1Listener);
            this.downloadIcon.setOnClickListener(callback3Listener);
            this.deleteIcon.setOnClickListener(callback2Listener);
        }
        // The preview depends on both the list and the storage item, so a storage change alone
        // also rebinds it.
        if ((dirtyFlags & 0x2fL) != 0) {

            app.injection2.AttachmentBindingUtils.bindPreviewIcon(this.previewIcon, androidxLifecycleLiveDataGetValueParameterItemGetAttachmentsDataInputGetName, StorageItem);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
            // Fields are copied to locals at click time; a null listener or input makes every
            // click do nothing.
            com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input input = this.input;
            // The listener is read at click time, so one set after the last bind is still used.
            app.injection.ParameterActionListener attachmentModel = this.attachmentModel;
            // attachmentModel != null
            boolean attachmentModelJavaLangObjectNull = false;
            // attachmentModel
            app.injection.ParameterActionListener attachmentModel1 = null;
            // attachmentModel != null && input != null
            boolean androidxDatabindingViewDataBindingSafeUnboxAttachmentModelJavaLangObjectNullInputJavaLangObjectNull = false;
            // input != null
            boolean inputJavaLangObjectNull = false;
            // attachmentModel != null
            attachmentModelJavaLangObjectNull = (attachmentModel) != (null);
            // input != null
            inputJavaLangObjectNull = (input) != (null);
            // attachmentModel != null && input != null
            androidxDatabindingViewDataBindingSafeUnboxAttachmentModelJavaLangObjectNullInputJavaLangObjectNull = attachmentModelJavaLangObjectNull && inputJavaLangObjectNull;


            // sourceId is the id given to each ClickDispatcher in the constructor: 1 remove, 2
            // delete, 3 download.
            switch(sourceId) {
                // Example: a click on removeIcon goes through callback1Listener with id 1, so the
                // listener's onDismiss receives the input's name.
                case 1: {
                    // android.view.View.OnClickListener (sourceId == 1)
                    // (input != null) && (attachmentModel != null)
                    if (androidxDatabindingViewDataBindingSafeUnboxAttachmentModelJavaLangObjectNullInputJavaLangObjectNull) {
                        // attachmentModel != null
                        attachmentModel1 = attachmentModel;


                        // Only the input's name is passed; the listener locates the attachments by
                        // it.
                        attachmentModel1.onDismiss(input.getName());
                    }
                    break;
                }
                case 2: {
                    // android.view.View.OnClickListener (sourceId == 2)
                    // (input != null) && (attachmentModel != null)
                    if (androidxDatabindingViewDataBindingSafeUnboxAttachmentModelJavaLangObjectNullInputJavaLangObjectNull) {
                        // attachmentModel != null
                        attachmentModel1 = attachmentModel;


                        // Reached from deleteIcon through callback2Listener.
                        attachmentModel1.onError( input.getName());
                    }
                    break;
                }
                case 3: {
                    // android.view.View.OnClickListener (sourceId == 3)
                    // (input != null) && (attachmentModel != null)
                    if (androidxDatabindingViewDataBindingSafeUnboxAttachmentModelJavaLangObjectNullInputJavaLangObjectNull) {
                        // attachmentModel != null
                        attachmentModel1 = attachmentModel;


                        // Reached from downloadIcon through callback3Listener; an unknown source
                        // id falls through the switch and does nothing.
                        attachmentModel1.onNavigate(input.getName());
                    }
                    break;
                }
            }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
