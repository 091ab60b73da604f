/*
 * Abstract DAO for the single stored SessionContext. It exposes the context as LiveData and
 * Flowable streams and adds a get that never returns null.
 */
package com.zennetec.nowchat.repo;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.zennetec.nowchat.network.AMBConnectionState;
import com.zennetec.nowchat.network.ChatState;
import com.zennetec.nowchat.network.DynamicTranslationState;
import com.zennetec.nowchat.network.SessionContext;
import com.zennetec.nowchat.network.SyncState;
import com.zennetec.nowchat.network.TopButtons;

import io.reactivex.rxjava3.core.Flowable;

public abstract class SessionContextDao extends SingleObjectDao<SessionContext> {

    public abstract LiveData<SessionContext> getLiveData();

    public abstract Flowable<SessionContext> getSessionContextFlowable();

    public abstract Flowable<TopButtons> getTopButtonFlowable();

    public abstract Flowable<ChatState> getCurrentChatStateFlowable();

    public abstract SessionContext getFromDb();

    public abstract void deleteAll();

    @Override
    @NonNull
    public SessionContext get() {
        // If the table holds no context, a default is built with no connection, inactive
        // translation, no active chat, the first sync state COMPLETED, the second NOT_COMPLETE,
        // and 0 as the last argument. This default is only returned and is never written to the
        // database.
        SessionContext sessionContext = getFromDb();
        if (sessionContext == null) {
            sessionContext = new SessionContext(null, AMBConnectionState.NOT_CONNECTED, null,DynamicTranslationState.INACTIVE,
                    null, SyncState.COMPLETED,
                    SyncState.NOT_COMPLETE, false, ChatState.NO_ACTIVE_CHAT, null,
                    null, null, null, null, null, null,
                    0);
        }
        return sessionContext;
    }
}
