/*
 * Binds the barcode screen's layout by looking up its four required child views by id and holding
 * them together with the LinearLayout root. Both inflate variants inflate without attaching and
 * then call bind. bind either returns a complete binding or throws an exception naming the first
 * missing view.
 */
package d9;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.zennetec.requestor.mam.blackberry.R;

/**
 * View binding of activity_barcode: the scanner, the text field it fills and the submit button.
 */
public final class ActivityBarcodeBinding implements ViewBinding {
  private final LinearLayout rootView;

  public final DecoratedBarcodeView barcodeView;

  public final EditText editText;

  public final FloatingActionButton submitFloatingActionButton;

  public final Toolbar toolbar;

  private ActivityBarcodeBinding(LinearLayout rootView, DecoratedBarcodeView barcodeView,
      EditText editText, FloatingActionButton submitFloatingActionButton, Toolbar toolbar) {
    this.rootView = rootView;
    this.barcodeView = barcodeView;
    this.editText = editText;
    this.submitFloatingActionButton = submitFloatingActionButton;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityBarcodeBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBarcodeBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false so that the root, not the parent, comes back. The root is
    // then added by hand, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBarcodeBinding bind(View rootView) {
    int id;
    // Each lookup stores its id before searching, so after a break, id names the view that was
    // missing. Lookups stop at the first miss.
    missingId: {
      id = R.id.barcode_view;
      DecoratedBarcodeView barcodeView = ViewBindings.findChildViewById(rootView, id);
      if (barcodeView == null) {
        break missingId;
      }

      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.submit_floating_action_button;
      FloatingActionButton submitFloatingActionButton = ViewBindings.findChildViewById(rootView, id);
      if (submitFloatingActionButton == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityBarcodeBinding((LinearLayout) rootView, barcodeView, editText,
          submitFloatingActionButton, toolbar);
    }
    // getResourceName gives the full package:type/entry name, so the message reads Missing
    // required view with ID: followed by that name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
