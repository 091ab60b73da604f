/*
 * Holds a snackbar action with its label resource and attaches it to a SnackbarBuilder. An
 * instance is made only through a static factory, which sets the action type and the matching
 * target; show then builds a callback for that type and registers it as either the ellipsis or the
 * primary action. When the action fires, it runs through the ActionManager and then dismisses the
 * snackbar.
 */
package com.zennetec.mobilesky.utils;

import com.google.android.material.snackbar.Snackbar;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.sdk.rest.models.general.Redirection;

public class SnackbarAction {

    private ActionType actionType;
    private int messageResId;

    // handle redirection action type
    private Redirection redirection;

    // open destination screen action type
    private DestinationScreen destination;

    private SnackbarAction() {
    }

    private void handleRedirection(ActionManager actionManager, Snackbar dismissible) {
        // The two extra arguments are passed as null, so the redirection runs with nothing beyond
        // its own data.
        actionManager.redirect(redirection, null, null);
        dismissible.dismiss();
    }

    private void openDestination(ActionManager actionManager, Snackbar dismissible) {
        actionManager.pushScreen(destination);
        dismissible.dismiss();
    }

    public static SnackbarAction forDestination(int messageResId, DestinationScreen destinationScreen) {
        SnackbarAction action = new SnackbarAction();
        action.actionType = ActionType.OPEN_DESTINATION_SCREEN;
        action.messageResId = messageResId;
        action.destination = destinationScreen;
        return action;
    }

    public void show(SnackbarBuilder message, ActionManager actionManager, boolean ellipsis) {
        SnackbarBuilder.ActionCallback callback;
        // A null action type makes this switch throw NullPointerException; a value without a case
        // reaches the default and throws IllegalStateException.
        switch (actionType) {
            case HANDLE_REDIRECTION:
                // The callback captures this action's fields, so they are read when the user taps,
                // not when show is called.
                callback = dismissible -> handleRedirection(actionManager, dismissible);
                break;
            case OPEN_DESTINATION_SCREEN:
                callback = dismissible -> openDestination(actionManager, dismissible);
                break;
            default:
                throw new IllegalStateException("Unknown action type");
        }

        // The same label and callback go to only one slot, chosen by the ellipsis flag.
        if (ellipsis) {
            message.setEllipsisAction(messageResId, callback);
        } else {
            message.setPrimaryAction(messageResId, callback);
        }
    }

    private enum ActionType {
        HANDLE_REDIRECTION,
        OPEN_DESTINATION_SCREEN
    }
}
