/*
 * Abstract binding that exposes a single fragment container view and offers static inflaters that
 * return whatever concrete binding the fragment_custom_map layout resolves to.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.zennetec.requestor.mam.blackberry.R;

/**
 * Binding for a layout that holds only a fragment container and has no variables.
 */
public abstract class FragmentCustomMapBinding extends ViewDataBinding {

    /**
     * Host view for a child fragment, set once from the subclass constructor's mapped views and
     * never reassigned.
     */
    public final FragmentContainerView fragmentContainer;

    /**
     * The int is the number of observed local fields, passed straight through to ViewDataBinding.
     */
    protected FragmentCustomMapBinding(Object component, View root, int n, FragmentContainerView fragmentContainer) {
        super(component, root, n);
        this.fragmentContainer = fragmentContainer;
    }

    /**
     * The boolean follows LayoutInflater's attachToParent meaning for parent.
     */
    public static FragmentCustomMapBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean b) {
        // DataBindingUtil.getDefaultComponent returns null unless the app registered a component
        // with setDefaultComponent.
        return inflateWithComponent(inflater, parent, b, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Both overloads end in the same inflateInternal call, so the deprecated one behaves the same
     * when given the default component.
     */
    @Deprecated
    public static FragmentCustomMapBinding inflateWithComponent(LayoutInflater inflater, ViewGroup parent, boolean b, Object bindingComponent) {
        // Inflates the fragment_custom_map layout; the layout resource decides which concrete
        // binding class is returned.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_custom_map, parent, b, bindingComponent);
    }

}
