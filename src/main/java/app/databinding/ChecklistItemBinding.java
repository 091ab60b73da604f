/*
 * Declares the view binding for one checklist row: it keeps the row's CheckBox and a bindable
 * ChecklistCell.Item, which a subclass stores through setItem and getItem reads back.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.zennetec.sdk.rest.models.sgv.cells.ChecklistCell;

public abstract class ChecklistItemBinding extends ViewDataBinding {

	@Bindable
	protected ChecklistCell.Item item;
	public final CheckBox checkBox;

	protected ChecklistItemBinding (Object component, View view, int localFieldCount
			, CheckBox checkBox

		) {
		super(component, view, localFieldCount);
		this.checkBox = checkBox;

	}

	/**
	 * Abstract, so a subclass decides how the item is stored and when the CheckBox is refreshed.
	 */
	public abstract void setItem(ChecklistCell.Item item);

  public ChecklistCell.Item getItem() {
    return item;
  }
}
