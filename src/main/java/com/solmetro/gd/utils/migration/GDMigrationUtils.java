package com.solmetro.gd.utils.migration;

import com.solmetro.gd.ndkproxy.GDLog;

/**
 * The GDMigrationUtils class provides utils helper functionality.
 *
 */
public class  GDMigrationUtils
{
	/**
	 * Validates that secure auth key is valid.
	 * @param pAuthKey AuthKey
	 * @return boolean
	 */
	private static native boolean validateAuthKey(byte[] pAuthKey);

	/**
	 * Signal migration start.
	 *
	 * @param fromId the fromId. - source id GUID of the application
	 * @param toId   the toId.  target (GUID SDK)
	 */
	private static native void signalMigration(String fromId, String toId);

	/**
	 * Start migration.
	 *
	 * @param pAuthKey the authentication key
	 * @param pSource  source id / GUID of the application
	 *
	 * @return success state
	 */
	static native boolean startMigration(byte[] pAuthKey, String pSource);

	/**
	 * Checks if is authentication key is valid.
	 * @param pAuthKey AuthKey
	 * @return boolean
	 */
	public static boolean isAuthKeyValid(byte[] pAuthKey)
	{
		// Starts false so that any exception from the native check counts as an invalid key rather
		// than propagating.
		boolean result = false;
		try
		{
			result = validateAuthKey(pAuthKey);
		}
		catch (Exception e)
		{
			// Exceptions are logged and swallowed; callers only see false.
			GDLog.DBGPRINTF(12, "GDMigrationUtils isAuthKeyValid", e);
		}
		return result;
	}

	/**
	 * Signal migration start.
	 *
	 * @param pFromId From id
	 * @param pToId   the to id
	 */
	public static void signalMigrationStart(String pFromId, String pToId)
	{
		// Thin public wrapper over the private native call, with no catch, so native exceptions
		// reach the caller.
		signalMigration(pFromId, pToId);
	}
}
