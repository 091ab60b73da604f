/*
 * Thin adapter over an InterDeviceManager obtained in the constructor. Policy updates, the
 * container-authorized notice, activation prompts and validation-code responses pass straight
 * through, and each of the two listeners is handed to the manager as soon as it is set. Because
 * the manager exists from construction, nothing is queued or handed over later. None of the
 * methods are synchronized.
 */
package com.solmetro.gt.icc.impl;

import com.solmetro.gt.icc.InterDeviceConnectedListener;
import com.solmetro.gt.icc.InterDeviceContainerControl;
import com.solmetro.gt.icc.InterDeviceContainerControlListener;
import com.solmetro.gt.icc.ListenerAlreadySetException;
import com.solmetro.gt.interdevice_icc.InterDeviceActivationControlInterface;
import com.solmetro.gt.interdevice_icc.InterDeviceManager;
import com.solmetro.gt.ndkproxy.util.GTLog;

public class InterDeviceContainerControlImpl implements
                InterDeviceContainerControl {

        private static final String TAG = InterDeviceContainerControlImpl.class.getSimpleName();
        /**
         * Stored only to enforce the one-listener rule; events reach the listener through the
         * manager.
         */
        InterDeviceContainerControlListener mContainerControlListener;
        InterDeviceConnectedListener mDeviceConnectedListener;
        private InterDeviceManager mInterDeviceManager;

        public InterDeviceContainerControlImpl() {
                // Obtained in the constructor so every other method can use it without a null
                // check.
                mInterDeviceManager = InterDeviceManager.createInstance();
        }

        @Override
        public void onContainerAuthorized() {
                GTLog.DBGPRINTF(16, TAG, "onContainerAuthorized ()" + "\n");

                mInterDeviceManager.onContainerAuthorized();
        }

        @Override
        public void promptUserStartSubContainerActivation(String appName,
                        String promptMessage) {
                GTLog.DBGPRINTF(16, TAG,
                                "promptUserStartSubContainerAuth appName ()=" + appName
                                                + "PromptMessage = " + promptMessage
                                                + "\n");
                // Forwards both strings to the manager unchanged.
                mInterDeviceManager.sendPromptUserStartSubContainerActivationMessage(
                                appName, promptMessage);

        }

        @Override
        public void sendUpdatePolicy(String policy) {
                GTLog.DBGPRINTF(16, TAG, "sendUpdatePolicy ()" + "\n");

                // This overload takes no device name; the two-argument overload below sends to one
                // named device.
                mInterDeviceManager.sendUpdatePolicy(policy);
        }

        @Override
        public void setContainerControlListener(
                        InterDeviceContainerControlListener listener)
                        throws ListenerAlreadySetException {
                // Only the first call is accepted; a later one throws before the manager is
                // touched, even with the same listener.
                if (mContainerControlListener != null) {
                        throw new ListenerAlreadySetException();
                }

                mContainerControlListener = listener;
                mInterDeviceManager
                                .setInterDeviceContainerControlListener(listener);

        }

        @Override
        public void setDeviceConnectedListener(
                        InterDeviceConnectedListener listener)
                        throws ListenerAlreadySetException {
                // Follows the same once-only rule as the container control listener but is tracked
                // in its own field, so the two listeners are independent.
                if (mDeviceConnectedListener != null) {
                        throw new ListenerAlreadySetException();
                }

                mDeviceConnectedListener = listener;
                mInterDeviceManager.setInterDeviceConnectedListener(listener);
        }

        @Override
        public void userActivationCodeResponse(String deviceName,
                        InterDeviceActivationControlInterface.ValidationCodeResponse response) {
                // Forwards the device name and response to the manager's
                // userValidationCodeResponse, with no logging on this path.
                mInterDeviceManager.userValidationCodeResponse(deviceName,
                                response);
        }

        @Override
        public void sendUpdatePolicy(String deviceName, String policy) {
                GTLog.DBGPRINTF(16, TAG,
                                "sendUpdatePolicy to specific device" + "\n");
                mInterDeviceManager.sendUpdatePolicy(deviceName, policy);

        }

}
