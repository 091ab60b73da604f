/*
 * Obtains a device identifier through a small state machine whose steps run as background tasks.
 * It first reads an identifier kept in shared preferences, then asks other apps that may provide
 * one, and generates one only when none of them answers. Each task's onPostExecute stores any
 * identifier it found, with a note of its source and the time, and marks the state as stored. It
 * then either delivers the value through doDeviceIDCallback or sets the next state and calls
 * processState again. A generated identifier is broadcast to every package that was searched, and
 * an identifier broadcast by another app is stored and delivered through
 * updateBroadcastedDeviceID.
 */
package com.solmetro.gt.deviceid.control;

import android.content.Intent;
import android.os.AsyncTask;

import com.solmetro.gt.context.GTBaseContext;
import com.solmetro.gt.deviceid.algorithm.ProviderObject;
import com.solmetro.gt.deviceid.algorithm.ProviderSelectorAlgorithm;
import com.solmetro.gt.deviceid.broadcastreceiver.DeviceIDReceiver;
import com.solmetro.gt.deviceid.consumer.DeviceIDConsumer;
import com.solmetro.gt.deviceid.consumer.DeviceIDConsumerListener;
import com.solmetro.gt.deviceid.crypto.DeviceIdGenerator;
import com.solmetro.gt.deviceid.provider.BBDDeviceIDObject;
import com.solmetro.gt.deviceid.storage.DeviceIDStore;
import com.solmetro.gt.ndkproxy.util.GTLog;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * doDeviceIDCallback is not declared here, so it comes from the base class; each successful path
 * ends with one call to it after the value is stored.
 */
public class DeviceIDControlImpl_Android_BBDDeviceID extends DeviceIDControlImpl_Android_Base {
    protected static final String TAG = "GTDeviceID::DeviceIDControlImpl::";
    private static final String DEVICE_ID_INTENT_OBJECT = "DeviceIDObject";
    private static final String BROADCAST_ID_ACTION = "com.garrobex.bbd.intent.action.ACTION_ID_BROADCAST";
    // how long one provider's service may take to connect and answer
    private static final long PROVIDER_TIMEOUT_MS = 10000;

    /**
     * Set from the provider list size during the search and reset to zero at the start of each
     * doObtainDeviceID; CalculateDeviceIdTask broadcasts only when it is above zero.
     */
    private int mProviderCount;
    /**
     * Kept from the search so that a generated identifier can be broadcast to the same packages
     * that were asked.
     */
    private List<ProviderObject> mPotentialProviders;
    /**
     * STATE_STORED means an identifier has been stored and delivered; STATE_WAITING means no task
     * is started and the identifier is expected by broadcast.
     */
    private enum STATE {STATE_INIT, STATE_STORED, STATE_SEARCHING, STATE_CALCULATING, STATE_WAITING};
    private STATE mState;

    public DeviceIDControlImpl_Android_BBDDeviceID()
    {
        setState(STATE.STATE_INIT);
    }

    /**
     * Dispatches on mState; each branch either starts one AsyncTask, whose onPostExecute sets the
     * next state and calls back here, or moves on directly by recursion.
     */
    private void processState()
    {
        switch (mState)
        {

            case STATE_INIT:
                GTLog.DBGPRINTF(0x0010,TAG + "processState() STATE_INIT " + "\n");
            // STATE_INIT has no break, so it falls through and also starts CheckStorageTask; the
            // guard keeps the STORED log line to that state only.
            case STATE_STORED:
                if(mState == STATE.STATE_STORED )
                    GTLog.DBGPRINTF(0x0010,TAG + "processState() STATE_STORED " + "\n");
                new CheckStorageTask().execute();
                break;
            case STATE_SEARCHING:

                GTLog.DBGPRINTF(0x0010,TAG + "processState() STATE_SEARCHING " + "\n");
                List<ProviderObject> potentialProviders = new ProviderSelectorAlgorithm().getPotentialProviders();

                mPotentialProviders = potentialProviders;
                mProviderCount = potentialProviders.size();
                if(mProviderCount > 0) {
                    // The list is wrapped in an array because execute takes varargs;
                    // searchProviders reads only element zero.
                    new SearchProvidersTask().execute(new List[]{potentialProviders});
                }else
                {
                    GTLog.DBGPRINTF(0x0010,TAG + "ProcessState STATE_SEARCHING" + " No other BBD Apps to search for DeviceID \n setState - STATE_CALCULATING" + " \n");
                    // With no provider to ask, the search is skipped and generation is tried in
                    // this same call.
                    setState(STATE.STATE_CALCULATING);
                    processState();
                }
                break;
            case STATE_CALCULATING:

                // When DeviceIdGenerator reports a registration for a device ID, no generation
                // starts; the state becomes WAITING, and processState is not called again.
                if(canEnterWaitingState())
                {
                    setState(STATE.STATE_WAITING);
                }else
                {
                    GTLog.DBGPRINTF(0x0010,TAG + "processState() STATE_CALCULATING " + "\n");
                    new CalculateDeviceIdTask().execute();
                }


                break;

            // Nothing is started here; the result arrives through updateBroadcastedDeviceID.
            case STATE_WAITING:
                GTLog.DBGPRINTF(0x0010,TAG + "processState() STATE_WAITING " + "\n");
                // wait for the DeviceID to be broadcast
        }
    }

    private void setState(STATE state)
    {
        mState = state;
    }

    protected boolean canEnterWaitingState()
    {
        return DeviceIdGenerator.hasRegisteredForDeviceID();
    }

    @Override
    public void deleteBBDDeviceID()
    {
        DeviceIDStore store = new DeviceIDStore();
        store.removeDeviceIdFromSharedPref();
    }

    /**
     * Runs from the current state: INIT on the first call and STORED after a success, both of
     * which re-read storage first.
     */
    @Override
    protected void doObtainDeviceID() {

        // check the stored device ID
        // Obtain list of providers
        // for each provider -  obtain Device ID
        // Callback with chosen device ID

        mProviderCount = 0;
        processState();
    }

    @Override
    public void updateBroadcastedDeviceID(String broadcastedDeviceId,DeviceIDReceiver receiver) {
        GTLog.DBGPRINTF(0x0010,TAG + "updateBroadcastedDeviceID" + broadcastedDeviceId + "\n");

        // An empty broadcast value is ignored and leaves the state unchanged, but the receiver is
        // still unregistered below.
        if(!broadcastedDeviceId.isEmpty())
        {
            String storedSourceInfo = "DeviceID Broadcasted " + System.currentTimeMillis();
            DeviceIDStore store = new DeviceIDStore();

            store.storeDeviceIdToSharedPref(broadcastedDeviceId,storedSourceInfo);

            setState(STATE.STATE_STORED);
            doDeviceIDCallback(broadcastedDeviceId);

        }


        // The receiver is unregistered whether or not a value was stored, so each registration
        // handles at most one broadcast.
        GTBaseContext.getInstance().getApplicationContext().unregisterReceiver(receiver);
    }

    class CheckStorageTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] voids) {
            DeviceIDStore store = new DeviceIDStore();
            // An empty string from storage means nothing is stored; onPostExecute casts the result
            // to String.
            return store.readDeviceIdFromSharedPref() ;
        }

        @Override
        protected void onPostExecute(Object o) {
            String storedDeviceID = (String)o;
            super.onPostExecute(storedDeviceID);
            if (!storedDeviceID.isEmpty())
            {
                GTLog.DBGPRINTF(0x0010,TAG + "CheckStorageAsyncTask DeviceId Stored " + "\n");
                setState(STATE.STATE_STORED);
                doDeviceIDCallback(storedDeviceID);
            }
            else
            {
                GTLog.DBGPRINTF(0x0010,TAG + "CheckStorageAsyncTask No DeviceId locally stored " + "processNextState STATE_SEARCHING " + "\n");
                setState(STATE.STATE_SEARCHING);
                processState();
            }

        }
    }

    class CalculateDeviceIdTask extends AsyncTask {
        @Override
        protected Object doInBackground(Object[] voids) {
            GTLog.DBGPRINTF(0x0010,TAG + "CalculatingDeviceIDAsyncTask DeviceId Generated " + "\n");
            DeviceIdGenerator deviceIdGenerator = new DeviceIdGenerator();

            // Generation runs on the background thread; storage and any broadcast happen later on
            // the main thread in onPostExecute.
            return deviceIdGenerator.generateDeviceId().getDeviceId();
        }

        @Override
        protected void onPostExecute(Object o) {
            String generateDeviceID = (String)o;
            super.onPostExecute(generateDeviceID);

            // An empty generated value leads to no store, no state change and no callback.
            if (!generateDeviceID.isEmpty())
            {
                String storedSourceInfo = "Generated " + System.currentTimeMillis();
                DeviceIDStore store = new DeviceIDStore();
                store.storeDeviceIdToSharedPref(generateDeviceID,storedSourceInfo);
                setState(STATE.STATE_STORED);
                //if we've queried for other BBD app DeviceIDs we should broadcast the DeviceID result
                if(mProviderCount > 0 && mPotentialProviders != null)
                {
                    GTLog.DBGPRINTF(0x0010,TAG + "sendDeviceIDBroadcast" + generateDeviceID + "\n");

                    // One object is built and attached to every intent; setPackage limits each
                    // broadcast to that single provider package.
                    BBDDeviceIDObject devIdObj = new BBDDeviceIDObject(generateDeviceID,1001);

                    for (ProviderObject provider : mPotentialProviders) {
                        Intent intentObj = new Intent();
                        intentObj.setAction(BROADCAST_ID_ACTION);
                        intentObj.setPackage(provider.getPackageName());

                        intentObj.putExtra(DEVICE_ID_INTENT_OBJECT, devIdObj);

                        GTBaseContext.getInstance().getApplicationContext().sendBroadcast(intentObj);
                    }

                }
                doDeviceIDCallback(generateDeviceID);
            }
        }


    }

    // asks each potential provider app for its DeviceID, one at a time
    class SearchProvidersTask extends AsyncTask implements DeviceIDConsumerListener {

        /**
         * Set by onResult under the holder's lock and read by the waiting loop in searchProviders
         * to tell an answer from a timeout.
         */
        private boolean resultReceived = false;
        /**
         * Serves both as the lock the search waits on and as the slot onResult fills; it is
         * created at the first request that goes out and emptied after each wait.
         */
        private AtomicReference<BBDDeviceIDObject> resultHolder;
        BBDDeviceIDObject deviceIdResult;
        private String foundPackage;


        @Override
        public Object doInBackground(Object[] objects) {

            return searchProviders((List<ProviderObject>[]) objects);
        }

        /**
         * Asks providers in list order and blocks for up to PROVIDER_TIMEOUT_MS on each, stopping
         * at the first non-empty identifier. For example, with three providers where the first is
         * this app, the first is skipped. If the second does not answer within 10000 ms, it yields
         * an empty result, and an answer from the third sets foundPackage to that package.
         */
        public Void searchProviders( List<ProviderObject>... objects) {

            List<ProviderObject> providerList = objects[0];
            deviceIdResult = new BBDDeviceIDObject("",0);
            foundPackage = "";

            int providerCount = providerList.size();
            GTLog.DBGPRINTF(0x0010,TAG + "SearchingProvidersAsyncTask: Number Providers = " + providerCount + "\n");

            for (int i = 0; i < providerCount; i++) {

                String PackageName = providerList.get(i).getPackageName();

                //don't search our own Provider as we are about to calculate a DeviceID!
                if (PackageName.equals(GTBaseContext.getInstance().getApplicationContext().getPackageName()))
                {
                    continue;
                }

                String ServiceName = providerList.get(i).getComponentName();

                GTLog.DBGPRINTF(0x0010,TAG + "SearchingProvidersAsyncTask retrieving DeviceId from  " + PackageName + " using Service " + ServiceName + "\n");
                if (resultHolder == null) {
                    resultHolder = new AtomicReference<BBDDeviceIDObject>(deviceIdResult);
                }
                resultReceived = false;

                // A false return means the request could not be made, so this provider counts as
                // having no identifier and the next one is tried.
                if (DeviceIDConsumer.getInstance().requestDeviceId(SearchProvidersTask.this , PackageName,  ServiceName ))
                {
                        // wait for the device ID result; a provider that never answers counts as none
                    synchronized (resultHolder) {
                        try {
                            long deadline = System.currentTimeMillis() + PROVIDER_TIMEOUT_MS;
                            // The loop re-checks the flag, so an answer that arrives before the
                            // wait, or a spurious wakeup, is handled. Each wait uses only the time
                            // left, and Math.max keeps the argument at least 1, because wait(0)
                            // would wait with no limit.
                            while (!resultReceived && System.currentTimeMillis() < deadline) {
                                resultHolder.wait(Math.max(1, deadline - System.currentTimeMillis()));
                            }
                        } catch (InterruptedException e) {

                            // After an interrupt, the flag as it stands decides whether the
                            // holder's value is used.
                            e.printStackTrace();
                        }

                        // A timeout gives an empty object, so the loop goes on to the next
                        // provider.
                        deviceIdResult = resultReceived ? resultHolder.get() : new BBDDeviceIDObject("",0);
                        resultHolder.set(null);
                        if (!deviceIdResult.getDeviceId().isEmpty()) {
                            foundPackage = PackageName;
                            break;
                        }
                    }
                }
                else
                {
                    deviceIdResult = new BBDDeviceIDObject("",0);
                    resultHolder = null;
                }

            }
            return null;
        }

        @Override
        protected void onPostExecute(Object o) {

            Void v = (Void) o;

            // Holds the last provider's result, which is empty when no provider answered or every
            // provider was skipped.
            String recoveredDeviceID = deviceIdResult.getDeviceId();


            if(!recoveredDeviceID.isEmpty()) {

                GTLog.DBGPRINTF(0x0010,TAG + "SearchingProvidersAsyncTask DeviceId Retrieved " + "\n");
                // Records which package supplied the identifier, together with the time, as the
                // stored source note.
                String storedSourceInfo = foundPackage + " " + System.currentTimeMillis();
                DeviceIDStore store = new DeviceIDStore();
                store.storeDeviceIdToSharedPref(recoveredDeviceID,storedSourceInfo);
                setState(STATE.STATE_STORED);
                doDeviceIDCallback(recoveredDeviceID);
            }
            else
            {
                GTLog.DBGPRINTF(0x0010,TAG + "SearchingProvidersAsyncTask No DeviceId Retrieved " + "processNextState - STATE_CALCULATING " + "\n");
                setState(STATE.STATE_CALCULATING);
                processState();
            }
        }


        /**
         * Called by DeviceIDConsumer with a provider's answer. It reads the field once into a
         * local, and when a holder exists it fills the slot and wakes the thread waiting in
         * searchProviders. The isError flag is not consulted.
         */
        @Override
        public void onResult ( BBDDeviceIDObject resultDeviceIdObj, boolean isError)
        {
            AtomicReference<BBDDeviceIDObject> holder = resultHolder;
            if (holder != null)
            {
                synchronized (holder) {
                    resultReceived = true;
                    resultHolder.set (resultDeviceIdObj);

                    resultHolder.notify();
                }
            }
        }

    }


}
