/*
 * Flattens sections into one list of adapter positions. setupIndices asks the subclass for the
 * section count, the item counts and the footers, and fills parallel arrays that map each position
 * to its section, its index within the section and whether it is a header or footer.
 * getItemViewType, onCreateViewHolder and onBindViewHolder read these arrays and hand each
 * position to the matching abstract header, item or footer method. The arrays are built lazily on
 * the first count and rebuilt on every notification, so subclasses must notify after changing
 * their data or the mapping goes stale.
 */
package app.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter of a list in sections: each section is its header, its items and, when it has one, its
 * footer. Adapter positions are mapped to (section, position in section) again after every data
 * change notification.
 *
 * @param <H> header view holder
 * @param <VH> item view holder
 * @param <F> footer view holder
 */
public abstract class SectionedAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder,
        F extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** View type of footers; header and item types are the subclass's. */
    protected static final int TYPE_FOOTER = -2;

    /**
     * Parallel arrays indexed by adapter position; they are null until the first build, which
     * getItemCount and getItemViewType trigger.
     */
    private int[] sectionForPosition;
    private int[] positionWithinSection;
    private boolean[] isHeader;
    private boolean[] isFooter;
    private int count;

    protected SectionedAdapter() {
        // Every kind of notification rebuilds the whole mapping, whatever range it names, because
        // one changed count shifts all later positions.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                setupIndices();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                setupIndices();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                setupIndices();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                setupIndices();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                setupIndices();
            }
        });
    }

    private void setupIndices() {
        int sections = getSectionCount();
        int total = 0;
        for (int section = 0; section < sections; section++) {
            // Each section costs one header row, its items and an optional footer row; with two
            // sections, the first of two items plus a footer and the second of one item without,
            // total is (1 + 2 + 1) + (1 + 1 + 0) = 6.
            total += 1 + getItemCountInSection(section) + (hasFooter(section) ? 1 : 0);
        }
        count = total;
        sectionForPosition = new int[total];
        positionWithinSection = new int[total];
        isHeader = new boolean[total];
        isFooter = new boolean[total];

        int index = 0;
        for (int section = 0; section < sections; section++) {
            // Headers and footers store 0 as their position within the section, and only item rows
            // use it; in the example, positions 0 to 5 are header 0, items 0 and 1 of section 0,
            // footer 0, header 1 and item 0 of section 1.
            setPosition(index++, true, false, section, 0);
            int items = getItemCountInSection(section);
            for (int position = 0; position < items; position++) {
                setPosition(index++, false, false, section, position);
            }
            if (hasFooter(section)) {
                setPosition(index++, false, true, section, 0);
            }
        }
    }

    private void setPosition(int index, boolean header, boolean footer, int section, int position) {
        isHeader[index] = header;
        isFooter[index] = footer;
        sectionForPosition[index] = section;
        positionWithinSection[index] = position;
    }

    @Override
    public int getItemCount() {
        if (sectionForPosition == null) {
            setupIndices();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        if (sectionForPosition == null) {
            setupIndices();
        }
        int section = sectionForPosition[position];
        // Header types come from the subclass; item types must differ from TYPE_FOOTER, or
        // onCreateViewHolder would build footer holders for them.
        if (isHeader[position]) {
            return getSectionHeaderViewType(section);
        }
        if (isFooter[position]) {
            return TYPE_FOOTER;
        }
        return getItemType(section, positionWithinSection[position]);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Header types are tested before TYPE_FOOTER, so a header type equal to it still gets a
        // header holder.
        if (isHeaderViewType(viewType)) {
            return onCreateHeaderViewHolder(parent, viewType);
        }
        if (viewType == TYPE_FOOTER) {
            return onCreateFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Binding reads the arrays without the lazy check, relying on getItemCount having built
        // them first.
        int section = sectionForPosition[position];
        if (isHeader[position]) {
            onBindHeaderViewHolder((H) holder, section);
        } else if (isFooter[position]) {
            onBindFooterViewHolder((F) holder, section);
        } else {
            onBindItemViewHolder((VH) holder, section, positionWithinSection[position]);
        }
    }

    protected abstract int getSectionCount();

    protected abstract int getItemCountInSection(int section);

    protected abstract boolean hasFooter(int section);

    protected abstract boolean isHeaderViewType(int viewType);

    protected abstract int getSectionHeaderViewType(int section);

    protected abstract int getItemType(int section, int position);

    protected abstract H onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindHeaderViewHolder(H holder, int section);

    protected abstract void onBindFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);
}
