/*
 * Fronts an IccManager that is built on a background thread, buffering ICC intents, state
 * listeners, state and an auth delegate until it exists, then forwarding to it. The constructor
 * starts IccManagerCreateTask, which calls serviceReady; until then _serviceIsUp is false, intents
 * go into _requestQueue keyed by caller, listeners into _stateListeners and state into _state.
 * serviceReady hands all of these over, binds the lazily created delegation, CSR and reauth
 * helpers, creates the InterDeviceManager and signals the conditions that the services getters and
 * canSendRequest block on. Queued intents are replayed in arrival order by processPendingRequests
 * or processQueue, and held back while an ICC lock has set _lockedQueued.
 */
package com.solmetro.gt.icc.impl;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.solmetro.gt.containercomms.invoke.SideChannelSignallingServiceImpl;
import com.solmetro.gt.icc.ActivationDelegationClient;
import com.solmetro.gt.icc.ActivationDelegationServer;
import com.solmetro.gt.icc.AppContainerState;
import com.solmetro.gt.icc.AppControl;
import com.solmetro.gt.icc.AuthDelegationClient;
import com.solmetro.gt.icc.AuthDelegationServer;
import com.solmetro.gt.icc.CertificateSigningRequestClient;
import com.solmetro.gt.icc.CertificateSigningRequestServer;
import com.solmetro.gt.icc.ICCController;
import com.solmetro.gt.icc.IccCommand;
import com.solmetro.gt.icc.IccManagerState;
import com.solmetro.gt.icc.IccManagerStateListener;
import com.solmetro.gt.icc.IccProtocol;
import com.solmetro.gt.icc.IccServicesClient;
import com.solmetro.gt.icc.IccServicesServer;
import com.solmetro.gt.icc.IccSideChannelEvent;
import com.solmetro.gt.icc.InterDeviceContainerControl;
import com.solmetro.gt.icc.InterDeviceSubContainerControl;
import com.solmetro.gt.icc.ReauthClient;
import com.solmetro.gt.icc.ReauthServer;
import com.solmetro.gt.interdevice_icc.InterDeviceManager;
import com.solmetro.gt.ndkproxy.icc.IccActivity;
import com.solmetro.gt.ndkproxy.icc.IccManager;
import com.solmetro.gt.ndkproxy.util.GTLog;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public final class ICCControllerImpl implements ICCController, IccRequestQueue {
    private static final String TAG = "ICCControllerImpl";
    final static long WAIT_TIMEOUT_MS = 20000;

    /**
     * Set to true only inside serviceReady, after _iccMan is assigned; the listener, state and
     * intent methods test it to choose between forwarding to _iccMan and using the local buffers.
     */
    private boolean _serviceIsUp = false;
    /**
     * Sticky flag set when an intent arrives for an ICC-locked container; while it is set, later
     * intents are queued even if their own container is no longer ICC-locked, except the commands
     * exempted in onReceivedIntent. Only processPendingRequests and shutDownICC clear it.
     */
    private boolean _lockedQueued = false;

    private IccManager _iccMan = null;
    private InterDeviceManager _interDeviceMan = null;

    /**
     * Static, so these two helpers are shared by every instance of the controller, and whichever
     * instance runs serviceReady binds them to its own manager.
     */
    private static AuthDelegationServerImpl _authDelegServerImpl = null;
    private static AuthDelegationClientImpl _authDelegClientImpl = null;

    private ActivationDelegationClientImpl _actDelegClientImpl = null;
    private ActivationDelegationServerImpl _actDelegServerImpl = null;
    private CertificateSigningRequestClientImpl _csrRequestClientImpl = null;
    private CertificateSigningRequestServerImpl _csrRequestServerImpl = null;

    private ReauthClientImpl _reauthClientImpl= null;
    private ReauthServerImpl _reauthServerImpl= null;

    private IccServicesClient _servicesClient = null;
    private IccServicesServer _servicesServer = null;
 
    /**
     * One entry per caller key, so a later put for the same caller replaces the earlier request;
     * LinkedHashMap keeps first-insertion order, which is the replay order, and a replaced value
     * keeps its original position.
     */
    private LinkedHashMap<String,IccQueuedRequest> _requestQueue;
    private InterDeviceContainerControlImpl _containerControl = null;
    private InterDeviceSubContainerControlImpl _subContainerControl = null;
    private Set<IccManagerStateListener> _stateListeners;
    /**
     * Identity hash of the last Intent object seen; starts at 0, and a call with an intent whose
     * identity hash matches it is treated as already handled.
     */
    private int _previousIntentHashCode;
    /**
     * Placeholder state returned by getIccManagerState before the manager exists; serviceReady
     * pushes its value into the manager and resets it to 0.
     */
    private IccManagerState _state;
    private AppControl _appControl;
    private SideChannelSignallingServiceImpl _sideChannelService = null;

    /**
     * Remembered so that serviceReady can pass a delegate registered before the manager existed;
     * stays null if none was registered.
     */
    private String _currentAuthDelegate = null;
    
    /**
     * Separate from the object monitor used by the synchronized methods; the two conditions let
     * callers block until serviceReady publishes _iccMan and _interDeviceMan.
     */
    private Lock serviceReadyLock;
    private Condition iccManReadyCondition;
    private Condition interdeviceManReadyCondition;
  
    /**
     * Queued ICC request
     */
    class IccQueuedRequest {

        /**
         * Entries added by addToQueue leave containerState null, and only entries from the locked
         * path carry a copied intent with the queued marker.
         */
        public Intent intent;
        public AppContainerState containerState;
        public ComponentName componentName;

        
    }
    
    /**
     * Public constructor
     */
    public ICCControllerImpl(AppControl appControl) {
        // Passes a null Activity to the two-argument constructor.
        this(appControl, null);
    }
    
    /**
     * Public constructor
     */
    public ICCControllerImpl(AppControl appControl, Activity activity) {
        GTLog.DBGPRINTF(16, TAG, " ICCControllerImpl() IN\n");
        // Set things up
        serviceReadyLock = new ReentrantLock();
        // Both conditions come from serviceReadyLock because waiters must hold that same lock to
        // await them.
        iccManReadyCondition = serviceReadyLock.newCondition();
        interdeviceManReadyCondition = serviceReadyLock.newCondition();
        _appControl = appControl;
        _requestQueue = new LinkedHashMap<String,IccQueuedRequest>();
        _stateListeners = new HashSet<IccManagerStateListener>();
        _state = new IccManagerState();
        // State starts at 0 and stays there until an intent is handled or the manager takes over.
        _state.setState(0);

        // Kick off IccManager creation in a separate thread
        GTLog.DBGPRINTF(16, TAG, " ICCControllerImpl() starting creator thread...\n");
        // serviceReady runs later on this new thread, so every method has to cope with _iccMan
        // being null until then.
        new Thread(new IccManagerCreateTask()).start();
        GTLog.DBGPRINTF(16, TAG, " ICCControllerImpl() OUT\n");

     }

    @Override
    public synchronized void onReceivedIntentResponse(Intent intent, ComponentName componentName) {
        GTLog.DBGPRINTF(16, TAG, " onReceivedIntentResponse() IN\n");
        // Responses that arrive before the manager exists are dropped rather than queued.
        if (_serviceIsUp) {
            _iccMan.processIncomingIntent(intent,componentName);
        }
        GTLog.DBGPRINTF(16, TAG, " onReceivedIntentResponse() OUT\n");
    }

    
    /**
     * Add a ICCManger state listenter
     * @param a listener
     */
    @Override
    public synchronized void addIccManagerStateListener(IccManagerStateListener listener) {
        // Listeners added before the manager exists are held locally and moved to the manager in
        // serviceReady.
        if (_serviceIsUp) {
            _iccMan.addIccManagerStateListener(listener);
        } else {
            _stateListeners.add(listener);
        }
    }
    
    /**
     * Remove an ICCManger statel istener
     */
    @Override
    public synchronized void removeIccManagerStateListener(IccManagerStateListener listener) {
        if (_serviceIsUp) {
            _iccMan.removeIccManagerStateListener(listener);
        } else {
            _stateListeners.remove(listener);
        }
    }

    /**
     * Wraps the plain locked flag in a fresh AppContainerState and runs the full routing logic
     * below.
     */
    public synchronized boolean onReceivedIntent(Intent intent, boolean containerLocked, ComponentName componentName) {
        AppContainerState containerState = new AppContainerState();
        containerState.setContainerLocked(containerLocked);
        return onReceivedIntent(intent, containerState, componentName);
    }
    
    /**
     * @return true if the intent has it's processing delegated to the controller
     */
    @Override
    public synchronized boolean onReceivedIntent(Intent intent, AppContainerState containerState, ComponentName componentName) {
        GTLog.DBGPRINTF(16, TAG, " onReceivedIntent() IN\n");
        boolean retBool = false;
        String cac = null;
        // A null state is replaced with a default AppContainerState so the lock and error checks
        // below can run.
        if (containerState == null) {
            containerState = new AppContainerState();
            GTLog.DBGPRINTF(13, TAG, " onReceivedIntent() - containerState is null\n");
        }
        // The same Intent object delivered twice is not reprocessed; the repeat call returns true
        // straight away.
        if (_previousIntentHashCode != System.identityHashCode(intent)) {

            GTLog.DBGPRINTF(16, TAG, " onReceivedIntent() - new intent\n");
            _previousIntentHashCode = System.identityHashCode(intent);
 
            String clsCompName = null;
            if (componentName != null) {
                clsCompName = componentName.toString();
            }
            // The caller key is the component string cut at its last slash, for example
            // "ComponentInfo{pkg/cls}" becomes "ComponentInfo{pkg"; without a component the
            // intent's EXTRA_CC extra is used, so such an intent must carry extras.
            if (clsCompName == null) {
                cac = intent.getExtras().getString(Intent.EXTRA_CC);
            } else {
                cac = clsCompName.substring(0, clsCompName.lastIndexOf("/"));
            }

            boolean allowAuthCon  = false;
            // Is it an ICC intent and if it is a CON_REQ is it an auth request
            IccCommand iccCommand = null;
            // Only ICC-scheme intents yield a command; otherwise iccCommand stays null,
            // EnumSet.contains(null) is false and none of the command branches below match.
            if (IccProtocol.checkICCScheme(intent)) {
                iccCommand = IccProtocol.getIntentICCCommandType(intent.getData());
                if (iccCommand == IccCommand.CON_REQ) {
                    allowAuthCon = isAuthConReq(intent);
                }
            }
            
            // True for connection requests that are not auth requests and for stream pushes; only
            // these are checked against the container error below.
            boolean connectOrPush = (iccCommand == IccCommand.CON_REQ  && allowAuthCon == false || iccCommand == IccCommand.STREAM_PUSH);

            // Queuing starts from the sticky lock flag, so once one intent was locked-queued,
            // later ones follow it into the queue.
            boolean queueThis = _lockedQueued;
            
            // Activation, CSR and reauth commands are never locked-queued; they go to the startup
            // queue if the manager is not up, or straight to the manager.
            if (EnumSet.of(IccCommand.ACT_REQ, IccCommand.CSR_REQ, IccCommand.CSR_RESP, IccCommand.REAUTH_REQ,
                    IccCommand.REAUTH_RESP).contains(iccCommand)) {
                queueThis = false;
            } else if ( connectOrPush && IccManager.getErrorForContainerState(containerState) != 0) {
                // short circuit most calls so that we don't queue them
                queueThis = false;
            } else if (containerState.isICCLocked()) {
                // Marks the queue as locked so later intents are queued too, and serviceReady will
                // not drain it.
                queueThis = true;
                _lockedQueued = true;
            }

            if (queueThis) {
                GTLog.DBGPRINTF(14, TAG, " onReceivedIntent() saving "
                        +  "for later processing because of lock\n");

                if (containerState.isContainerLocked() == false) {
                    GTLog.DBGPRINTF(13, TAG, " onReceivedIntent() "
                            +  "Intent being queued but GD is not locked\n");
                }
                
                // Queue a copy of the intent marked as queued
                IccQueuedRequest newQueuedIntentEntry = new IccQueuedRequest();
                // A copy is queued so the caller's intent stays unchanged; the copy carries the
                // ICC_Intent_Queued marker.
                Intent queuedIntent = new Intent(intent);
                queuedIntent.putExtra("ICC_Intent_Queued", true);
                newQueuedIntentEntry.intent = queuedIntent;
                newQueuedIntentEntry.containerState = containerState;
                newQueuedIntentEntry.componentName = componentName;
                // put already replaces any entry for this caller; if one existed the method
                // returns false unless both are matching authorized connection requests, in which
                // case remove then put moves the new entry to the end of the replay order and true
                // is returned.
                IccQueuedRequest res = _requestQueue.put(cac, newQueuedIntentEntry);
                GTLog.DBGPRINTF(14, TAG, " New ICC Queue Size = " + _requestQueue.size() + "\n");
                if (res == null) {
                    retBool = true;
                } else {
                    GTLog.DBGPRINTF(16, TAG, "onReceivedIntent() already saved\n");
                    Intent previousIntent = res.intent;
                    IccCommand previousIccCommand = IccProtocol.getIntentICCCommandType(previousIntent.getData());
                    if (iccCommand == IccCommand.CON_REQ && previousIccCommand == IccCommand.CON_REQ &&
                            matchingAuthDelegateIntents(previousIntent, newQueuedIntentEntry.intent)) {
                            IccQueuedRequest oldReq = _requestQueue.remove(cac);
                            if (oldReq == null) {
                                // bad news - could not save previous entry
                                GTLog.DBGPRINTF(12, TAG, "onReceivedIntent() could not " +
                                        "save as pre-exists\n");
                            } else {
                                IccQueuedRequest newReq = _requestQueue.put(cac, newQueuedIntentEntry);
                                if (newReq == null) {
                                    GTLog.DBGPRINTF(16, TAG, "onReceivedIntent() saved for later\n");
                                    retBool = true;
                                } else {
                                    GTLog.DBGPRINTF(12, TAG, "onReceivedIntent() could not save\n");
                                }
                            }
                    }
                }
                
            } else if (_serviceIsUp == false) {
                // Before the manager exists the original intent is stored without a marker; a
                // second intent from the same caller silently replaces the first and both calls
                // return true.
                GTLog.DBGPRINTF(16, TAG, " onReceivedIntent() saving for later processing\n");
                IccQueuedRequest newQueuedRequest = new IccQueuedRequest();
                newQueuedRequest.intent = intent;
                newQueuedRequest.componentName = componentName;
                newQueuedRequest.containerState = containerState;
                _requestQueue.put(cac,newQueuedRequest);
                retBool = true;
 
            } else {
                GTLog.DBGPRINTF(16, TAG, " onReceivedIntent() processing right away\n");
                // Handed to the manager at once; retBool stays false, so no state is set here.
                _iccMan.processIncomingIntent(intent, containerState, componentName);
            }

            // Set the state if the queue intent has been handled 
            if (retBool) {
                // State code follows the command: FRONT gives 6, STREAM_PUSH 7, CON_REQ with
                // authorize 8 and without it 9, anything else 1.
                int state = 1;
                if (iccCommand == IccCommand.FRONT) {
                    state = 6;
                } else if (iccCommand == IccCommand.STREAM_PUSH) {
                    state =  7;
                } else if (iccCommand == IccCommand.CON_REQ) {
                    if (allowAuthCon)
                        state = 8;
                    else
                        state =  9;
                }
                if (_serviceIsUp) {
                    _iccMan.setIccManagerState(state);
                } else {
                    // No Listener up, so fake it, then trigger the correct set
                    _state.setState(state);
                    // Without a manager the placeholder is updated and every held listener is
                    // called synchronously on this thread with the shared _state object.
                    for (Iterator<IccManagerStateListener> iter = _stateListeners.iterator(); iter.hasNext();) {
                        IccManagerStateListener listener = iter.next();
                        listener.onStateUpdate(_state);
                    }
                }
            }
            GTLog.DBGPRINTF(16, TAG, " onReceivedIntent() OUT res=" + retBool + "\n");
            return retBool;
        } else {    
            // A repeated delivery of the same Intent object counts as handled.
            GTLog.DBGPRINTF(16, TAG, " onReceivedIntent() - previously processed intent\n");
            retBool = true;
        }
        GTLog.DBGPRINTF(16, TAG, " onReceivedIntent() OUT 1\n");
        return retBool;
    }

    public synchronized boolean isICCIntent(Intent intent) {
        GTLog.DBGPRINTF(16, TAG, " isICCIntent() IN\n");
        // Case-insensitive match on the action string; an intent with no action makes this throw
        // NullPointerException.
        boolean retBool = intent.getAction().equalsIgnoreCase("com.solmetro.gd.intent.action.ACTION_ICC_COMMAND");
        GTLog.DBGPRINTF(16, TAG, " isICCIntent() OUT\n");
        return retBool;
    }
    


    /**
     * Returns true if the Intent is to authorize the connection request.
     * @param intent
     * @return
     */
    private boolean isAuthConReq(Intent intent) {

        // Parses the intent as a side-channel event; true only when its "authorize" annotation is
        // Boolean true, and false when parsing yields null or the annotation is missing.
        IccSideChannelEvent incomingEvent = null;
        Boolean retBool = null;

        incomingEvent = (IccSideChannelEvent) IccProtocol.onReceivedIntent(intent , null);
        if (incomingEvent != null)
            retBool = (Boolean) incomingEvent.annotations.get("authorize");

        return retBool != null ? retBool.booleanValue() : false; 
    }
 
    /**
     * True only when both intents parse to events with equal appBundleId, command and version,
     * both have "authorize" equal to true and both have a non-null "serverPublic"; both intents
     * must parse, since a null event throws NullPointerException here.
     */
    public static boolean matchingAuthDelegateIntents (Intent firstIntent,  Intent secondIntent) {

        IccSideChannelEvent firstIncomingEvent = null;

        firstIncomingEvent = (IccSideChannelEvent) IccProtocol.onReceivedIntent(firstIntent , null);

        IccSideChannelEvent secondIncomingEvent = null;
        secondIncomingEvent = (IccSideChannelEvent) IccProtocol.onReceivedIntent(secondIntent , null);

        if (firstIncomingEvent.appBundleId.equals(secondIncomingEvent.appBundleId) &&
                firstIncomingEvent.command.equals(secondIncomingEvent.command) &&
                firstIncomingEvent.version.equals(secondIncomingEvent.version)) { 
            if (firstIncomingEvent.annotations.containsKey("serverPublic") &&
                    secondIncomingEvent.annotations.containsKey("serverPublic")) {
                
                 if (firstIncomingEvent.annotations.containsKey("authorize") &&
                         secondIncomingEvent.annotations.containsKey("authorize")) {
                     
                     // equals(true) compares against boxed Boolean.TRUE, so only a Boolean
                     // annotation passes; any other type fails.
                     if (firstIncomingEvent.annotations.get("authorize").equals(true) &&
                             secondIncomingEvent.annotations.get("authorize").equals(true)) {
                        if (firstIncomingEvent.annotations.get("serverPublic") != null &&
                                secondIncomingEvent.annotations.get("serverPublic") != null) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }
    /**
     * Returns true/false value to indicate if there are any queued ICC Intents
     */
        @Override
    public synchronized boolean isIccRequestQueueEmpty(){
        boolean retBool = false;
        GTLog.DBGPRINTF(16, TAG, "isIccRequestQueueEmpty() IN\n");
        // Startup and locked entries share one map, so this counts both kinds.
        int count = _requestQueue.size();
        GTLog.DBGPRINTF(16, TAG, "isIccRequestQueueEmpty() Queue size =" + count + "\n");
        if (count == 0) { 
            retBool = true;
        }
        GTLog.DBGPRINTF(16, TAG, "isIccRequestQueueEmpty() OUT\n");
        return retBool;
    }
    
    /**
     * Returns a true/false to indicate if the ICC Intent queue is locked
     */

    @Override
   public synchronized boolean isIccRequestQueueLocked(){
        boolean retBool = false;
        // Reports only the sticky flag, not whether entries are actually waiting.
        retBool = _lockedQueued;
        GTLog.DBGPRINTF(16, TAG, "isIccRequestQueueLocked() - queue locked = " + retBool + "\n");
        return retBool;
    }
    
    /**
     * Process the request queue
     */
    
    private void processIccRequestQueue()  {
        // Just fire them off
        for (Iterator<Map.Entry<String,IccQueuedRequest>> it=_requestQueue.entrySet().iterator(); it.hasNext(); ) {
            // Replays entries in insertion order and removes each through the iterator, leaving
            // the map empty; it relies on _iccMan being set and on its callers holding the object
            // monitor.
            Map.Entry<String,IccQueuedRequest> entry = it.next();
            String cac = entry.getKey();
            IccQueuedRequest req = entry.getValue();
            GTLog.DBGPRINTF(16, TAG, " processIccRequestQueue() processing queued intent: " + req.toString() + "\n");
            // Entries from addToQueue pass a null containerState here.
            _iccMan.processIncomingIntent(req.intent, req.containerState, req.componentName);
            it.remove(); // Remove the processed entry
         }
    }

    @Override
    public synchronized void processPendingRequests() {
        GTLog.DBGPRINTF(16, TAG, " processPendingRequests() IN\n");
        // The lock flag is cleared even when the drain is deferred, so new intents stop being
        // queued by the sticky flag from now on.
        _lockedQueued = false;
        // While the manager reports state 2 or 3 the entries stay queued until processQueue or
        // another processPendingRequests call drains them.
        IccManagerState state = getIccManagerState();
        // Defer while the IccManager is still processing an ICC request
        if (state.getState() != 2
                && state.getState() != 3) {
            GTLog.DBGPRINTF(16, TAG, "+ processPendingRequests() IccMan not procesing ICC so process queue immidiately\n");
            processIccRequestQueue();
        } else  {
            GTLog.DBGPRINTF(16, TAG, "+ processPendingRequests() IccMan still processing ICC so defer pending processing\n");

        }
        GTLog.DBGPRINTF(16, TAG, "- processPendingRequests()\n");
        GTLog.DBGPRINTF(16, TAG, " processPendingRequests() OUT\n");
    }

    @Override
    public synchronized void processQueue()  {
        GTLog.DBGPRINTF(16, TAG, "processQueue() Queue IN\n");
        // Drains without checking the manager state or changing the lock flag.
        processIccRequestQueue();
        GTLog.DBGPRINTF(16, TAG, "processQueue() Queue OUT\n");
    }

    /**
     * Add an element to the internal queue
     */
    @Override
    public synchronized void addToQueue(Intent intent,ComponentName componentName) {
        String cac = null;
        String clsCompName = null;
        // Uses the same caller-key rule as onReceivedIntent, stores the intent as given with no
        // container state and no marker, and replaces any entry already held for that caller.
        GTLog.DBGPRINTF(16, TAG, " onReceivedIntent() queing for later processing\n");
        if (componentName != null) {
            clsCompName = componentName.toString();
        }
        if (clsCompName == null) {
            cac = intent.getExtras().getString(Intent.EXTRA_CC);
        } else {
            cac = clsCompName.substring(0, clsCompName.lastIndexOf("/"));
        }
        IccQueuedRequest newQueuedRequest = new IccQueuedRequest();
        newQueuedRequest.intent = intent;
        newQueuedRequest.componentName = componentName;
        _requestQueue.put(cac, newQueuedRequest);
    }
    
    /**
     * Return the ICC Managers state
     */
    @Override
    public IccManagerState getIccManagerState() {
        // Before the manager exists this returns the shared _state object itself, so callers see
        // later changes to it.
        IccManagerState retState;
        if (_serviceIsUp) {
            retState = _iccMan.getIccManagerState();
        } else {
            retState = _state;
        }
        return retState;
    }

    @Override
    public CertificateSigningRequestClient getCertificateSigningRequestClient() {
        GTLog.DBGPRINTF(16, TAG, " getCertificateSigningRequestClient() IN\n");
        // Create the client if we don't have one yet.
        if (_csrRequestClientImpl == null) {
            _csrRequestClientImpl = new CertificateSigningRequestClientImpl();
            if (_iccMan != null) {
                _csrRequestClientImpl.setIccManager(_iccMan);
            }
        }
        GTLog.DBGPRINTF(16, TAG, " getCertificateSigningRequestClient() OUT\n");
        return _csrRequestClientImpl;
    }

    @Override
    public CertificateSigningRequestServer getCertificateSigningRequestServer() {
        GTLog.DBGPRINTF(16, TAG, " getCertificateSigningRequestServer() IN\n");
        // Create the server if we don't have one yet.
        if (_csrRequestServerImpl == null) {
            _csrRequestServerImpl = new CertificateSigningRequestServerImpl();
            if (_iccMan != null) {
                _csrRequestServerImpl.setIccManager(_iccMan);
            }
        }
        GTLog.DBGPRINTF(16, TAG, " getCertificateSigningRequestServer() OUT\n");
        return _csrRequestServerImpl;
    }

    /**
     * Same lazy creation as the CSR getters, but synchronized on the controller, so creation
     * cannot interleave with serviceReady's rebinding.
     */
    @Override
    public synchronized ActivationDelegationClient getActivationDelegationClient() {
        GTLog.DBGPRINTF(16, TAG, " getActivationDelegationClient() IN\n");
        // Create the delegation client if we don't have one yet.
        if (_actDelegClientImpl == null) {
            _actDelegClientImpl = new ActivationDelegationClientImpl();
            if (_iccMan != null) {
                _actDelegClientImpl.setIccManager(_iccMan);
            }
        }
        GTLog.DBGPRINTF(16, TAG, " getActivationDelegationClient() OUT\n");
        return _actDelegClientImpl;
    }
    
    @Override
    public synchronized ActivationDelegationServer getActivationDelegationServer() {
        GTLog.DBGPRINTF(16, TAG, " getActivationDelegationServer() IN\n");
        // Create the delegation server if we don't have one yet.
        if (_actDelegServerImpl == null) {
            _actDelegServerImpl = new ActivationDelegationServerImpl();
            if (_iccMan != null) {
                _actDelegServerImpl.setIccManager(_iccMan);
            }
        }
        GTLog.DBGPRINTF(16, TAG, " getActivationDelegationServer() OUT\n");
        return _actDelegServerImpl;
    }
  
    @Override
    public ReauthClient getReauthClient() {
        GTLog.DBGPRINTF(16, TAG, " getReauthClient() IN\n");
        if (_reauthClientImpl == null) {
            _reauthClientImpl = new ReauthClientImpl();
            if (_iccMan != null) {
                _reauthClientImpl.setIccManager(_iccMan);
            }
        }
        GTLog.DBGPRINTF(16, TAG, " getReauthClient() OUT\n");
        return _reauthClientImpl;
    }

    @Override
    public ReauthServer getReauthServer() {
        GTLog.DBGPRINTF(16, TAG, " getReauthServer() IN\n");
        if (_reauthServerImpl == null) {
            _reauthServerImpl = new ReauthServerImpl();
            if (_iccMan != null) {
                _reauthServerImpl.setIccManager(_iccMan);
            }
        }
        GTLog.DBGPRINTF(16, TAG, " getReauthServer() OUT\n");
        return _reauthServerImpl;
    }

    /**
     * Created without any manager binding, unlike the delegation and CSR helpers.
     */
    public InterDeviceSubContainerControl getInterDeviceSubContainerControl() {
        GTLog.DBGPRINTF(16, TAG, " getInterDeviceSubContainerControl() IN\n");
        // Create the sub container control if we don't have one yet.
        if (_subContainerControl == null) {
            _subContainerControl = new InterDeviceSubContainerControlImpl();
        }
        GTLog.DBGPRINTF(16, TAG, " getInterDeviceSubContainerControl() OUT\n");
        return _subContainerControl;
    }

    @Override
    public InterDeviceContainerControl getInterDeviceContainerControl() {
        GTLog.DBGPRINTF(16, TAG, " getInterDeviceContainerControl() IN\n");
        // Create the container control if we don't have one yet.
        if (_containerControl == null) {
            _containerControl = new InterDeviceContainerControlImpl();
        }
        GTLog.DBGPRINTF(16, TAG, " getInterDeviceContainerControl() OUT\n");
        return _containerControl;
    }

    /**
     * The helper is static, so a client created through another controller instance is returned
     * here instead of a new one.
     */
    @Override
    public synchronized AuthDelegationClient getAuthDelegationClient() {
        GTLog.DBGPRINTF(16, TAG, " getAuthDelegationClient() IN\n");
        // Create the delegation client if we don't have one yet.
        if (_authDelegClientImpl == null) {
            _authDelegClientImpl = new AuthDelegationClientImpl();
            if (_iccMan != null) {
                _authDelegClientImpl.setIccManager2(_iccMan);
            }
        }
        GTLog.DBGPRINTF(16, TAG, " getAuthDelegationClient() OUT\n");
        return _authDelegClientImpl;
    }

    @Override
    public void registerCurrentAuthDelegate(String delegateCon) {
        // Always remembered, so serviceReady can forward it if the manager does not exist yet.
        _currentAuthDelegate = delegateCon;
        if (_iccMan != null) {
            _iccMan.registerCurrentAuthDelegate(delegateCon);
        }
    }


    @Override
    public synchronized AuthDelegationServer getAuthDelegationServer() {
        GTLog.DBGPRINTF(16, TAG, " getAuthDelegationServer() IN\n");
        // Create the delegation server if we don't have one yet.
        if (_authDelegServerImpl == null) {
            _authDelegServerImpl = new AuthDelegationServerImpl();
            if (_iccMan != null) {
                _authDelegServerImpl.setIccManager3(_iccMan);
            }
        }
        GTLog.DBGPRINTF(16, TAG, " getAuthDelegationServer() OUT\n");
        return _authDelegServerImpl;
    }

    @Override 
    public IccServicesClient getIccServicesClient() {
        // Wait for _iccMan to be initialized
        waitForIccManager();
        waitForInterDeviceManager();
        
        if (_servicesClient == null) {
            _servicesClient = new IccServicesClientImpl (_iccMan,_interDeviceMan);
        }
        return _servicesClient;
    }

    @Override
    public IccServicesServer getIccServicesServer() {
        // Wait for _iccMan to be initialized
        waitForIccManager();
        waitForInterDeviceManager();

        if (_servicesServer == null) {
            _servicesServer = new IccServicesServerImpl (_iccMan,_interDeviceMan);
        }
        return _servicesServer;
    }

    @Override
    public boolean canSendRequest(String connectionId) {
        boolean canBeForwarded = false;
        // Because serviceReady holds serviceReadyLock for its whole body, a waiter that sees
        // _iccMan set also sees _sideChannelService set.
        waitForIccManager();

        // Forwarding is allowed only when the side-channel service reports the target app as
        // installed.
        if (_sideChannelService.canSendSideChannelData(connectionId).isAppInstalled())
            canBeForwarded = true;
        return canBeForwarded;
    }

    /**
     * Creates the IccManager on a separate thread and hands it to serviceReady().
     */
    class IccManagerCreateTask implements Runnable {
        public IccManagerCreateTask() {}

        @Override
        public void run() {
            GTLog.DBGPRINTF(16, TAG, " IccManagerCreateTask().run() IN\n");
            // Runs off the constructing thread; the synchronized serviceReady then waits for any
            // controller call in progress to finish first.
            IccManager res = IccManager.createInstance(_appControl);
            GTLog.DBGPRINTF(16, TAG, " IccManagerCreateTask().run() IccManager.getInstance() returned\n");
            serviceReady(res);
            GTLog.DBGPRINTF(16, TAG, " IccManagerCreateTask().run() OUT\n");
        }
    }

    /** 
     * Upon creating an IccManager, put a wrapper around it and
     * allow the various action Listeners, etc, to register
     * @param iccManager
     */
    
    public synchronized void serviceReady (IccManager iccManager) {
        GTLog.DBGPRINTF(16, TAG, "serviceReady() IN\n");
        // Held for the whole body so waiters wake only after every field below is published.
        serviceReadyLock.lock();

        try {
            _iccMan = iccManager;

            // Forwards whatever delegate was registered earlier, possibly null.
            _iccMan.registerCurrentAuthDelegate(_currentAuthDelegate);
            // Gives the manager this controller as its IccRequestQueue.
            _iccMan.setIccRequestQueue(this);
            // From here on the state, listener and intent methods forward to the manager instead
            // of buffering.
            _serviceIsUp = true;

            _sideChannelService = new SideChannelSignallingServiceImpl();
            // Waiters are signalled here but can only resume after the lock is released in
            // finally.
            iccManReadyCondition.signalAll();
            _iccMan.setSideChannelService (_sideChannelService);

            // Set up the state listeners
            for (Iterator<IccManagerStateListener> iter = _stateListeners.iterator(); iter.hasNext();) {
                // Listeners collected before startup move to the manager, and the local set is
                // then emptied.
                _iccMan.addIccManagerStateListener(iter.next());
            }
            _stateListeners.clear();
            // Set the state so anyone that asks can get told immediately
            _iccMan.setIccManagerState(_state.getState());
            // The placeholder value is carried over and then reset; getIccManagerState stops
            // reading it once _serviceIsUp is true.
            _state.setState(0);

            // Inform our delegation if it is active
            if (_authDelegServerImpl != null) {
                // Helpers created before startup get the manager now; those created later get it
                // in their getters.
                _authDelegServerImpl.setIccManager3(_iccMan);
            }

            if (_authDelegClientImpl != null) {
                _authDelegClientImpl.setIccManager2(_iccMan);
            }

            if (_actDelegServerImpl != null) {
                _actDelegServerImpl.setIccManager(_iccMan);
            }
            
            if (_actDelegClientImpl != null) {
                _actDelegClientImpl.setIccManager(_iccMan);
            }
            if (_csrRequestServerImpl != null) {
                _csrRequestServerImpl.setIccManager(_iccMan);
            }
            
            if (_csrRequestClientImpl != null) {
                _csrRequestClientImpl.setIccManager(_iccMan);
            }
            
            if (_reauthClientImpl != null) {
            	_reauthClientImpl.setIccManager(_iccMan);
            }
            
            if (_reauthServerImpl != null) {
            	_reauthServerImpl.setIccManager(_iccMan);
            }
            
            // The inter-device manager is created only after _iccMan and the side-channel service
            // exist, since its setup uses both.
            _interDeviceMan = InterDeviceManager.createInstance();
           
           iccManager.setGDWearInterDeviceManager(_interDeviceMan);
           _interDeviceMan.setupInterDeviceManager(_iccMan, _sideChannelService);
           interdeviceManReadyCondition.signalAll();
           
           // IccActivity is given this controller only once both managers are ready.
           IccActivity.setController(this);
           
            // Startup entries are replayed only if no ICC lock happened while waiting; otherwise
            // they wait for processPendingRequests.
            if (!_lockedQueued) {
                processPendingRequests();
               } else {
                GTLog.DBGPRINTF(16, TAG, " serviceReady() - queue is locked. size=" + _requestQueue.size() + "\n");

            }
        } finally {
            serviceReadyLock.unlock();
        }
        GTLog.DBGPRINTF(16, TAG, "serviceReady() OUT\n");
    }

/*
     * Handle testing the Wait Lock for the ICCManager
     */
    private void waitForIccManager () {
        GTLog.DBGPRINTF(16, TAG, "waitFor() _iccMan IN\n");
        serviceReadyLock.lock();
        try {
            // Looping guards against spurious wakeups; an interrupt leaves the loop and returns
            // without restoring the interrupt flag.
            while (_iccMan == null) {
                GTLog.DBGPRINTF(16, TAG, "waitFor waiting _iccMan\n");
                iccManReadyCondition.await();
            }
        } catch (InterruptedException e) {
        } finally {
            serviceReadyLock.unlock();
        }
        GTLog.DBGPRINTF(16, TAG, "waitFor() _iccMan OUT\n");
    }
    
    private void waitForInterDeviceManager() {
        GTLog.DBGPRINTF(16, TAG, "waitFor() _interDeviceMan IN\n");
        serviceReadyLock.lock();
        try {
            // Same wait pattern, on the inter-device condition signalled near the end of
            // serviceReady.
            while (_interDeviceMan == null) {
                GTLog.DBGPRINTF(16, TAG, "waitFor waiting _interDeviceMan\n");
                interdeviceManReadyCondition.await();
            }
        } catch (InterruptedException e) {
        } finally {
            serviceReadyLock.unlock();
        }
        GTLog.DBGPRINTF(16, TAG, "waitFor() _interDeviceMan OUT\n");
    }

    @Override
    public synchronized void shutDownICC() {
        GTLog.DBGPRINTF(16, TAG, " shutDownICC() IN\n");
        // Requires the manager to exist; before serviceReady _iccMan is null and this throws
        // NullPointerException.
        _iccMan.shutDownICC();
        _lockedQueued = false;
        // Queued intents are discarded without being processed.
        _requestQueue.clear();
        GTLog.DBGPRINTF(16, TAG, " shutDownICC() OUT\n");
    }
}
