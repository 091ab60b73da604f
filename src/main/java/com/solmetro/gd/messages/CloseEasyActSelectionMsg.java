/*
 * Carries one flag telling whether the delegate list is empty; the flag is set once in the
 * constructor and can only be read afterward.
 */
package com.solmetro.gd.messages;

public class CloseEasyActSelectionMsg {
    private boolean isDelegateListEmpty = false;

    public CloseEasyActSelectionMsg(boolean isDelegateListEmpty) {
        this.isDelegateListEmpty = isDelegateListEmpty;
    }

    public boolean isDelegateListEmpty() {
        return isDelegateListEmpty;
    }

    @Override
    public String toString() {
        return "CloseEasyActSelectionMsg";
    }
}
