/*
 * Static registry for four shared platform objects: container state, shared user ID, utility and
 * the API handle. Each has a plain setter and getter over a static field. Nothing is created here,
 * so a getter returns null until its setter has run. A later set replaces the earlier object for
 * every caller.
 */
package com.garrobex.analytics.analyticsengine;

import com.solmetro.gd.GDAndroidAPI;
import com.solmetro.gd.containerstate.ContainerState;
import com.solmetro.gd.utility.DynamicsSharedUserID;
import com.solmetro.gd.utility.GDUtilityImpl;

public class GdServices
{
    private static ContainerState containerState;
    private static DynamicsSharedUserID sharedUserId;
    private static GDUtilityImpl utility;
    private static GDAndroidAPI gdApi;

    public static GDUtilityImpl getUtility()
    {
        return utility;
    }

    public static void setGdApi(GDAndroidAPI gdApi)
    {
        GdServices.gdApi = gdApi;
    }

    public static void setContainerState(ContainerState containerState)
    {
        GdServices.containerState = containerState;
    }

    public static void setSharedUserId(DynamicsSharedUserID sharedUserId)
    {
        GdServices.sharedUserId = sharedUserId;
    }

    public static void setUtility(GDUtilityImpl utility)
    {
        GdServices.utility = utility;
    }

    public static GDAndroidAPI getGdApi()
    {
        return gdApi;
    }

    public static ContainerState getContainerState()
    {
        return containerState;
    }

    public static DynamicsSharedUserID getSharedUserId()
    {
        return sharedUserId;
    }
}
