package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.databinding.InlineControlContainerBinding;
import com.zennetec.nowchat.ui.InlineControlViewHolder;

/**
 * Interface for functionality required for binding data to an inline recyclerview item
 */
public interface InlineControl {
    /**
     * Called when a recycler item is bound; the returned holder wraps the given container binding.
     */
    InlineControlViewHolder configure(InlineControlContainerBinding container);

}
