/*
 * Binds a layout whose root LinearLayout holds an included toolbar layout, an offline indicator
 * and a recycler. The included layout becomes a child binding, bannerView, which this binding
 * observes as local field 0, invalidates, checks for pending work and passes its lifecycle owner
 * to. A color scheme given through setViewModel or setVariable raises a dirty bit, and
 * executeBindings later passes it to the child and runs the child's bindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.theme.ColorScheme;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

public class OfflineRankingBinding extends RankingModalBinding {

    @Nullable
    private static final IncludedLayouts includes = new IncludedLayouts(4);

    static {
        // Declares that the root at index 0 includes toolbar_parameter_modal, with its binding
        // placed in slot 1. The plain views take slots 2 and 3, so four slots are mapped.
        includes.setIncludes(0
                , new String[]{"toolbar_parameter_modal"}
                , new int[]{1}
                , new int[]{R.layout.toolbar_parameter_modal});
    }

    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.offline_indicator, 2);
        viewIds.put(R.id.ranking_recycler, 3);
    }


    /**
     * Bits used below: 0x1 means the child changed, 0x2 means the view model was set, and 0x8
     * means a full invalidation.
     */
    private long dirtyFlags = -1;

    public OfflineRankingBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
                                 @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }

    private OfflineRankingBinding(androidx.databinding.DataBindingComponent bindingComponent,
                                  View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (BannerMessageView) bindings[2]
                , (LinearLayout) bindings[0]
                , (RecyclerView) bindings[3]
                , (HeaderBinding) bindings[1]
        );
        this.container.setTag(null);
        // Links the child binding to this one so that the child's rebind requests are routed
        // through this binding.
        setContainedBinding(this.bannerView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        bannerView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending here, because executeBindings runs the child
        // too.
        if (bannerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 124 is the same id that setViewModel notifies. Any id other than 124 or 36 returns
        // false, so the caller knows the variable was not taken.
        if (124 == variableId) {
            setViewModel((ColorScheme) variable);
        } else if (36 == variableId) {
            setInput((Input) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable ColorScheme viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onModalChanged((HeaderBinding) object, fieldId);
        }
        return false;
    }

    private boolean onModalChanged(HeaderBinding modalChanged, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means all of the child's properties changed, and returning true tells the
            // framework that a rebind is needed.
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override public void setInput(@Nullable Input input) { }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so changes made while binding set fresh
        // bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ColorScheme viewModel = this.viewModel;

        // 0xa covers 0x2 and 0x8. After only setViewModel the flags are 0x2 and the scheme is
        // pushed. A child change alone gives 0x1 & 0xa = 0 and skips the push, though the child's
        // bindings still run.
        if ((dirtyFlags & 0xaL) != 0) {
            this.bannerView.setViewModel(viewModel);
        }
        executeBindingsOn(bannerView);
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.bannerView.setLifecycleOwner(lifecycleOwner);
    }

}
