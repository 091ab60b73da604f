/*
 * RecyclerView adapter for application rows, each with a name, an icon and a favorite toggle.
 * setApplications replaces the internal list and triggers a full rebind. onBindViewHolder hands
 * each item and the current listener to its holder, which wires the row's click and toggle
 * callbacks. The offline controller passed in is shared with every holder and decides whether a
 * row is dimmed.
 */
package ui.applist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.ApplicationModel;
import com.zennetec.sdk.rest.models.general.IconModel;

import app.databinding.ToggleRowBinding;

import java.util.ArrayList;
import java.util.List;

public class ApplicationListAdapter extends RecyclerView.Adapter<ApplicationListAdapter.ApplicationViewHolder> {
  private List<ApplicationItem> applications;
  private ApplicationListener listener;
  private OfflineModeController offlineChecker;

  /**
   * Callback interface for list item.
   */
  public interface ApplicationListener {

    /**
     * Raised when application is selected.
     *
     * @param application Selected application.
     */
    void onApplicationClicked(ApplicationModel application);

    /**
     * Raised when an application is made favorite, or un-favorite.
     */
    void onFavoriteChanged(ApplicationModel application, boolean isFavorite);
  }

  ApplicationListAdapter(OfflineModeController offlineChecker) {
    // The adapter owns this list; setApplications copies entries into it instead of keeping the
    // caller's list.
    this.applications = new ArrayList<>();
    this.offlineChecker = offlineChecker;
  }

  @Override
  public void onBindViewHolder(@NonNull ApplicationViewHolder holder, int position) {
    ApplicationItem item = applications.get(position);
    // The listener is captured at bind time, so setListener affects only rows bound afterwards.
    holder.bind(item, listener);
  }

  @NonNull
  @Override
  public ApplicationViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    ToggleRowBinding binding =
        DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
            R.layout.item_application, parent, false);
    return new ApplicationViewHolder(binding, offlineChecker);
  }

  public void setListener(ApplicationListener inListener) {
    listener = inListener;
  }

  public void setApplications(List<ApplicationItem> appList) {
    applications.clear();
    // A null list leaves the adapter empty instead of failing.
    if (appList != null) {
      applications.addAll(appList);
    }

    // Every row is rebound, because no per-item change is computed.
    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    return applications.size();
  }

  public static class ApplicationViewHolder extends RecyclerView.ViewHolder {

    private static void notifyItemClicked(ApplicationListener listener, ApplicationModel application, View v) {
      // A null listener drops the event; the favorite-change helper below does the same.
      if (listener != null) {
        listener.onApplicationClicked(application);
      }
    }

    private static void notifyFavoriteChanged(ApplicationListener listener, ApplicationModel application,
                                              CompoundButton cb, boolean isChecked) {
      if (listener != null) {
        listener.onFavoriteChanged(application, isChecked);
      }
    }

    private ToggleRowBinding binding;
    private OfflineModeController offlineChecker;

    private ApplicationViewHolder(ToggleRowBinding bnd, OfflineModeController inOfflineChecker) {
      super(bnd.getRoot());
      binding = bnd;
      offlineChecker = inOfflineChecker;
    }

    public void bind(ApplicationItem item, final ApplicationListener listener) {
      ApplicationModel application = item.getApplication();
      binding.label.setText(application.getName());
      // Set icon
      IconModel iconModel = application.getIconModel();
      // Applications without an icon model fall back to the default icon.
      if (iconModel != null) {
        binding.icon.setIcon(iconModel.colorfulIcon());
      } else {
        binding.icon.setIcon(IconModel.legacyDefaultIcon());
      }

      itemView.setOnClickListener(v -> notifyItemClicked(listener, application, v));

      // The old listener is removed first. Otherwise restoring the checked state on a recycled row
      // would report a favorite change for the newly bound application.
      binding.toggle.setOnCheckedChangeListener(null);
      binding.toggle.setChecked(item.isFavorite());
      binding.toggle.setOnCheckedChangeListener((buttonView, isChecked)
          -> notifyFavoriteChanged(listener, application, buttonView, isChecked));

      // Rows are drawn at half opacity while offline if the application does not support offline
      // use. This matches the check the fragment makes on click.
      itemView.setAlpha(offlineChecker.isOfflineValue() && !application.isOfflineSupported() ? .5f : 1);
    }
  }
}
