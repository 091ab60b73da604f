/*
 * Binds one attached-file row from three variables: an AttachedFile, its FileStorage item and a
 * ParameterViewModel. Setters store the field, set a dirty bit and request a rebind;
 * executeBindings takes the bits and updates the file name, size and icon. The click listener is
 * attached only on a full rebind. When the attachment icon is clicked, the handler reads the
 * current file and parameter and asks the parameter to remove that file. The parameter's bit 0x4
 * drives no view, so that variable matters only for clicks.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.injection2.AttachmentBindingUtils;
import callback.ClickDispatcher;
import com.zennetec.mobilesky.parameter.ParameterViewModel;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile;
import com.zennetec.storage.FileStorage;

/**
 * Binds one attached-file row; the attachment icon forwards clicks to removal on the parameter
 * view model.
 */
public class ParameterAttachmentFileBindingImpl extends ParameterAttachmentFileBinding implements ClickDispatcher.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with ids but no binding tag; here only the divider, at slot 5.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.divider, 5);
    }
    /**
     * Created once in the constructor and reused, so rebinding never replaces the listener object.
     */
    private final View.OnClickListener mCallback7;

    public ParameterAttachmentFileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six slots: tagged views at 0 to 4 and the divider at 5, in the order the private
        // constructor casts them.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ParameterAttachmentFileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[5]
            , (ConstraintLayout) bindings[0]
            , (AppCompatImageView) bindings[4]
            , (AppCompatImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        // Tags are cleared once the views are held in fields.
        this.container.setTag(null);
        this.attachmentIcon.setTag(null);
        this.removeIcon.setTag(null);
        this.fileName.setTag(null);
        this.fileSize.setTag(null);
        setRootTag(root);
        // Source id 1 identifies this listener in _internalCallbackOnInvokeClick; there is only
        // one source.
        mCallback7 = new ClickDispatcher(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind flag; it is the only path that attaches the click
                // listener.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a bind is still owed, including the parameter bit, which updates
            // no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // 6, 33 and 134 match the ids each setter passes to notifyPropertyChanged; other ids
        // return false.
        boolean variableSet = true;
            if (6 == variableId) {
                setAttachedFile((AttachedFile) variable);
            }
            else if (33 == variableId) {
                setStorageItem((FileStorage) variable);
            }
            else if (134 == variableId) {
                setParameter((ParameterViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setAttachedFile(AttachedFile AttachedFile) {
        // The field is written before the bit so the next bind reads the new file.
        this.mAttachedFile = AttachedFile;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setStorageItem(FileStorage StorageItem) {
        this.mStorageItem = StorageItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No local fields are observed, so every change report is refused.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing together under the lock keeps a concurrent setter's bit for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals so one pass uses a consistent pair of file and storage item.
        AttachedFile attachedFile = this.mAttachedFile;
        String attachedFileFileKey = null;
        FileStorage storageItem = this.mStorageItem;
        // 0xb is attachedFile (0x1), storageItem (0x2) or full rebind (0x8); the parameter flag
        // 0x4 triggers no view update.
        long fileDirty = dirtyFlags & 0xbL;
        long attachedFileFileSize;

        // Name and size are read only when attachedFile or a full rebind is dirty; a null file
        // leaves a null name and size 0.
        if (fileDirty != 0 && (dirtyFlags & 0x9L) != 0 && attachedFile != null) {
                // The file key is what the name view shows.
                attachedFileFileKey = attachedFile.getFileKey();
                attachedFileFileSize = attachedFile.getFileSize();
        }
        else {
                // When only storageItem changed, size stays 0 but the name and size views are
                // skipped below, so the 0 is never shown.
                attachedFileFileSize = 0L;
        }
        // Example: after invalidateAll, dirtyFlags is 0x8, so the listener is attached and every
        // view is bound.
        if ((dirtyFlags & 0x8L) != 0) {
                this.attachmentIcon.setOnClickListener(mCallback7);
        }
        // A null file or storage item is still passed on, leaving the icon adapter to handle it.
        if (fileDirty != 0) {
                // The icon depends on both the file and its storage item, so it is rebound when
                // either changes.
                AttachmentBindingUtils.bindFileIcon(this.removeIcon, attachedFile, storageItem);
        }
        // Bit 0x9 is file or full rebind; a storage change alone leaves the name and size as they
        // were.
        if ((dirtyFlags & 0x9L) != 0) {
                TextViewBindingAdapter.setText(this.fileName, attachedFileFileKey);
                AttachmentBindingUtils.bindFileSize(this.fileSize, attachedFileFileSize);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // Reads the current fields at click time, so the file removed is the one bound at that
        // moment.
        AttachedFile attachedFile = this.mAttachedFile;
        ParameterViewModel parameter = this.mParameter;
        boolean parameterNotNull = false;

        // The parameter is tested while the file is not, so a null file is passed to the removal
        // call as is.
        parameterNotNull = (parameter) != (null);
        // With no parameter bound the click is ignored.
        if (parameterNotNull) {
            // The click changes the view model only; this row updates when new variables are set
            // on it.
            parameter.removeAttachmentFromItem(attachedFile);
        }
    }
    @Override
    public void setParameter(ParameterViewModel Parameter) {
        // Stored for the click handler; its bit 0x4 only marks a bind as pending.
        this.mParameter = Parameter;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(134);
        super.requestRebind();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): attachedFile
        flag 1 (0x2L): storageItem
        flag 2 (0x4L): parameter
        flag 3 (0x8L): null
    flag mapping end*/
}
