/*
 * Update event that is always typed UI_UPDATE_CERT_SHARING_UI and carries the result of an
 * identity shared-store import.
 */
package com.solmetro.gd.ndkproxy.ui.event;

import com.solmetro.gd.ndkproxy.ui.GDIdentitySharedStoreHandler;

public class BBDCertSharingUpdateEvent extends BBDUIUpdateEvent {
    private GDIdentitySharedStoreHandler.IMPORT_SHARING_RESULT resultState;

    public BBDCertSharingUpdateEvent(GDIdentitySharedStoreHandler.IMPORT_SHARING_RESULT resultState) {
        super(UIEventType.UI_UPDATE_CERT_SHARING_UI);
        this.resultState = resultState;
    }

    public GDIdentitySharedStoreHandler.IMPORT_SHARING_RESULT getResultState() {
        return resultState;
    }

    /**
     * Prints only the result, so a null state shows as [state=null].
     */
    public String toString(){
        return "[state="+resultState+"]";
    }
}
