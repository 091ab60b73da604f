/*
 * Gson reads the JSON "result" boolean into a flag reporting whether analytics is disabled; an
 * absent key leaves it false.
 */
package com.zennetec.sdk.rest.bodies;

import com.google.gson.annotations.SerializedName;

public class AnalyticsFrameworkDisabledResult {

	@SerializedName("result")
	protected boolean isAnalyticsDisabled;

	public boolean isAnalyticsDisabled() {
		return isAnalyticsDisabled;
	}
}
