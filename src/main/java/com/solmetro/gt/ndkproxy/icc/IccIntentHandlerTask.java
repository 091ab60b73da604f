/*
 * Turns one incoming intent into sender data and passes it, with the optional container state, to
 * the ICC manager. It sets the manager's state to 2 when it starts. If the manager does not accept
 * the data, the intent and calling activity are queued on the manager for later. If no sender data
 * can be taken from the intent, the state is set back to 0. The side channel is only logged here.
 */
package com.solmetro.gt.ndkproxy.icc;

import android.content.ComponentName;
import android.content.Intent;

import com.solmetro.gt.containercomms.invoke.SideChannelSignallingServiceImpl;
import com.solmetro.gt.icc.AppContainerState;
import com.solmetro.gt.icc.IccProtocol;
import com.solmetro.gt.icc.IccSenderData;
import com.solmetro.gt.ndkproxy.util.GTLog;

public final
class
    IccIntentHandlerTask
    implements Runnable
{
    private static final String TAG = IccIntentHandlerTask.class.getName();

    final
    Intent intent;

    final
    IccManager iccMan;

    final
    ComponentName callingActivity;

    final
    SideChannelSignallingServiceImpl sideChannel;

    /**
     * Stays null when the four-argument constructor is used and is passed unchanged to
     * onSideChannelData.
     */
    AppContainerState state;

    public IccIntentHandlerTask(Intent intent, IccManager iccMan,
                                ComponentName callingActivity, SideChannelSignallingServiceImpl sideChannel)
    {
        this.intent = intent;
        this.iccMan = iccMan;
        this.callingActivity = callingActivity;
        this.sideChannel = sideChannel;
        this.state = null;
    }

    public IccIntentHandlerTask(Intent intent, IccManager iccMan,
                                ComponentName callingActivity, SideChannelSignallingServiceImpl sideChannel, AppContainerState _stateBundle)
    {
        // Chains to the four-argument constructor, which sets state to null, so this assignment
        // must come after it.
        this (intent, iccMan, callingActivity, sideChannel);
        this.state = _stateBundle;
    }

    @Override
    public void run()
    {
        iccMan.setIccManagerState(2);
        GTLog.DBGPRINTF (16, TAG, "run() IN: " + "sideChannel:" + sideChannel + ", callingActivity:" + callingActivity + "\n");

        IccSenderData rv_senderData = IccProtocol.getSenderData (intent, callingActivity);

        if (rv_senderData != null) {
            // A false return means the data was not handled now; the original intent and calling
            // activity are queued, not the decoded sender data.
            if (! iccMan.onSideChannelData (rv_senderData, state)) {
                GTLog.DBGPRINTF (16, TAG, "run(): sideChannel: queuing for later processing: " + sideChannel +
                        ", callingActivity:" + callingActivity + "\n");
                iccMan.addToQueue (intent, callingActivity);
            }
        } else {
            // The state goes back to 0 only on this branch; on the other paths this method leaves
            // it at 2, and any later change is up to the manager.
            iccMan.setIccManagerState (0);
        }

        GTLog.DBGPRINTF (16, TAG, "run() OUT\n");
    }
}
