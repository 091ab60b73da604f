/*
 * Declares the binding for a two-line text item: a title and a subtitle TextView, with bindable
 * section, label, expanded and theme variables. Only setModel and setLabel are abstract here.
 * section and expanded can only be read, through their getters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import colors.ThemePalette;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel;

public abstract class TextPairBinding extends ViewDataBinding {

	@Bindable
	protected AlpItemSectionModel section;
	@Bindable
	protected String label;
	@Bindable
	protected Boolean expanded;
	@Bindable
	protected ThemePalette model;
	public final TextView titleText;
	public final TextView subtitleText;

	/**
	 * titleText is filled from the title argument and subtitleText from the value argument.
	 */
	protected TextPairBinding (Object component, View view, int localFieldCount
			, TextView title
			, TextView value

		) {
		super(component, view, localFieldCount);
		this.titleText = title;
		this.subtitleText = value;

	}

	public abstract void setModel(ThemePalette model);

	public abstract void setLabel(String label);

  public AlpItemSectionModel getSection() {
    return section;
  }

  public String getLabel() {
    return label;
  }

  public Boolean getExpanded() {
    return expanded;
  }

  public ThemePalette getModel() {
    return model;
  }
}
