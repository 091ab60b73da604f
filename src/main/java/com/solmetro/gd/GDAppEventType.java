/*
 * Eight application event kinds: authorization results, their background variants, and settings,
 * services, policy and entitlement updates.
 */
package com.solmetro.gd;

/**
 * Application event types.
 */
public enum GDAppEventType {
	
	GDAppEventAuthorized,
	GDAppEventNotAuthorized,
	GDAppEventRemoteSettingsUpdate,
	GDAppEventServicesUpdate,
	GDAppEventPolicyUpdate,
	GDAppEventEntitlementsUpdate,
    GDAppEventBackgroundAuthorized,
    GDAppEventBackgroundNotAuthorized;	
}
