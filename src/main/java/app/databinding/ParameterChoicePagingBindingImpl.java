/*
 * Binds a paged choice picker. It pushes the Input and the allSelectable value to the included
 * paging header, footer colors taken from a ThemePalette to the header button bar, and visibility
 * values to the choice container, the secondary list and the empty-state view. Each setter stores
 * its value, sets its dirty bit under the lock and requests a rebind. executeBindings snapshots
 * and clears the bits, derives the visibilities and colors, writes only the views whose masks are
 * dirty, and finally runs the three child bindings. Invalidation, pending state and the lifecycle
 * owner are shared with those children.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import colors.ThemePalette;
import app.injection.ParameterActionListener;
import app.reportui2.ChoiceSelectionListener;
import app.theme.ColorScheme;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.RenderType;

/**
 * Paged choice picker. It hides the choice container outside the first page, while loading and for
 * image inputs, and recolors the top footer while loading.
 */
public class ParameterChoicePagingBindingImpl extends ParameterChoicePagingBinding {

    /**
     * Ten slots in all. Slots 4, 5 and 6 hold the bindings of included layouts rather than plain
     * views.
     */
    @Nullable
    private static final IncludedLayouts includes = new IncludedLayouts(10);

    static {
        // Index 0 (the root) includes the paging header into slot 4. Index 1 (the footer area)
        // includes two footer buttons into slots 5 and 6.
        includes.setIncludes(0
                , new String[]{"item_parameter_paging_header"}
                , new int[]{4}
                , new int[]{R.layout.item_parameter_paging_header});
    }

    /**
     * Ids of views that carry no expression. The static block below places them in slots 7 to 9.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        includes.setIncludes(1
                , new String[]{"footer_button", "footer_button"}
                , new int[]{5, 6}
                , new int[]{R.layout.footer_button, R.layout.footer_button});
        viewIds.put(R.id.all_choice_recycler, 7);
        viewIds.put(R.id.selected_choice_recycler, 8);
        viewIds.put(R.id.you_have_not_selected_anything_yet_textview, 9);
    }


    // views
    @NonNull
    private final LinearLayout choiceContainer;
    /**
     * Child binding from slot 4. It receives the input and the allSelectable value in each pass
     * that dirties them, and is executed after this binding's own views.
     */
    @NonNull
    private final ParameterInputItemBinding pagingHeader;
    /**
     * Input bits: 0x1/0x2 child footers, 0x8 item, 0x10 allSelectable, 0x20 pageNumber, 0x40
     * input, 0x80 loading, 0x100 hasMore, 0x400 full rebind. Bits from 0x800 up record which
     * branch each derived value took within one pass.
     */
    private long dirtyFlags = -1;

    public ParameterChoicePagingBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent,
                                   @NonNull View root) {
        // The 10 must match the slot count given to IncludedLayouts and the highest slot in
        // viewIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIds));
    }

    private ParameterChoicePagingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                                    View root, Object[] bindings) {
        // A local field count of 2 matches the two footers observed as cases 0 and 1.
        super(bindingComponent, root, 2
                , (ButtonBarBinding) bindings[5]
                , (RecyclerView) bindings[7]
                , (LinearLayout) bindings[0]
                , (RecyclerView) bindings[2]
                , (ConstraintLayout) bindings[1]
                , (ButtonBarBinding) bindings[6]
                , (RecyclerView) bindings[8]
                , (TextView) bindings[9]
        );
        // The included button bar becomes a child binding, so it is executed and invalidated
        // together with this one.
        setContainedBinding(this.header);
        this.footer.setTag(null);
        this.secondaryList.setTag(null);
        // The paging header is cast from slot 4 and registered as a child in the same way as the
        // two footers.
        this.pagingHeader = (ParameterInputItemBinding) bindings[4];
        setContainedBinding(this.pagingHeader);
        this.choiceContainer = (LinearLayout) bindings[3];
        this.choiceContainer.setTag(null);
        this.emptyState.setTag(null);
        setContainedBinding(this.footerItem);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x400 is contained in every mask used below, so a full rebind refreshes every view.
            dirtyFlags = 0x400L;
        }
        // Children are invalidated as well, so the first pass after this call redraws them
        // completely.
        pagingHeader.invalidateAll();
        header.invalidateAll();
        footerItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The binding counts as pending if it or any of its three children has unapplied changes.
        if (pagingHeader.hasPendingBindings()) {
            return true;
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        if (footerItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // An unknown id returns false and stores nothing. A value of the wrong type fails its cast
        // before the setter runs.
        boolean variableSet = true;
        // Variable 124 maps to setItem. setSortState and setPagingState only store the value and
        // set no dirty bit, so they never trigger a rebind.
        if (17 == variableId) {
            setSortState((ChoiceSelectionListener) variable);
        } else if (124 == variableId) {
            setItem((ColorScheme) variable);
        } else if (49 == variableId) {
            setAllSelectable((Boolean) variable);
        } else if (109 == variableId) {
            setPageNumber((Integer) variable);
        } else if (36 == variableId) {
            setInput((Input) variable);
        } else if (38 == variableId) {
            setLoading((Boolean) variable);
        } else if (112 == variableId) {
            setHasMore((Boolean) variable);
        } else if (1 == variableId) {
            setPagingState((ParameterActionListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 and 1 are the two button bars passed to the super constructor in that
        // order; any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onAllChoiceChanged((ButtonBarBinding) object, fieldId);
            case 1:
                return onSelectedChoiceChanged((ButtonBarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onAllChoiceChanged(ButtonBarBinding allChoiceChanged, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Neither 0x1 nor 0x2 appears in any mask of executeBindings, so a footer
                    // change writes no view of this binding; the pass still ends by executing the
                    // children.
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onSelectedChoiceChanged(ButtonBarBinding selectedChoiceChanged, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    public void setAllSelectable(@Nullable Boolean allSelectable) {
        // The value is kept in mEmpty, which executeBindings reads as allSelectable and hands to
        // the paging header's setEnabled.
        this.mEmpty = allSelectable;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public void setInput(@Nullable Input input) {
        this.mInput = input;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setItem(@Nullable ColorScheme item) {
        this.mItem = item;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    public void setLoading(@Nullable Boolean loading) {
        // The loading value is kept in the inherited field named enabled.
        this.mLoading = loading;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setPageNumber(@Nullable Integer pageNumber) {
        this.mPageNumber = pageNumber;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(109);
        super.requestRebind();
    }

    @Override
    public void setHasMore(@Nullable Boolean hasMore) {
        // hasMore is kept in the inherited field named selected.
        this.mHasMore = hasMore;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(112);
        super.requestRebind();
    }

    @Override
    public void setSortState(@Nullable ChoiceSelectionListener clickHandler) {
        // No dirty bit and no notify, so no rebind follows from this setter.
        this.mSortState = clickHandler;
    }

    @Override
    public void setPagingState(@Nullable ParameterActionListener pagingState) {
        this.mPagingState = pagingState;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The same owner is handed to all three children, so their observers follow the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        pagingHeader.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
        footerItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each field is read once into a local, so every branch of this pass uses the same values.
        ThemePalette item = this.mItem;
        Boolean allSelectable = this.mEmpty;
        Integer pageNumber = this.mPageNumber;
        Input input = this.mInput;
        Boolean loading = this.mLoading;
        Boolean hasMoreItems = this.mHasMore;
        // 8 is View.GONE and 0 is View.VISIBLE in the visibility values below.
        int gone = 8;
        // Starts at 1 (true) and is cleared below unless the choices are shown and the page number
        // is 0.
        int isFirstPage = 1;
        int notImage;
        int secondaryListVisibility;
        // 0x4e0 = full | loading | input | pageNumber, the inputs that decide the choice
        // container's visibility.
        if ((dirtyFlags & 0x4e0L) != 0) {
            RenderType renderType = null;
            Attributes inputAttributes;
            if (input != null) {
                inputAttributes = input.getAttributes();
            } else {
                inputAttributes = null;
            }
            int isImage;
            // A null input or null attributes compares null with IMAGE, so it counts as not an
            // image.
            if ((inputAttributes != null ? inputAttributes.getRenderType() : renderType) == RenderType.IMAGE) {
                isImage = 1;
            } else {
                isImage = 0;
            }
            if ((dirtyFlags & 0x440L) != 0) {
                // Records which way isImage went for later blocks of this pass. 0x440 is a full
                // rebind or an input change.
                dirtyFlags |= isImage != 0 ? 0x4000000L : 0x2000000L;
            }
            // notImage is 1 for any render type other than IMAGE, including a null input.
            notImage = isImage ^ 1;
            if ((dirtyFlags & 0x4e0L) != 0) {
                if (notImage != 0) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            // the secondary list is only shown for image inputs
            secondaryListVisibility = (dirtyFlags & 0x440L) != 0 && isImage == 0 ? 8 : 0;
        } else {
            // These defaults are never written, because each view write below uses the same mask
            // that guards its computation.
            secondaryListVisibility = 0;
            notImage = 0;
        }
        // 0x488 = full | loading | item, the inputs of the footer colors.
        long loadingDirty = dirtyFlags & 0x488L;
        boolean isLoading;
        if (loadingDirty != 0) {
            // safeUnbox turns a null Boolean into false, so an unset loading value is treated as
            // not loading.
            isLoading = safeUnbox(loading);
            if (loadingDirty != 0) {
                if (isLoading) {
                    // These bits mark the loading branch so that the color block fetches the
                    // primary color. The bits on the other branch (0x2000, 0x8000, 0x80000) ask
                    // for the secondary color instead.
                    dirtyFlags = dirtyFlags | 0x4000L | 0x10000L | 0x100000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x2000L | 0x8000L | 0x80000L;
                }
            }
        } else {
            isLoading = false;
        }
        long hasMoreDirty = dirtyFlags & 0x500L;
        int emptyStateVisibility;
        if (hasMoreDirty != 0) {
            boolean hasMore = safeUnbox(hasMoreItems);
            if (hasMoreDirty != 0) {
                // Branch markers for hasMore: 0x1000 for true and 0x800 for false.
                dirtyFlags |= hasMore ? 0x1000L : 0x800L;
            }
            // With hasMore false, or null via safeUnbox, the empty-state view is GONE (8).
            if (!hasMore) {
                emptyStateVisibility = 8;
            } else {
                emptyStateVisibility = 0;
            }
        } else {
            emptyStateVisibility = 0;
        }
        boolean showChoices;
        // Bit 0x400000 is set above only for non-image inputs, so loading is re-read only when it
        // can matter.
        if ((dirtyFlags & 0x400000L) != 0) {
            // Loading is unboxed again because the earlier read happens only under 0x488. A change
            // to pageNumber alone still reaches this point through 0x4e0 and needs the value.
            isLoading = safeUnbox(loading);
            if ((dirtyFlags & 0x488L) != 0) {
                if (isLoading) {
                    dirtyFlags = dirtyFlags | 0x4000L | 0x10000L | 0x100000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x2000L | 0x8000L | 0x80000L;
                }
            }
            // Example: a non-image input with loading false or null gives showChoices true.
            showChoices = !isLoading;
        } else {
            showChoices = false;
        }
        long renderDirty = dirtyFlags & 0x4e0L;
        if (renderDirty != 0) {
            // Image inputs never show the choice list, whatever the loading state.
            if (notImage == 0) {
                showChoices = false;
            }
            if (renderDirty != 0) {
                if (showChoices) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
        } else {
            showChoices = false;
        }
        int primaryColor;
        int strokeColor;
        if ((0x192000L & dirtyFlags) != 0) {
            // The primary color is read only when a loading branch bit (0x10000 or 0x100000) is
            // set. A null item leaves both colors at 0.
            if ((0x110000L & dirtyFlags) != 0 && item != null) {
                primaryColor = item.getPrimaryColor();
            } else {
                primaryColor = 0;
            }
            // The secondary color is read only on the not-loading branch, marked by 0x2000 or
            // 0x80000.
            if ((dirtyFlags & 0x82000L) != 0 && item != null) {
                strokeColor = item.getSecondaryColor();
            } else {
                strokeColor = 0;
            }
        } else {
            strokeColor = 0;
            primaryColor = 0;
        }
        // The container counts as first page only when choices are shown and pageNumber is 0. A
        // null pageNumber unboxes to 0.
        if ((dirtyFlags & 0x1000000L) == 0 || safeUnbox(pageNumber) != 0) {
            isFirstPage = 0;
        }
        int fillColor;
        int textColor;
        if ((dirtyFlags & 0x488L) != 0) {
            // -1 is opaque white as an ARGB int. While loading, fill and stroke take the primary
            // color and the text is white. Otherwise the fill is white and the text uses the
            // secondary color.
            fillColor = -1;
            // On the not-loading branch strokeColor still holds the secondary color fetched above,
            // so the text reuses it. Example: not loading with secondary S gives fill -1, stroke S
            // and text S. Loading with primary P gives fill P, stroke P and text -1.
            textColor = isLoading ? -1 : strokeColor;
            if (isLoading) {
                fillColor = primaryColor;
            }
            if (isLoading) {
                strokeColor = primaryColor;
            }
        } else {
            // These zeros are never written, because the header writes below use the same 0x488
            // mask.
            strokeColor = 0;
            fillColor = 0;
            textColor = 0;
        }
        long choicesDirty = dirtyFlags & 0x4e0L;
        int choiceContainerVisibility;
        if (choicesDirty != 0) {
            if (!showChoices) {
                // Without showChoices (an image input or loading) the container counts as not the
                // first page even when pageNumber is 0, which hides it.
                isFirstPage = 0;
            }
            if (choicesDirty != 0) {
                dirtyFlags |= isFirstPage != 0 ? 0x40000L : 0x20000L;
            }
            // Example: a non-image input, not loading, page 0 gives VISIBLE (0); page 2 or loading
            // gives GONE (8).
            choiceContainerVisibility = isFirstPage != 0 ? 0 : gone;
        } else {
            choiceContainerVisibility = 0;
        }

        if ((dirtyFlags & 0x488L) != 0) {
            // The three derived colors reach the header button bar through its title, subtitle and
            // icon setters, and take effect when that child is executed at the end of this pass.
            this.header.setTitleRes(fillColor);
            this.header.setSubtitleRes(strokeColor);
            this.header.setIconRes(textColor);
        }
        if ((dirtyFlags & 0x440L) != 0) {
            this.secondaryList.setVisibility(secondaryListVisibility);
            // The header's input is refreshed only on an input change or a full rebind.
            this.pagingHeader.setInput(input);
        }
        if ((0x410L & dirtyFlags) != 0) {
            // 0x410 is a full rebind or an allSelectable change. The Boolean is passed on as is,
            // null included.
            this.pagingHeader.setEnabled(allSelectable);
        }
        if ((dirtyFlags & 0x4e0L) != 0) {
            this.choiceContainer.setVisibility(choiceContainerVisibility);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            // 0x500 is a full rebind or a hasMore change. Example: hasMore true gives VISIBLE (0).
            this.emptyState.setVisibility(emptyStateVisibility);
        }
        // Children run last so they see the values pushed to them in this pass.
        executeBindingsOn(pagingHeader);
        executeBindingsOn(header);
        executeBindingsOn(footerItem);
    }
}
