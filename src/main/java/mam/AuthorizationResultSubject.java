/*
 * Holds a process-wide BehaviorSubject, so each subscriber first receives the latest authorization
 * state, if there is one, and then every later state. The private constructor prevents instances.
 */
package mam;

import com.zennetec.sdk.mam.auth.AuthorizationState;

import io.reactivex.rxjava3.subjects.BehaviorSubject;

/**
 * The one subject that carries MAM authorization results from the GD state listener to its
 * subscribers, shared by every listener the MAM component builds.
 */
public final class AuthorizationResultSubject {

    private static final BehaviorSubject<AuthorizationState> INSTANCE = BehaviorSubject.create();

    private AuthorizationResultSubject() {
    }

    public static BehaviorSubject<AuthorizationState> getInstance() {
        return INSTANCE;
    }
}
