/*
 * Contract for a component that receives activity results, exposes authorization outcomes as a
 * Flowable stream, and can be bound to an activity or a service.
 */
package app.auth;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;

import com.zennetec.sdk.mam.auth.AuthorizationState;

import io.reactivex.rxjava3.core.Flowable;

public interface ActivityServiceCallbacks {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    Flowable<AuthorizationState> getAuthResults();

    void attachActivity(Activity activity);

    void attachService(Service service);
}
