/*
 * Forwards sub-container activation requests and activation-code responses to an
 * InterDeviceManager created once in the constructor, and registers two callback listeners with
 * that manager. Each listener can be set once per instance: the stored field is checked before the
 * same listener is handed on to the manager.
 */
package com.solmetro.gt.icc.impl;

import com.solmetro.gt.icc.InterDeviceConnectedListener;
import com.solmetro.gt.icc.InterDeviceSubContainerControl;
import com.solmetro.gt.icc.InterDeviceSubContainerControlListener;
import com.solmetro.gt.icc.ListenerAlreadySetException;
import com.solmetro.gt.interdevice_icc.InterDeviceActivationControlInterface;
import com.solmetro.gt.interdevice_icc.InterDeviceManager;
import com.solmetro.gt.ndkproxy.util.GTLog;

/**
 * Public Implementation for InterDeviceSubContainerControl
 */

public class InterDeviceSubContainerControlImpl implements InterDeviceSubContainerControl {


    private final static String TAG = InterDeviceSubContainerControlImpl.class.getSimpleName();

    /**
     * Created in the constructor and never reassigned, so every call on this instance reaches the
     * same manager.
     */
    private InterDeviceManager mInterDeviceManager;
    InterDeviceConnectedListener mDeviceConnectedListener;
    InterDeviceSubContainerControlListener mSubContainerControlListener;

    public InterDeviceSubContainerControlImpl () {

        mInterDeviceManager = InterDeviceManager.createInstance();
    }

    public void setDeviceConnectedListener(InterDeviceConnectedListener listener)
            throws ListenerAlreadySetException {

        // Set-once guard: a null listener leaves the field null, so a later call may still
        // register one.
        if (mDeviceConnectedListener != null) {

            throw new ListenerAlreadySetException();
        }

        mDeviceConnectedListener = listener;

        mInterDeviceManager.setInterDeviceConnectedListener(listener);
    }

    public void setSubContainerControlListener(InterDeviceSubContainerControlListener listener)
            throws ListenerAlreadySetException {

        if (mSubContainerControlListener != null) {

            throw new ListenerAlreadySetException();
        }

        // Recorded before the manager is told, so any later call is rejected by the check above.
        mSubContainerControlListener = listener;

        mInterDeviceManager.setInterDeviceSubContainerListener(listener);

    }

    public void startSubContainerActivation(String appListString) {

        GTLog.DBGPRINTF(16, TAG, "startSubContainerActivation appName (" + ")=" + appListString + "\n");

        mInterDeviceManager.startSubContainerActivation(appListString);

    }
    @Override
    public void userActivationCodeResponse(String authenticationResult, InterDeviceActivationControlInterface.ValidationCodeResponse validationCodeResponse) {

        // Both arguments pass through unchanged to the manager's validation-code response method.
        mInterDeviceManager.userValidationCodeResponse(authenticationResult,validationCodeResponse);
    }

}
