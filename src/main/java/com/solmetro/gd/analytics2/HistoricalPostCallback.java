/*
 * Wraps the response callback for a historical POST request. It logs the outcome and forwards it
 * to the optional delegate. It then turns failure codes into a retry flag on the owner's request
 * scheduler or a fatal-failure call on its failure handler.
 */
package com.solmetro.gd.analytics2;

import com.solmetro.gd.analytics.AnalyticsDebugLog;
import com.solmetro.gd.analytics.AnalyticsLog;
import com.solmetro.gd.nettasks.ResponseCallback;
import com.solmetro.gd.nettasks.ResultCodes;

import java.util.Locale;

class HistoricalPostCallback implements ResponseCallback
{
    final AnalyticsController owner;
    final ResponseCallback delegate;

    HistoricalPostCallback(AnalyticsController owner, ResponseCallback delegate)
    {
        this.owner = owner;
        this.delegate = delegate;
    }

    @Override
    public void onResponse(boolean completeFlag, int resultCode, String uri)
    {
        AnalyticsLog.logWarning(owner.tag, String.format(Locale.getDefault(), "Currently Scheduled POST Historical Request - Delivered: %b Reason: %d (%s)", completeFlag, resultCode, ResultCodes.getReasonString(resultCode)));
        AnalyticsDebugLog.logDebug(owner.tag, "POST Historical request Response : " + uri);
        // The delegate is called before retry or failure handling, so it sees each response first.
        if (delegate != null)
            delegate.onResponse(completeFlag, resultCode, uri);

        // An undelivered 1007 or 1008 marks the scheduler for retry. An undelivered 1004 falls
        // through every branch and does nothing more.
        if (true != completeFlag && resultCode == 1007)
        {
            owner.getRequestScheduler().setRetryRequired(true);
        }
        else if (true != completeFlag && resultCode == 1008)
        {
            owner.getRequestScheduler().setRetryRequired(true);
        }
        else if (true == completeFlag || resultCode != 1004)
        {
            // Because of the grouping, 1013 and 1014 are fatal even when delivered, while 1002,
            // 1003, 1005 and 1010 are fatal only when undelivered. For example, delivered with
            // 1013 still calls onFatalFailure.
            if (true != completeFlag && (resultCode == 1005 || resultCode == 1003 || resultCode == 1002 || resultCode == 1010) || resultCode == 1013 || resultCode == 1014)
            {
                owner.failureHandler.onFatalFailure();
            }
        }
    }
}
