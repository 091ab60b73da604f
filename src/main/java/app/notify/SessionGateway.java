package app.notify;

import app.listener.SessionListener;
import app.listener2.RefreshEvent;
import rx.Completable;
import rx.PrefFlowable;

/**
 * Wires a session listener, exposes session refresh events and reports whether a connection is up.
 */
public interface SessionGateway {

    void setListener(SessionListener listener);

    PrefFlowable<RefreshEvent> getSessions();

    Completable findChannel(String token);

    boolean isConnected();
}
