/*
 * Carries two flags that are fixed at construction: whether a switch is checked and whether the
 * change is a UI update.
 */
package com.solmetro.gd.messages;

public class FingerprintCheckedChangedMsg {
    private boolean isSwitchChecked;
    private boolean isUiUpdate;

    /**
     * isUiUpdate comes first and isSwitchChecked second, so swapping the arguments swaps the
     * meaning of the two flags.
     */
    public FingerprintCheckedChangedMsg(boolean isUiUpdate, boolean isSwitchChecked) {
        this.isSwitchChecked = isSwitchChecked;
        this.isUiUpdate = isUiUpdate;
    }

    public boolean isSwitchChecked() {
        return isSwitchChecked;
    }

    public boolean isUiUpdate() {
        return isUiUpdate;
    }
}
