/*
 * Callbacks for a Cell being clicked, with its view, or selected.
 */
package app.cells;

import android.view.View;

import com.zennetec.sdk.rest.models.sgv.cells.Cell;

public interface CellListener {

  void onCellClick(Cell button, View view);

  void onCellSelected(Cell button);
}
