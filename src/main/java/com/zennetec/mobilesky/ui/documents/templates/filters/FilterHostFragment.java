/*
 * Relays filter commands from this fragment to an enclosing DocumentFilterFragment. It also
 * reports selected filters to the hosting activity when that activity implements
 * FilterActionListener. The parent link is captured in onAttach, so each forwarding method does
 * nothing before then. The last filter given to setFilter or updateFilter is kept so it can be
 * re-sent to the activity on a later attach.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import com.zennetec.sdk.rest.models.application.report.documents.filters.FilterMode;

import app.fragment.CachedArgumentsFragment;

public abstract class FilterHostFragment extends CachedArgumentsFragment
{
    private DocumentFilterFragment childListener;
    private CellFilter currentFilter;

    @Nullable
    private FilterActionListener getHostListener()
    {
        // Checked on every call rather than cached, so it follows the current activity and returns
        // null while detached.
        return getActivity() instanceof FilterActionListener ? ((FilterActionListener) getActivity()) : null;
    }

    public void resetSelection()
    {
        if (childListener != null)
        {
            childListener.onFilterVisibilityChanged();
        }
    }

    public void setFilter(CellFilter cellFilter)
    {
        currentFilter = cellFilter;
        if (childListener != null)
        {
            childListener.onFilterApplied(cellFilter);
        }
    }

    public void setFilterMode(FilterMode filterMode)
    {
        if (childListener != null)
        {
            childListener.setFilterMode(filterMode);
        }
    }

    public void confirmSelection()
    {
        if (childListener != null)
        {
            childListener.closeFilterDrawer();
        }
    }

    public void updateFilter(CellFilter cellFilter) {
        currentFilter = cellFilter;

        if (childListener != null)
        {
            childListener.showFilterFragment(cellFilter);
        }

        // The activity hears only about non-null filters, while the parent still receives a null
        // one through showFilterFragment.
        if (getHostListener() != null && cellFilter != null)
        {
            getHostListener().onFilterSelected(cellFilter);
        }
    }

    @Override
    public void onAttach(@NonNull Context context)
    {
        super.onAttach(context);

        // The branches exclude each other: when the activity is a listener and a filter is already
        // held, the filter is re-sent and childListener is left unchanged. It is picked up only
        // when one of those conditions fails.
        if (getHostListener() != null && currentFilter != null)
        {
            getHostListener().onFilterSelected(currentFilter);
        }
        else if (getParentFragment() != null && getParentFragment() instanceof DocumentFilterFragment)
        {
            childListener = ((DocumentFilterFragment) getParentFragment());
        }
    }
}
