/*
 * Renders a cell as a non-clickable map centred on a location, with an optional title and message.
 * bindItem fills the title and takes the message text only from TextValueCell cells. It sets up
 * the map only when the cell's action is a LocationActionModel. The camera moves once the
 * GoogleMap is delivered asynchronously.
 */
package com.zennetec.mobilesky.ui.documents.templates.cells;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.LocationActionModel;
import com.zennetec.sdk.rest.models.general.Location;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;
import com.zennetec.sdk.rest.models.sgv.cells.TextValueCell;

import app.cells.CellListener;
import app.databinding.OfflineMapBinding;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import app.theme.ColorScheme;

public class LocationCellRenderer extends BaseCellHolder<OfflineMapBinding, Cell> {
    LocationCellRenderer(OfflineMapBinding binding, CellListener listener, ColorScheme theme) {
        super(binding, listener, theme);
    }

    /**
     * Centres the camera without changing the zoom; the location must carry coordinates.
     */
    private static void moveMapToLocation(Location location, GoogleMap map) {
        map.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(location.getCoordinates().getLatitude(), location.getCoordinates().getLongitude())));
    }

    @Override
    protected void bindItem(Cell cell, OfflineMapBinding binding) {
        if (TextUtils.isEmpty(cell.getTitle())) {
            binding.offlineTitle.setVisibility(View.GONE);
        } else {
            binding.offlineTitle.setText(cell.getTitle());
            binding.offlineTitle.setVisibility(View.VISIBLE);
        }

        // For other cell types the message view keeps whatever text it already had.
        if (cell instanceof TextValueCell) {
            TextValueCell textCell = (TextValueCell) cell;
            Context context = binding.getRoot().getContext();
            binding.offlineMessage.setText(textCell.getText(context));
        }

        if (cell.getAction() instanceof LocationActionModel) {
            LocationActionModel actionModel = (LocationActionModel) cell.getAction();
            Location location = actionModel.getLocation();
            // The map view is created with no saved state before the map is requested. Clicks are
            // disabled, so the map only displays the point.
            binding.map.onCreate(null);
            binding.map.setClickable(false);
            binding.map.getMapAsync(map -> moveMapToLocation(location, map));
        }
    }
}
