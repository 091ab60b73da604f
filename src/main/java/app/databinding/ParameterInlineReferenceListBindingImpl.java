/*
 * Drives an inline reference-list parameter row. The Input supplies the category label, the
 * description, the subtitle text and a mandatory flag. About a dozen Boolean and Integer variables
 * decide which of the label, hint, value, divider, subtitle, separator, icon, list, recycler view,
 * caption and root are visible. executeBindings snapshots the dirty bits and unboxes only the
 * variables whose masks are dirty. It records each decision as a high branch bit, so later derived
 * values know which inputs to fetch, then writes only the views whose masks are set. The
 * emptyState button bar receives colors derived from the selection state and a ColorScheme, and
 * both included bindings are executed last.
 */
package app.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.injection.ParameterActionListener;
import app.injection3.ReferenceListListener;
import colors.ThemePalette;
import app.theme.ColorScheme;
import binding2.ViewBindingAdapters;
import com.zennetec.mobilesky.parameter.view.ParameterInputDescriptionView;
import com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;

/**
 * Setter bits: 0x4 viewModel, 0x8 input, 0x10 setLoading, 0x80 setMandatory, 0x100 setMaxCount,
 * 0x200 setEnabled, 0x400 setSearchable, 0x1000 setExpanded, 0x2000 setChecked, 0x4000 setEmpty,
 * 0x8000 setVisible, and 0x10000 for a full rebind. Several setters store into a field of another
 * name (setLoading into mandatory, setMandatory into visible, setEnabled into loading,
 * setSearchable into readOnly, setChecked into selected, setVisible into enabled), and
 * executeBindings works from the field names.
 */
public class ParameterInlineReferenceListBindingImpl extends ParameterInlineReferenceListBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    static {
        // Sixteen binding slots in total; slot 7 is the layout that receives the two included
        // footer_button layouts, which land in slots 13 and 14.
        INCLUDES = new ViewDataBinding.IncludedLayouts(16);
        INCLUDES.setIncludes(7,
                new String[]{"footer_button", "footer_button"},
                new int[]{13, 14},
                new int[]{R.layout.footer_button, R.layout.footer_button});
    }

    private static final SparseIntArray sViewsWithIds;

    static {
        // searchView has no binding expression but is still looked up by id; it lands in slot 15,
        // the last slot of the sixteen.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.searchView, 15);
    }

    // timestamp flags for binding
    private long mDirtyFlags = -1;

    /**
     * mapBindings walks the inflated tree once and fills a 16-entry array indexed by the slot
     * numbers declared in INCLUDES and sViewsWithIds.
     */
    public ParameterInlineReferenceListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, INCLUDES, sViewsWithIds));
    }

    private ParameterInlineReferenceListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable local fields, matching the two footer bindings watched
        // through onFieldChange cases 0 and 1. The array indices passed here must stay in step
        // with INCLUDES and sViewsWithIds.
        super(bindingComponent, root, 2
                , (ButtonBarBinding) bindings[13]
                , (RecyclerView) bindings[11]
                , (TextView) bindings[1]
                , (TextView) bindings[8]
                , (ParameterInputDescriptionView) bindings[5]
                , (View) bindings[4]
                , (ImageView) bindings[2]
                , (TextView) bindings[9]
                , (TextView) bindings[3]
                , (View) bindings[6]
                , (ParamsSearchView) bindings[15]
                , (ConstraintLayout) bindings[7]
                , (ButtonBarBinding) bindings[14]
                , (RecyclerView) bindings[12]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[10]
        );
        // Included bindings are registered as children so that their pending state and lifecycle
        // owner follow this binding.
        this.setContainedBinding(emptyState);
        // Tags are cleared so that views handled by the generated binding carry no leftover layout
        // tag once binding starts.
        this.recyclerView.setTag(null);
        this.label.setTag(null);
        this.hint.setTag(null);
        this.description.setTag(null);
        this.divider.setTag(null);
        this.icon.setTag(null);
        this.value.setTag(null);
        this.subtitle.setTag(null);
        this.separator.setTag(null);
        this.root.setTag(null);
        this.setContainedBinding(footer);
        this.list.setTag(null);
        this.panel.setTag(null);
        this.caption.setTag(null);
        // setRootTag ties the root view to this binding; invalidateAll then schedules the first
        // full pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Pending if this binding has any dirty bit set, or if either included binding still has work
     * to do.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyState.hasPendingBindings()) {
            return true;
        }
        if (footer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * 65536 is 0x10000, the "rebind everything" bit. Every dirty mask in executeBindings contains
     * it, so after this call every view is written again. The child bindings are invalidated as
     * well, so the first pass is complete.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 65536L;
        }
        emptyState.invalidateAll();
        footer.invalidateAll();
        requestRebind();
    }

    @Override
    public void setParamState(ParameterActionListener paramState) {
        // The value is only stored. No dirty bit is set, nothing is notified, and executeBindings
        // never reads paramState.
        this.paramState = paramState;
    }

    /**
     * Each id is a generated BR constant. A variable with an unknown id is not stored, and the
     * caller receives false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (124 == variableId) {
            // A value of the wrong type fails its cast with ClassCastException before the setter
            // runs.
            setViewModel((ColorScheme) variable);
        } else if (36 == variableId) {
            setInput((Input) variable);
        } else if (111 == variableId) {
            setLoading((Boolean) variable);
        } else if (34 == variableId) {
            setReadOnly((Boolean) variable);
        } else if (1 == variableId) {
            setParamState((ParameterActionListener) variable);
        } else if (25 == variableId) {
            setMandatory((Boolean) variable);
        } else if (81 == variableId) {
            setMaxCount((Integer) variable);
        } else if (49 == variableId) {
            setEnabled((Boolean) variable);
        } else if (57 == variableId) {
            setSearchable((Boolean) variable);
        } else if (99 == variableId) {
            setFilter((ReferenceListListener) variable);
        } else if (54 == variableId) {
            setExpanded((Boolean) variable);
        } else if (38 == variableId) {
            setChecked((Boolean) variable);
        } else if (112 == variableId) {
            setEmpty((Boolean) variable);
        } else if (35 == variableId) {
            setVisible((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Every setter in this group follows the same order: store the value, set its own dirty bit
     * under the lock, notify observers, then request a rebind. Setting the bit before
     * requestRebind guarantees the scheduled pass sees the change.
     */
    @Override
    public void setViewModel(ColorScheme variable) {
        viewModel = variable;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public void setInput(Input variable) {
        input = variable;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setLoading(Boolean variable) {
        // The field mandatory is what executeBindings unboxes for the hint, list and recycler
        // decisions, all of whose masks include bit 0x10.
        mandatory = variable;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }

    /**
     * The method body is empty, so this variable never marks anything dirty.
     */
    @Override
    public void setReadOnly(Boolean readOnly) {

    }

    @Override
    public void setMandatory(Boolean variable) {
        // Bit 0x80 reaches the divider and subtitle (0x10080), the icon (0x10088) and the root
        // container (0x14080).
        visible = variable;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setMaxCount(Integer variable) {
        // Bit 0x100 appears only in the masks 0x13104 and 0x13100, which lead to the caption
        // decision.
        maxCount = variable;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public void setEnabled(Boolean variable) {
        // Bit 0x200 belongs only to mask 0x10208, which decides the label's visibility.
        loading = variable;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setSearchable(Boolean variable) {
        // Bit 0x400 belongs only to mask 0x10400, so it affects nothing but the separator.
        readOnly = variable;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    /**
     * Storing the value sets no dirty bit and requests no rebind, so only the next unrelated pass
     * observes it.
     */
    @Override
    public void setFilter(ReferenceListListener variable) {
        filter = variable;
    }

    @Override
    public void setExpanded(Boolean variable) {
        // Bit 0x1000 reaches the hint, value, list, recycler and caption masks.
        expanded = variable;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    @Override
    public void setChecked(Boolean variable) {
        // Bit 0x2000 reaches the footer colors (0x12004) and the value, list, recycler and caption
        // masks.
        selected = variable;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setEmpty(Boolean variable) {
        // Bit 0x4000 appears only in the root container mask 0x14080.
        empty = variable;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }

    @Override
    public void setVisible(Boolean variable) {
        // Bit 0x8000 appears in masks 0x1b010 and 0x1a010, which gate the recycler view and the
        // list.
        enabled = variable;
        synchronized (this) {
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Both included bindings get the same owner, so their observers follow the same lifecycle
        // as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        emptyState.setLifecycleOwner(lifecycleOwner);
        footer.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * The flags are copied and cleared together under the lock, so a setter that runs during this
     * pass marks a new bit rather than being lost. The fields are copied into locals so that every
     * branch reads a single snapshot.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ThemePalette viewModel = this.viewModel;
        Input input = this.input;
        Boolean mandatory = this.mandatory;
        Boolean visible = this.visible;
        Integer maxCount = this.maxCount;
        Boolean loading = this.loading;
        Boolean readOnly = this.readOnly;
        Boolean expanded = this.expanded;
        Boolean selected = this.selected;
        Boolean empty = this.empty;
        Boolean enabled = this.enabled;

        String inputCategoryString = null;
        String inputDescription = null;
        String inputDescriptionRenderTypeAttributeString = null;
        String inputLabelString = null;
        boolean inputMandatoryBoolean = false;

        // 0x10088 is the full-rebind bit 0x10000, plus the input bit 0x8, plus the 0x80 bit. It
        // gates everything derived from the input, including the mandatory flag used for the icon.
        if ((dirtyFlags & 0x10088L) != 0) {
            // Text values are recomputed only on an input change or a full rebind. A null input or
            // null attributes leave them null, which clears the bound text.
            if ((dirtyFlags & 0x10008L) != 0) {
                Attributes attributesInput = null;
                if (input != null) {
                    inputCategoryString = input.getCategory();
                    attributesInput = input.getAttributes();
                    inputDescription = input.getDescription();
                    inputLabelString = input.getLabel();
                }
                if (attributesInput != null) {
                    inputDescriptionRenderTypeAttributeString = attributesInput.getDescriptionRenderType();
                }
            }
            // The mandatory flag is read outside the 0x10008 check because a change to bit 0x80
            // alone still needs it for the icon.
            if (input != null) {
                inputMandatoryBoolean = input.getMandatory();
            }
            // Bits from 0x100000 upward are never set by a setter. They record which branch each
            // condition took, and only later blocks of this same pass read them.
            if ((dirtyFlags & 0x10088L) != 0) {
                if (inputMandatoryBoolean) {
                    dirtyFlags |= 0x10000000000000L;
                } else {
                    dirtyFlags |= 0x8000000000000L;
                }
            }
        }

        int subtitleVisibility = 0;
        if ((dirtyFlags & 0x10080L) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset variable behaves like false.
            // With false, the subtitle below becomes VISIBLE.
            boolean visibleBoolean = ViewDataBinding.safeUnbox(visible);
            if ((dirtyFlags & 0x10080L) != 0) {
                if (visibleBoolean) {
                    dirtyFlags |= 0x40000000000000L;
                } else {
                    dirtyFlags |= 0x20000000000000L;
                }
            }
            // The mapping is inverted: true hides the divider and subtitle, and false shows them.
            subtitleVisibility = visibleBoolean ? View.GONE : View.VISIBLE;
        }

        boolean loadingBoolean = false;
        // 0x10208 is a full rebind, an input change or bit 0x200 (field loading); the label's
        // visibility depends on both the input and that field.
        if ((dirtyFlags & 0x10208L) != 0) {
            loadingBoolean = ViewDataBinding.safeUnbox(loading);
            if ((dirtyFlags & 0x10208L) != 0) {
                if (loadingBoolean) {
                    // This marker for a true loading field is the only condition under which the
                    // category is checked again further down.
                    dirtyFlags |= 0x10000000000L;
                } else {
                    dirtyFlags |= 0x8000000000L;
                }
            }
        }

        int separatorVisibility = 0;
        if ((dirtyFlags & 0x10400L) != 0) {
            boolean readOnlyBoolean = ViewDataBinding.safeUnbox(readOnly);
            if ((dirtyFlags & 0x10400L) != 0) {
                if (readOnlyBoolean) {
                    dirtyFlags |= 0x40000000L;
                } else {
                    dirtyFlags |= 0x20000000L;
                }
            }
            // Here true shows the separator and false, including null, hides it.
            separatorVisibility = readOnlyBoolean ? View.VISIBLE : View.GONE;
        }

        boolean expandedBoolean = false;
        boolean notExpanded = false;
        // 0x13010 combines the 0x1000 and 0x2000 bits with the 0x10 bit, because the hint and
        // value visibilities below both depend on expanded.
        if ((dirtyFlags & 0x13010L) != 0) {
            expandedBoolean = ViewDataBinding.safeUnbox(expanded);
            // Only a full rebind or a 0x1000/0x2000 change records the expanded marker. A change
            // under 0x10 alone computes the value without recording it.
            if ((dirtyFlags & 0x13000L) != 0) {
                if (expandedBoolean) {
                    dirtyFlags |= 0x400000000000000L;
                } else {
                    dirtyFlags |= 0x200000000000000L;
                }
            }
            // notExpanded feeds the hint, so it is derived under the hint mask 0x11010.
            if ((dirtyFlags & 0x11010L) != 0) {
                notExpanded = !expandedBoolean;
                if ((dirtyFlags & 0x11010L) != 0) {
                    if (notExpanded) {
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x800000L;
                    }
                }
            }
        }

        boolean selectedBoolean = false;
        boolean notSelected = false;
        // 0x13104 is a full rebind plus the bits that reach the footer colors (0x4), the caption
        // (0x100), and the value and list (0x1000, 0x2000).
        if ((dirtyFlags & 0x13104L) != 0) {
            selectedBoolean = ViewDataBinding.safeUnbox(selected);
            // Each branch records three markers at once. Later, selected asks the color block for
            // selectedColor and not selected asks it for defaultColor.
            if ((dirtyFlags & 0x12004L) != 0) {
                if (selectedBoolean) {
                    dirtyFlags |= 0x100000L;
                    dirtyFlags |= 0x100000000L;
                    dirtyFlags |= 0x1000000000000L;
                } else {
                    dirtyFlags |= 0x80000L;
                    dirtyFlags |= 0x80000000L;
                    dirtyFlags |= 0x800000000000L;
                }
            }
            if ((dirtyFlags & 0x13100L) != 0) {
                notSelected = !selectedBoolean;
                if ((dirtyFlags & 0x13100L) != 0) {
                    if (notSelected) {
                        dirtyFlags |= 0x4000000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000000L;
                    }
                }
            }
        }

        boolean emptyBoolean = false;
        if ((dirtyFlags & 0x14080L) != 0) {
            // empty matters only for the root container, so it is read under 0x14080 alone.
            emptyBoolean = ViewDataBinding.safeUnbox(empty);
            if ((dirtyFlags & 0x14080L) != 0) {
                if (emptyBoolean) {
                    dirtyFlags |= 0x4000000000000000L;
                } else {
                    dirtyFlags |= 0x2000000000000000L;
                }
            }
        }

        boolean enabledBoolean = false;
        if ((dirtyFlags & 0x1b010L) != 0) {
            enabledBoolean = ViewDataBinding.safeUnbox(enabled);
            if ((dirtyFlags & 0x1b010L) != 0) {
                // An enabled value of true sets markers that ask later blocks for selected
                // (0x4000000000) and for notSelected (0x40000000000).
                if (enabledBoolean) {
                    dirtyFlags |= 0x4000000000L;
                } else {
                    dirtyFlags |= 0x2000000000L;
                }
            }
            if ((dirtyFlags & 0x1a010L) != 0) {
                if (enabledBoolean) {
                    dirtyFlags |= 0x40000000000L;
                } else {
                    dirtyFlags |= 0x20000000000L;
                }
            }
        }

        // loading  >>>  !TextUtils.isEmpty(input.category)
        boolean hasCategory = false;
        // The category is checked again here because the earlier block reads it only when the
        // input is dirty. A loading-only change must still see the current category.
        if ((dirtyFlags & 0x10000000000L) != 0) {
            if (input != null) {
                inputCategoryString = input.getCategory();
            }
            hasCategory = !TextUtils.isEmpty(inputCategoryString);
        }

        boolean notVisible = false;
        // The high bits here are branch markers set earlier in this pass, so this block runs only
        // when one of those earlier branches was taken.
        if ((dirtyFlags & 0x4010000000000000L) != 0) {
            // Example: with empty true the marker 0x4000000000000000 is set and notVisible is
            // computed for the root container. With empty false and a non-mandatory input it stays
            // false, which keeps both the root and the icon hidden.
            boolean visibleBoolean = ViewDataBinding.safeUnbox(visible);
            if ((dirtyFlags & 0x10080L) != 0) {
                if (visibleBoolean) {
                    dirtyFlags |= 0x40000000000000L;
                } else {
                    dirtyFlags |= 0x20000000000000L;
                }
            }
            notVisible = !visibleBoolean;
        }

        // selected may be needed here even though its own bits were clean, because an enabled
        // branch marker asks for it. This block recomputes the value rather than relying on the
        // default false.
        if ((dirtyFlags & 0x44000000000L) != 0) {
            selectedBoolean = ViewDataBinding.safeUnbox(selected);
            if ((dirtyFlags & 0x12004L) != 0) {
                if (selectedBoolean) {
                    dirtyFlags |= 0x100000L;
                    dirtyFlags |= 0x100000000L;
                    dirtyFlags |= 0x1000000000000L;
                } else {
                    dirtyFlags |= 0x80000L;
                    dirtyFlags |= 0x80000000L;
                    dirtyFlags |= 0x800000000000L;
                }
            }
            // notSelected is needed only under the enabled-true marker, where the list decision
            // uses it.
            if ((dirtyFlags & 0x40000000000L) != 0) {
                notSelected = !selectedBoolean;
                if ((dirtyFlags & 0x13100L) != 0) {
                    if (notSelected) {
                        dirtyFlags |= 0x4000000000000L;
                    } else {
                        dirtyFlags |= 0x2000000000000L;
                    }
                }
            }
        }

        boolean enabledAndSelected = false;
        if ((dirtyFlags & 0x1b010L) != 0) {
            // Example: enabled true and selected true gives true. Enabled false gives false
            // without consulting selected.
            enabledAndSelected = enabledBoolean ? selectedBoolean : false;
            if ((dirtyFlags & 0x1b010L) != 0) {
                if (enabledAndSelected) {
                    dirtyFlags |= 0x400000000000L;
                } else {
                    dirtyFlags |= 0x200000000000L;
                }
            }
        }

        // hasCategory is kept only when the loading flag is dirty and true. Otherwise the label is
        // reported as not visible.
        if ((dirtyFlags & 0x10208L) == 0 || !loadingBoolean) {
            hasCategory = false;
        }

        boolean enabledAndNotSelected = false;
        if ((dirtyFlags & 0x1a010L) != 0) {
            enabledAndNotSelected = enabledBoolean ? notSelected : false;
            if ((dirtyFlags & 0x1a010L) != 0) {
                if (enabledAndNotSelected) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }
        }

        // The icon is shown only when the input is mandatory and the 0x80 variable is false or
        // null.
        boolean iconVisible = (dirtyFlags & 0x10088L) != 0 && inputMandatoryBoolean ? notVisible : false;

        int containerVisibility = 0;
        if ((dirtyFlags & 0x14080L) != 0) {
            // Example: the empty field true and the visible field false or null gives VISIBLE. Any
            // other combination gives GONE and hides the whole root.
            boolean showContainer = emptyBoolean && notVisible;
            if ((dirtyFlags & 0x14080L) != 0) {
                if (showContainer) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            containerVisibility = showContainer ? View.VISIBLE : View.GONE;
        }

        int defaultColor = 0;
        int selectedColor = 0;
        // Colors are fetched only when a selection branch marker asks for them. A null viewModel
        // leaves both colors at 0.
        if ((dirtyFlags & 0x1000180080000L) != 0) {
            if ((dirtyFlags & 0x80080000L) != 0 && viewModel != null) {
                defaultColor = viewModel.getDefaultColor();
            }
            if ((dirtyFlags & 0x1000100000000L) != 0 && viewModel != null) {
                selectedColor = viewModel.getSelectedColor();
            }
        }

        boolean mandatoryBoolean = false;
        boolean notMandatory = false;
        // This read covers only the enabled-and-not-selected branch (marker 0x4000000), where the
        // list decision needs notMandatory.
        if ((dirtyFlags & 0x4000000L) != 0) {
            mandatoryBoolean = ViewDataBinding.safeUnbox(mandatory);
            notMandatory = !mandatoryBoolean;
        }

        // 0x4400000000000 is the notSelected marker plus the enabled-and-selected marker. The
        // caption and recycler decisions on those branches need notExpanded, so expanded is
        // re-read here even if its bits were clean.
        if ((dirtyFlags & 0x4400000000000L) != 0) {
            expandedBoolean = ViewDataBinding.safeUnbox(expanded);
            if ((dirtyFlags & 0x13000L) != 0) {
                if (expandedBoolean) {
                    dirtyFlags |= 0x400000000000000L;
                } else {
                    dirtyFlags |= 0x200000000000000L;
                }
            }
            notExpanded = !expandedBoolean;
            if ((dirtyFlags & 0x11010L) != 0) {
                if (notExpanded) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
        }

        // footer colors follow the selection state, -1 leaves a slot unset
        int emptyStateTitleResInt = 0;
        int emptyStateSubtitleResInt = 0;
        int emptyStateIconResInt = 0;
        if ((dirtyFlags & 0x12004L) != 0) {
            // Example: selected true with selectedColor C gives title C, subtitle C and icon -1.
            // Selected false with defaultColor D gives title -1, subtitle D and icon D.
            emptyStateTitleResInt = selectedBoolean ? selectedColor : -1;
            emptyStateSubtitleResInt = selectedBoolean ? selectedColor : defaultColor;
            emptyStateIconResInt = selectedBoolean ? -1 : defaultColor;
        }

        int listViewVisibility = 0;
        if ((dirtyFlags & 0x1a010L) != 0) {
            // The list shows only when enabled is true, selected is false, and the mandatory field
            // is false or null.
            boolean showListView = enabledAndNotSelected ? notMandatory : false;
            if ((dirtyFlags & 0x1a010L) != 0) {
                if (showListView) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            listViewVisibility = showListView ? View.VISIBLE : View.GONE;
        }

        boolean enabledSelectedNotExpanded = false;
        if ((dirtyFlags & 0x1b010L) != 0) {
            // notExpanded here comes from the expanded re-read above when the enabled-and-selected
            // marker was set.
            enabledSelectedNotExpanded = enabledAndSelected ? notExpanded : false;
            if ((dirtyFlags & 0x1b010L) != 0) {
                if (enabledSelectedNotExpanded) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
        }

        boolean notSelectedNotExpanded = false;
        if ((dirtyFlags & 0x13100L) != 0) {
            // Both notSelected and notExpanded must be true for this value, which then feeds the
            // caption.
            notSelectedNotExpanded = notSelected ? notExpanded : false;
            if ((dirtyFlags & 0x13100L) != 0) {
                if (notSelectedNotExpanded) {
                    dirtyFlags |= 0x400000000L;
                } else {
                    dirtyFlags |= 0x200000000L;
                }
            }
        }

        // mandatory is unboxed again here, because the earlier read only happens when the
        // enabled-and-not-selected branch was taken.
        if ((dirtyFlags & 0x11000000L) != 0) {
            mandatoryBoolean = ViewDataBinding.safeUnbox(mandatory);
            if ((dirtyFlags & 0x10000000L) != 0) {
                notMandatory = !mandatoryBoolean;
            }
        }

        // Null maxCount unboxes to 0, so an unset count counts as zero. The value is evaluated
        // only when the not-selected-and-not-expanded branch was taken.
        boolean maxCountZero = (dirtyFlags & 0x400000000L) != 0 && ViewDataBinding.safeUnbox(maxCount) == 0;

        int valueVisibility = 0;
        if ((dirtyFlags & 0x13000L) != 0) {
            // Example: expanded true and selected true shows the value. A null in either field
            // unboxes to false and hides it.
            boolean expandedAndSelected = expandedBoolean && selectedBoolean;
            if ((dirtyFlags & 0x13000L) != 0) {
                if (expandedAndSelected) {
                    dirtyFlags |= 0x1000000000L;
                } else {
                    dirtyFlags |= 0x800000000L;
                }
            }
            valueVisibility = expandedAndSelected ? View.VISIBLE : View.GONE;
        }

        int hintVisibility = 0;
        if ((dirtyFlags & 0x11010L) != 0) {
            // The hint shows only when the row is not expanded and the mandatory field is true.
            boolean notExpandedAndMandatory = notExpanded && mandatoryBoolean;
            if ((dirtyFlags & 0x11010L) != 0) {
                if (notExpandedAndMandatory) {
                    dirtyFlags |= 0x1000000000000000L;
                } else {
                    dirtyFlags |= 0x800000000000000L;
                }
            }
            hintVisibility = notExpandedAndMandatory ? View.VISIBLE : View.GONE;
        }

        int recyclerViewVisibility = 0;
        if ((dirtyFlags & 0x1b010L) != 0) {
            // Example: enabled true, selected true, expanded false and mandatory null give
            // VISIBLE. Any change to those four hides the recycler view.
            boolean showRecyclerView = enabledSelectedNotExpanded && notMandatory;
            if ((dirtyFlags & 0x1b010L) != 0) {
                if (showRecyclerView) {
                    dirtyFlags |= 0x100000000000000L;
                } else {
                    dirtyFlags |= 0x80000000000000L;
                }
            }
            recyclerViewVisibility = showRecyclerView ? View.VISIBLE : View.GONE;
        }

        int captionVisibility = 0;
        if ((dirtyFlags & 0x13100L) != 0) {
            // The caption shows only when the control is neither selected nor expanded and the
            // count is zero.
            boolean showCaption = notSelectedNotExpanded && maxCountZero;
            if ((dirtyFlags & 0x13100L) != 0) {
                if (showCaption) {
                    dirtyFlags |= 0x100000000000L;
                } else {
                    dirtyFlags |= 0x80000000000L;
                }
            }
            captionVisibility = showCaption ? View.VISIBLE : View.GONE;
        }

        // Views are written only when their own mask is dirty, so untouched views keep their
        // current state.
        if ((dirtyFlags & 0x12004L) != 0) {
            // The colors go to the emptyState binding, which applies them when it is executed at
            // the end of this pass.
            this.emptyState.setTitleRes(emptyStateTitleResInt);
            this.emptyState.setSubtitleRes(emptyStateSubtitleResInt);
            this.emptyState.setIconRes(emptyStateIconResInt);
        }
        if ((dirtyFlags & 0x1b010L) != 0) {
            this.recyclerView.setVisibility(recyclerViewVisibility);
        }
        if ((dirtyFlags & 0x10008L) != 0) {
            // The label shows the category and the subtitle shows the input label. Both are set to
            // null for a null input.
            TextViewBindingAdapter.setText(this.label, inputCategoryString);
            this.description.setInputDescContent(inputDescription);
            this.description.setInputDescStyle(inputDescriptionRenderTypeAttributeString);
            TextViewBindingAdapter.setText(this.subtitle, inputLabelString);
        }
        if ((dirtyFlags & 0x10208L) != 0) {
            // Example: loading field true with a non-empty category shows the label. Loading false
            // hides it even when a category exists.
            ViewBindingAdapters.setVisibleState(this.label, hasCategory);
        }
        if ((dirtyFlags & 0x11010L) != 0) {
            this.hint.setVisibility(hintVisibility);
        }
        if ((dirtyFlags & 0x10080L) != 0) {
            this.divider.setVisibility(subtitleVisibility);
            this.subtitle.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 0x10088L) != 0) {
            ViewBindingAdapters.setVisibleState(this.icon, iconVisible);
        }
        if ((dirtyFlags & 0x13000L) != 0) {
            this.value.setVisibility(valueVisibility);
        }
        if ((dirtyFlags & 0x10400L) != 0) {
            this.separator.setVisibility(separatorVisibility);
        }
        if ((dirtyFlags & 0x14080L) != 0) {
            this.root.setVisibility(containerVisibility);
        }
        if ((dirtyFlags & 0x1a010L) != 0) {
            this.list.setVisibility(listViewVisibility);
        }
        if ((dirtyFlags & 0x13100L) != 0) {
            this.caption.setVisibility(captionVisibility);
        }
        // Child bindings are executed last, after the color values have been passed to them.
        ViewDataBinding.executeBindingsOn(emptyState);
        // The second footer gets no values from this binding; executing it here only flushes its
        // own pending changes.
        ViewDataBinding.executeBindingsOn(footer);
    }

    /**
     * Field id 0 stands for a change to the whole footer object. It marks bit 0x1, and 0x2 for the
     * second footer. Any other id is reported as unhandled.
     */
    private boolean onFooterFirstChanged(ButtonBarBinding FooterFirst, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onFooterSecondChanged(ButtonBarBinding FooterSecond, int fieldId) {
        // Same as the first footer, but for slot 1 and bit 0x2. Neither bit appears in any mask of
        // executeBindings, so no view of this binding is written for it; the pass still executes
        // both children.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * localFieldId follows the order of the observed fields declared in the super call: 0 for the
     * first footer, 1 for the second.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFooterFirstChanged((ButtonBarBinding) object, fieldId);
            case 1:
                return onFooterSecondChanged((ButtonBarBinding) object, fieldId);
        }
        return false;
    }
}
