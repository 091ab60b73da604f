/*
 * Task that, when executed, has the DataCollectionManager singleton set up a service connection
 * and bind to the service, using the context given at construction. It returns null and does no
 * work on completion.
 */
package com.garrobex.security.mtd.datacollection;

import android.content.Context;

import com.solmetro.gd.utils.DebugLog;

class OutboxSync extends DataCollectionTasks.Collector {
    private Context context;

    OutboxSync(Context c) {
        this.context = c;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        DebugLog.debug(new Throwable(), "DCSDCW", "");
        // The connection is created before bindToService is called.
        DataCollectionManager.getInstance().createServiceConnection(this.context);
        DataCollectionManager.getInstance().bindToService(this.context);
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        // Nothing to do on completion
    }

    @Override
    protected void onCancelled() {
        DebugLog.debug(new Throwable(), "DCSDCW", "");
    }
}
