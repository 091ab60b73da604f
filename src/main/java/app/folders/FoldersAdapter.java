package app.folders;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.FolderModel;
import com.zennetec.sdk.rest.models.application.report.ReportModel;

import app.databinding.ReportItemBinding;
import app.databinding.SingleTextBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists each folder as a header row followed by its visible reports.
 */
public class FoldersAdapter extends RecyclerView.Adapter<FoldersAdapter.ViewHolder> {
  private static final int TYPE_FOLDER = 0;
  private static final int TYPE_REPORT = 1;

  public interface ReportListener {
    void onReportClicked(ReportModel report);
  }

  static class ViewHolder extends RecyclerView.ViewHolder {
    final ViewDataBinding binding;

    ViewHolder(ViewDataBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }
  }

  private final List<Object> items = new ArrayList<>();
  private final ReportListener listener;

  public FoldersAdapter(ReportListener listener) {
    this.listener = listener;
  }

  public void setFolders(List<FolderModel> folders) {
    items.clear();
    if (folders != null) {
      for (FolderModel folder : folders) {
        items.add(folder);
        if (folder.getReportModels() == null) {
          continue;
        }
        for (ReportModel report : folder.getReportModels()) {
          if (!report.isHidden()) {
            items.add(report);
          }
        }
      }
    }
    notifyDataSetChanged();
  }

  @Override
  public int getItemViewType(int position) {
    return items.get(position) instanceof FolderModel ? TYPE_FOLDER : TYPE_REPORT;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    int layout = viewType == TYPE_FOLDER ? R.layout.item_folder : R.layout.item_report;
    return new ViewHolder(DataBindingUtil.inflate(inflater, layout, parent, false));
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
    Object item = items.get(position);
    if (item instanceof FolderModel) {
      ((SingleTextBinding) holder.binding).textView.setText(((FolderModel) item).getName());
    } else {
      ReportModel report = (ReportModel) item;
      ((ReportItemBinding) holder.binding).setReport(report);
      holder.itemView.setOnClickListener(v -> listener.onReportClicked(report));
    }
    holder.binding.executePendingBindings();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }
}
