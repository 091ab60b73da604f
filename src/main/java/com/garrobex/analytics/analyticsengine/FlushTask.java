/*
 * Runnable that asks its owning AnalyticsServiceImpl for a push token only while one is pending
 * and the stored token is null or blank; any exception is printed and swallowed.
 */
package com.garrobex.analytics.analyticsengine;

class FlushTask implements Runnable
{
    final AnalyticsServiceImpl owner;

    FlushTask(final AnalyticsServiceImpl serviceImpl)
    {
        owner = serviceImpl;
    }

    @Override
    public void run()
    {
        try
        {
            // Request a token while one is pending and none is stored
            if (owner.tokenPending)
            {
                if (owner.pushToken == null
                        || owner.pushToken.trim().length() == 0)
                {
                    owner.requestPushToken();
                }
            }
        } catch (Exception e)
        {
            e.printStackTrace();
        }
    }
}
