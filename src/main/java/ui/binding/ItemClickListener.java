/*
 * Callback that receives the item of a clicked row.
 */
package ui.binding;

public interface ItemClickListener<T> {
    void onItemClick(T item);
}
