package com.zennetec.analytics;

import java.util.List;

/**
 * A screen told by what it shows: a dialog's name, its message and the labels of its buttons.
 */
public final class ScreenSnapshot {
    private final String dialogName;
    private final String message;
    private final List<String> labels;

    public ScreenSnapshot(String dialogName, String message, List<String> labels) {
        this.dialogName = dialogName;
        this.message = message;
        this.labels = labels;
    }

    public String getDialogName() {
        return dialogName;
    }

    public String getMessage() {
        return message;
    }

    public List<String> getLabels() {
        return labels;
    }
}
