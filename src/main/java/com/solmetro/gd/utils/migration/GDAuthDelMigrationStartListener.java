package com.solmetro.gd.utils.migration;

import com.solmetro.gd.ndkproxy.GDLog;
import com.solmetro.gt.ndkproxy.icc.migration.AuthDelegationMigrationListener;

/**
 * The GDAuthDelMigrationStartListener implements AuthDelegationMigrationListener
 * and starts the migration when it is notified.
 *
 */
public class GDAuthDelMigrationStartListener implements AuthDelegationMigrationListener
{
	/**
	 * Implementation of the AuthDelegationMigrationListener method.
	 * @param pAuthKey AuthKey from GD Application
	 * @param pSource  GUID of the GD Application
	 */
	@Override
	public void shouldStartMigration(byte[] pAuthKey, String pSource)
	{
		GDLog.DBGPRINTF(14, "AuthDelMigration", "shouldStartMigration");
		// The boolean result of startMigration is dropped here, so the listener gives no sign to
		// its caller whether migration began.
		GDMigrationUtils.startMigration(pAuthKey, pSource);
	}
}
