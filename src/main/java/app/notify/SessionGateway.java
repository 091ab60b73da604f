/*
 * Session contract: a listener setter, a Flowable of RefreshEvents, a Completable channel lookup
 * by token, and a connection flag.
 */
package app.notify;

import app.listener.SessionListener;
import app.listener2.RefreshEvent;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;

public interface SessionGateway {

    void setListener(SessionListener listener);

    Flowable<RefreshEvent> getSessions();

    Completable findChannel(String token);

    boolean isConnected();
}
