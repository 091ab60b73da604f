package com.zennetec.nowchat.ui.viewmodeltransformers;

import com.zennetec.nowchat.repo.ConversationItem;
import com.zennetec.nowchat.ui.models.InlineViewModel;

import java.io.IOException;
import java.util.List;

/**
 * Transforms conversation items to displayable view models.
 */
public interface ItemTransformer {
    /**
     * Transforms the conversation item to a list of view models. Note that multiple view models can exist per
     * conversation item.
     *
     * @return a list of view models associated with the conversation item
     */
    List<InlineViewModel> transformToViewModels(ConversationItem conversationItem) throws IOException;
}
