/*
 * Lets a caller read a label, reach the RecyclerView and ask for a refresh.
 */
package app.alp;

import androidx.recyclerview.widget.RecyclerView;

public interface ListHost {

  String getLabel();

  RecyclerView getRecyclerView();

  void refresh();
}
