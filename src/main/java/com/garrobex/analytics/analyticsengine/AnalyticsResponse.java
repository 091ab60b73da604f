package com.garrobex.analytics.analyticsengine;

/**
 * Various possible Analytics responses.
 */
public enum AnalyticsResponse {

	/**
	 * Analytics is not initialized.
	 */
	ANALYTICS_NOT_INITIALIZED(2000, "Analytics not initialized, please check API document."),

	/**
	 * When analytics is not enabled
	 */
	ANALYTICS_DISABLED(2001, "Analytics not enabled, please check with admin."),

	/**
	 * Event code is not known to Analytics
	 */
	INVALID_EVENT(2002, "Event is not supported by this API. Please check for Analytics updates."),

	/**
	 * When value exceeds the limit of 50 characters.
	 */
	LIMIT_EXCEEDED(2003, "Maximum 50 characters allowed, please try to enter within limit."),

	/**
	 * Feature name is null or empty
	 */
	INVALID_FEATURE_NAME(2004, "Invalid Feature name, it should not be empty or null."),

	/**
	 * Event value is null or empty
	 */
	INVALID_EVENT_VALUE(2005, "Invalid Event value, it should not be empty or null."),

	/**
	 * Event key is null or empty
	 */
	INVALID_EVENT_KEY(2006, "Invalid Event key, it should not be empty or null."),

	/**
	 * When we try to store events while application is not active
	 */
	INACTIVE_APP_STATE(2007, "Application is not active, unable to store events now."),

	/**
	 * Corresponding active feature not found or already recorded
	 */
	FEATURE_NOT_FOUND(2008, "Corresponding active feature not found or already recorded."),

	/**
	 * When event is available for future release
	 */
	FEATURE_UNAVAILABLE(2009, "This feature is unavailable for this version. It will be available in future release."),
	
	/**
	 * Unknown API version
	 */
	UNKNOWN_API_VERSION(2010, "Unknown API version."),
	/**
	 * When BIS entitlement is disabled
	 */
	BIS_DISABLED(2011, "BIS entitlement is not enabled, please check with admin."),
	
	/**
	 * When Continuous auth participation is disabled
	 */
	CA_PARTICIPATION_DISABLED(2012, "Continuous auth participation is not enabled, please check with admin."),
	
	/**
	 * When BBP metadata disabled
	 */
	BIS_BB_PERSONA_METADATA_DISABLED(2013, "Blackberry Persona metadata not available in com.garrobex.dynamics.settings.json file or disabled."),

	/**
	 * The response for a successfully recorded event.
	 */
	RECORD_SUCCESS(2099, "Event recorded successfully.");

	/**
	 * Stable numeric code for this response; values run 2000 to 2013 for failures and 2099 for
	 * success, so callers can compare against the code alone.
	 */
	private final int code;
	/**
	 * Human-readable message paired with the code; fixed per constant and never changed after
	 * construction.
	 */
	private final String description;

	AnalyticsResponse(int code, String description) {
		this.code = code;
		this.description = description;
	}
	/**
	 * @return Returns the message string.
	 */
	public String getDescription() {
		return description;
	}
	
	/**
	 * @return Returns the response code.
	 */
	public int getCode() {
		return code;
	}
	/**
	 * Combines both fields, e.g. RECORD_SUCCESS prints "Response code : 2099 Description : Event
	 * recorded successfully.".
	 */
	@Override
	public String toString() {
		return "Response code : " + code + " Description : " + description;
	}

}
