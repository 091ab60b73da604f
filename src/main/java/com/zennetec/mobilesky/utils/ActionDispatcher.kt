package com.zennetec.mobilesky.utils

import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import app.alp.ActionListener
import app.alp.QuickActionsSheet

class ActionDispatcher() {

    /**
     * Dispatches the given action for the specified SGVItem. If the buttons list is null or empty,
     * nothing happens. If there is more than one button, the provided [buttonListener] is called (if non-null).
     * Otherwise, the action model from the single button is executed.
     *
     * @param item The SGVItem associated with the action.
     * @param buttons The list of action buttons to process.
     * @param actionListener The listener handling the action of a single button.
     * @param buttonListener An optional listener that receives the buttons when there is more than one.
     */
    fun dispatchAction(
        item: SGVItem,
        buttons: List<ActionButtonModel>?,
        actionListener: (ActionModel, SGVItem?) -> Unit,
        buttonListener: QuickActionsSheet.ButtonsListener?,
    ) {
        dispatchActionInternal(
            item = item,
            buttons = buttons,
            actionListener = actionListener,
            buttonListener = buttonListener
        )
    }

    /**
     * Invokes the action model of the first button, if any, without an associated SGVItem.
     *
     * @param buttons The list of action buttons to process.
     * @param listener The listener handling the action.
     */
    fun invokeSingleAction(
        buttons: List<ActionButtonModel>?,
        listener: (ActionModel, SGVItem?) -> Unit
    ){
        // Only the first button is used, however many are given, and with a null item; unlike
        // dispatch, several buttons do not go to a buttons listener.
        buttons?.firstOrNull()?.actionModel?.let { action ->
            listener(action, null)
        }
    }

    /**
     * Dispatches the given action when there is no associated SGVItem.
     *
     * @param buttons The list of action buttons to process.
     * @param listener The listener handling the action.
     * @param buttonListener An optional listener that receives the buttons when there is more than one.
     */
    fun dispatchWithoutItem(
        buttons: List<ActionButtonModel>?,
        listener: (ActionModel, SGVItem?) -> Unit,
        buttonListener: QuickActionsSheet.ButtonsListener?,
    ) {
        dispatchActionInternal(
            item = null,
            buttons = buttons,
            actionListener = listener,
            buttonListener = buttonListener
        )
    }

    /**
     * Dispatches the given action when there is no associated SGVItem.
     *
     * @param buttons The list of action buttons to process.
     * @param listener The actionListener handling the action click.
     * @param buttonListener An optional listener that receives the buttons when there is more than one;
     *                       a single action is invoked directly.
     */
    fun dispatchWithCallback(
        buttons: List<ActionButtonModel>?,
        listener: ActionListener,
        buttonListener: QuickActionsSheet.ButtonsListener?
    ) {
        dispatchActionInternal(
            item = null,
            buttons = buttons,
            actionListener = { action, _ -> listener.onActionClick(action) },
            buttonListener = buttonListener,
        )
    }

    /**
     * Internal helper to process the click action.
     *
     * @param item The SGVItem associated with the action (if any).
     * @param buttons The list of action buttons to process.
     * @param actionListener The actionListener handling the action.
     * @param buttonListener An optional listener for handling custom button actions.
     */
    private fun dispatchActionInternal(
        item: SGVItem?,
        buttons: List<ActionButtonModel>?,
        actionListener: (ActionModel, SGVItem?) -> Unit,
        buttonListener: QuickActionsSheet.ButtonsListener?,
    ) {
        // A null or empty list does nothing; neither listener is called.
        if (buttons.isNullOrEmpty()) return

        // When there's more than one button, dispatch the buttons listener if provided.
        if (buttons.size > 1) {
            // With several buttons and no buttons listener, nothing at all happens.
            buttonListener?.onButtonsLoaded(buttons)
        }
        // When there's only one button, invoke the actionListener for the action model directly.
        else {
            // A single button without an action model is ignored without notice.
            buttons.first().actionModel?.let { actionModel ->
                actionListener(actionModel, item)
            }
        }
    }
}
