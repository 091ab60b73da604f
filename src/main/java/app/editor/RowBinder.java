/*
 * Contract for binding data into a given RecyclerView view holder.
 */
package app.editor;

import androidx.recyclerview.widget.RecyclerView;

public interface RowBinder {
  void bindHolder(RecyclerView.ViewHolder holder);
}
