/*
 * Enumerates UI message kinds, each pairing a numeric code with a name string. Callers read the
 * number with getCode and the string with getName. The declaration order does not follow the
 * codes, so ordinal() and compareTo do not sort messages by code.
 */
package com.solmetro.gd.ndkproxy.ui.event;

public enum BBDUIMessageType {

	/**
	 * The codes are not contiguous: this group runs 1002 to 1011, the next jumps to 1025 and 1027,
	 * and the later ones continue from 1028 up to 1082.
	 */
	MSG_UI_START_PROVISIONING			(1004, "MSG_UI_START_PROVISIONING"),
	MSG_UI_SET_NEW_PASSWORD				(1002, "MSG_UI_SET_NEW_PASSWORD"),
	MSG_UI_CANCEL_SET_PASSWORD			(1003, "MSG_UI_CANCEL_SET_PASSWORD"),
		
	MSG_UI_LOGIN_REQUEST				(1007, "MSG_UI_LOGIN_REQUEST"),
	MSG_UI_REMOTE_UNLOCK				(1008, "MSG_UI_REMOTE_UNLOCK"),
	MSG_UI_QR_CODE                      (1009, "MSG_UI_QR_CODE"),
	MSG_UI_WEB_VIEW                     (1010, "MSG_UI_WEB_VIEW"),
    MSG_UI_ACTIVATION                   (1011, "MSG_UI_ACTIVATION"),
    MSG_UI_ACTIVATION_REQUEST           (1025, "MSG_UI_ACTIVATION_REQUEST"),
    MSG_UI_SETUP_MANUALLY               (1027, "MSG_UI_SETUP_MANUALLY"),
    MSG_CLIENT_SET_NOC_SELECTED         (1028, "MSG_CLIENT_SET_NOC_SELECTED"),
    MSG_UI_CORE_UPDATE                  (1069, "MSG_UI_CORE_UPDATE"),
    MSG_UI_BOTTOM_BUTTON                (1070, "MSG_UI_BOTTOM_BUTTON"),
    MSG_UI_CANCEL                       (1071, "MSG_UI_CANCEL"),
    MSG_UI_OK                           (1072, "MSG_UI_OK"),
    MSG_AUTH_DELEGATION_UNLOCK          (1073, "MSG_AUTH_DELEGATION_UNLOCK"),
    MSG_UI_HELP                         (1074, "MSG_UI_HELP"),
    /**
     * The fingerprint and biometry messages take the contiguous block 1075 to 1082.
     */
    MSG_SHOW_FINGERPRINT_DIALOG         (1075, "MSG_SHOW_FINGERPRINT_DIALOG"),
    MSG_HIDE_FINGERPRINT_DIALOG         (1076, "MSG_HIDE_FINGERPRINT_DIALOG"),
	MSG_FINGERPRINT_ACTIVATE            (1077, "MSG_FINGERPRINT_ACTIVATE"),
	MSG_FINGERPRINT_DEACTIVATE          (1078, "MSG_FINGERPRINT_DEACTIVATE"),
	MSG_FINGERPRINT_CANCEL_ACTIVATE     (1079, "MSG_FINGERPRINT_CANCEL_ACTIVATE"),
	MSG_BIOMETRY_TYPE_NOT_ALLOWED       (1080, "MSG_BIOMETRY_TYPE_NOT_ALLOWED"),
	MSG_BIOMETRY_TYPE_NOT_SUPPORTED     (1081, "MSG_BIOMETRY_TYPE_NOT_SUPPORTED"),
	MSG_BIOMETRY_INTERNAL_ERROR         (1082, "MSG_BIOMETRY_INTERNAL_ERROR"),
    /**
     * The PKCS pair is declared with the request first, although its codes run 1030 and then 1029.
     */
    MSG_CLIENT_PKCS_PASSWORD_REQUEST    (1030, "MSG_CLIENT_PKCS_PASSWORD_REQUEST"),
    MSG_CLIENT_PKCS_PASSWORD_LATER      (1029, "MSG_CLIENT_PKCS_PASSWORD_LATER"),
    
    MSG_DISCLAIMER_COMPLETE		         (1040, "MSG_DISCLAIMER_COMPLETE"),
    MSG_DISCLAIMER_ADDITIONAL_SETUP		 (1041, "MSG_DISCLAIMER_ADDITIONAL_SETUP"),
    MSG_DISCLAIMER_MAYBE_LATER           (1042, "MSG_DISCLAIMER_MAYBLE_LATER"),
    MSG_BIS_STATUS_RESET  				 (1043, "MSG_BIS_STATUS_RESET");
		
	/**
	 * The enum has no reverse lookup, so turning a code back into a constant means scanning
	 * values() and comparing each getCode.
	 */
	private int code;
	private String name;
	
	BBDUIMessageType(int code, String name) {
		this.code = code;
		this.name = name;
	}
	
	public int getCode() {
		return code;
	}
	
	/**
	 * Returns the string passed to the constructor, which is a separate value from the built-in
	 * Enum.name().
	 */
	public String getName() {
		return name;
	}
}
