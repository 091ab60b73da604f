package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.ui.models.SelectOptionViewModel;
import com.zennetec.nowchat.ui.views.SelectionConfiguration;

public interface ListConfigProvider {
    /**
     * Produces a selection configuration from the option view model for the list view.
     */
    SelectionConfiguration getViewConfig(SelectOptionViewModel viewModel);
}
