/*
 * Declares the binding for a modal that lists parameter reference values. It holds a header and
 * footer ButtonBarBinding, a primary list and a secondary list, a search view, a title and a
 * subtitle, and an empty-state view. Bindable variables carry the theme and the parameter Input,
 * as well as search, footer, divider, multi-select, read-only and maximum-count settings.
 * Subclasses implement the abstract setters and apply each value to the views. Callers get an
 * instance from the inflate methods.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import colors.ThemePalette;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

public abstract class ParameterReferenceListModalBinding extends ViewDataBinding {

	@Bindable
	protected ThemePalette model;
	/**
	 * The Boolean and Integer wrappers let each variable stay null until it is set. A binding
	 * expression that unboxes one of them has to treat null as false or 0.
	 */
	@Bindable
	protected Input input;
	@Bindable
	protected Boolean showSearch;
	@Bindable
	protected Boolean showFooter;
	@Bindable
	protected Boolean multiSelect;
	@Bindable
	protected Integer maxCount;
	@Bindable
	protected Boolean showDivider;
	public final ButtonBarBinding header;
	public final RecyclerView list;
	public final View emptyView;
	public final TextView title;
	public final ToolbarItemBinding banner;
	public final ParamsSearchView searchView;
	public final ConstraintLayout container;
	public final ButtonBarBinding footer;
	public final RecyclerView secondaryList;
	public final LinearLayout content;
	@Bindable
	protected Boolean readOnly;
	public final TextView subtitle;

	/**
	 * The banner field takes the searchBar argument, a ToolbarItemBinding, and not the
	 * BannerMessageView that is passed as banner. The other fields keep the arguments that share
	 * their names.
	 */
	protected ParameterReferenceListModalBinding (Object component, View view, int localFieldCount
			, ButtonBarBinding header
			, RecyclerView list
			, View emptyView
			, TextView title
			, BannerMessageView banner
			, ToolbarItemBinding searchBar
			, ParamsSearchView searchView
			, ConstraintLayout container
			, ButtonBarBinding footer
			, RecyclerView secondaryList
			, LinearLayout content
			, TextView subtitle

		) {
		super(component, view, localFieldCount);
		this.header = header;
		this.list = list;
		this.emptyView = emptyView;
		this.title = title;
		this.banner = searchBar;
		this.searchView = searchView;
		this.container = container;
		this.footer = footer;
		this.secondaryList = secondaryList;
		this.content = content;
		this.subtitle = subtitle;

	}

	public abstract void setMaxCount(Integer maxCount);

	public ThemePalette  getModel() {
		return model;
	}

	public abstract void setInput(Input input);

	public abstract void setMultiSelect(Boolean multiSelect);

	public abstract void setShowFooter(Boolean showFooter);

	public Input  getInput() {
		return this.input;
	}

	public abstract void setShowSearch(Boolean showSearch);

	public abstract void setModel(ThemePalette model);

	public Boolean getMultiSelect() {
		return this.multiSelect;
	}

	/**
	 * Uses DataBindingUtil's default component. attach has LayoutInflater's meaning and adds the
	 * inflated view to root when true.
	 */
	public static ParameterReferenceListModalBinding  inflate (LayoutInflater layoutInflater, ViewGroup root, boolean attach) {
		return ParameterReferenceListModalBinding.inflate( layoutInflater, root, attach, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * inflateInternal inflates fragment_parameter_reference_list_modal. The cast holds only while
	 * that layout is bound to this class.
	 */
	@Deprecated
	public static ParameterReferenceListModalBinding inflate (LayoutInflater inflater, ViewGroup root, boolean attach, Object component) {
		return (ParameterReferenceListModalBinding)
				ViewDataBinding.inflateInternal( inflater, R.layout.fragment_parameter_reference_list_modal,
				root, attach, component);
	}

  /**
   * These getters return the stored values unchanged, so each one returns null for a variable that
   * has not been set.
   */
  public Boolean getShowSearch() {
    return showSearch;
  }

  public Boolean getShowFooter() {
    return showFooter;
  }

  public Integer getMaxCount() {
    return maxCount;
  }

  public Boolean getShowDivider() {
    return showDivider;
  }

  public Boolean getReadOnly() {
    return readOnly;
  }
}
