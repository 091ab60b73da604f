package app.reportui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.zennetec.mobilesky.utils.AlertSnackbars;
import com.zennetec.requestor.mam.blackberry.R;
import com.zennetec.sdk.rest.models.application.report.documents.EmptyStateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;

import app.activity.EmptyStateViewFactory;
import app.binding.BaseDocumentFragment;
import logging.Logger;
import app.result.StatusResult;
import app.result.ResultStatus;

/**
 * Abstract class for document fragments
 *
 * <p>Deals with displaying a document from a given view model and performing actions
 */
public abstract class DocumentFragment extends BaseDocumentFragment {

  EmptyStateViewFactory emptyStateFactory;

  /**
   * Skipped when the fragment is detached (no context). The factory's action callback routes
   * clicks to the view model.
   */
  private void showEmptyState(@NonNull EmptyStateModel emptyStateModel) {
    if (getContext() != null) {
      addEmptyStateView(
          emptyStateFactory.createView(
              emptyStateModel, getContext(), actionModel -> onActionClicked(actionModel)));
    }
  }

  /**
   * The default does nothing, so the empty state is invisible unless overridden.
   */
  protected void addEmptyStateView(@NonNull View view) {
    // Subclasses may override this to display the empty state view
  }

  private void onActionClicked(ActionModel actionModel) {
    createViewModel().runAction(actionModel);
  }

  /**
   * Only ERROR results react. The log uses the result message, falling back to the generic text
   * when it is empty. The user always sees the generic message.
   */
  private void showLoadError(@NonNull View view, StatusResult result) {
    if (result != null && result.getStatus() == ResultStatus.ERROR) {
      Logger.error(
          TextUtils.isEmpty(result.getMessage())
              ? getString(R.string.err_loading_document)
              : result.getMessage());
      AlertSnackbars.makeErrorAlert(getString(R.string.err_loading_document)).show(view);
    }
  }

  private void onEmptyStateChanged(EmptyStateModel emptyStateModel) {
    if (emptyStateModel != null) {
      showEmptyState(emptyStateModel);
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    final DocumentViewModel viewModel = createViewModel();
    // A null view model or null document state is tolerated; no observers are then attached.
    if (viewModel != null) {
      final LiveData<StatusResult> documentState = viewModel.getDocumentState();
      if (documentState != null) {
        documentState.observe(getViewLifecycleOwner(), result -> showLoadError(view, result));
      }

      // Unlike the document state, this LiveData is not null-checked and must be non-null.
      viewModel
          .getEmptyStateLiveData()
          .observe(getViewLifecycleOwner(), emptyState -> onEmptyStateChanged(emptyState));

      final String documentName = viewModel.getDocumentName();
      final TemplateModel template = viewModel.getCurrentTemplate();

      // The template name is read but unused, so it has no effect.
      if (documentName == null && template != null) {
        template.getName();
      }
    }
  }

  /**
   * This method must be overriden to pass in the view model for the given document type. It will be
   * used to load and show the document.
   *
   * @return View model for the given document type
   */
  @Override
  public abstract DocumentViewModel createViewModel();
}
