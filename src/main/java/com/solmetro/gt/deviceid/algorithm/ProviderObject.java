/*
 * Describes one candidate DeviceID provider app by its package and service component, and ranks
 * candidates for sorting. The constructor computes a priority from the package prefix and, for the
 * UEM package, from whether it is an active device admin. It then reads the package's first
 * install time, so GTBaseContext must already hold a context. compare orders by descending
 * priority, then by ascending install time, so the first element of a sorted list is the preferred
 * provider.
 */
package com.solmetro.gt.deviceid.algorithm;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.solmetro.gt.context.GTBaseContext;

import java.util.Comparator;
import java.util.List;

public class ProviderObject implements Comparator <ProviderObject> {
    private static final String WORK_PACKAGE_NAME = "com.solmetro.gcs";
    private static final String UEM_PACKAGE_NAME = "com.rim.mobilefusion.client";
    private static final int APP_PRIORITY_DEFAULT = 0;

    private static final int APP_PRIORITY_HIGH = 100;

    private String mPackageName;
    private String mComponentName;
    private int mPriority;
    private long mInstalledTime;

    /**
     * Leaves every field at its default. compare reads only its arguments, so such an instance
     * still works as the comparator.
     */
    ProviderObject ()
    {}

    ProviderObject(String packageName, String componentName) {

                mPackageName = packageName;
                mComponentName = componentName;
                setPriority();
                mInstalledTime = getInstalledTime();
     }

    /**
     * Returns 0 when the package is not installed, which makes it sort before any installed app of
     * equal priority.
     */
    private long getInstalledTime() {
        PackageManager packageManager = GTBaseContext.getInstance().getApplicationContext().getPackageManager();
        long installedTime = 0;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(mPackageName,
                    PackageManager.GET_PERMISSIONS);
            installedTime = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return installedTime;
    }


    private boolean isPriorityApps()
    {
        return mPackageName.startsWith(WORK_PACKAGE_NAME) ||
                mPackageName.startsWith(UEM_PACKAGE_NAME);
    }

    /**
     * The resulting priorities are 101 for the UEM package with an active admin, 99 for UEM
     * without one, 100 for a work-prefixed app and 0 for anything else. If the policy manager or
     * its admin list is null, the UEM package keeps 100.
     */
    private void setPriority() {

        if(isPriorityApps())
        {
            mPriority = APP_PRIORITY_HIGH;
        }
        else
        {
            mPriority = APP_PRIORITY_DEFAULT;
        }

        if (mPackageName.startsWith(UEM_PACKAGE_NAME)) {
            DevicePolicyManager mdm = (DevicePolicyManager) GTBaseContext.getInstance()
                    .getApplicationContext().getApplicationContext()
                    .getSystemService(Context.DEVICE_POLICY_SERVICE);
            boolean adminIsActive = false;
            if (mdm != null) {
                List<ComponentName> activeAdmins = mdm.getActiveAdmins();
                if (activeAdmins != null) {
                    for (ComponentName componentName : activeAdmins) {
                        // Any admin whose package shares the UEM prefix counts, and the loop stops
                        // at the first match.
                        if (componentName.getPackageName().startsWith(UEM_PACKAGE_NAME)) {
                            adminIsActive = true;
                            break;
                        }
                    }

                    if (adminIsActive) {
                        // UEM with an active device admin ranks above the other priority apps
                        mPriority ++;
                    } else {
                        mPriority --;
                    }
                }
            }
        }

    }

    public String getComponentName()
    {
        return mComponentName;
    }

    public String getPackageName()
    {
        return mPackageName;
    }

    /**
     * Example: priorities 101 and 100 give 100 - 101 = -1, so the 101 object comes first. Equal
     * priorities with install times 5000 and 9000 give -1, which favours the earlier install.
     */
    @Override
    public int compare(ProviderObject providerObject1, ProviderObject providerObject2) {

        // negative result if providerObject1 has higher priority, so it sorts first
        int priorityDifference = providerObject2.mPriority - providerObject1.mPriority;

        // if priority is equal, then compare on install time. earlier time is higher ranking
        if (priorityDifference == 0)
        {
            // negative result if providerObject1 was installed before providerObject2
            int installedTimeDifference =
                    Long.compare(providerObject1.mInstalledTime, providerObject2.mInstalledTime);
            return installedTimeDifference;
        }

        return priorityDifference;
    }
}
