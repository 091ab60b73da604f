// A stand-in for the indoor-positioning SDK's IALocationListener (the SDK is not served by any registry), written
// from app/indoor/AlriRexLocationProvider.
package com.alrirex.android.sdk;

import android.os.Bundle;

public interface IALocationListener {
    void onLocationChanged(IALocation location);

    void onStatusChanged(String provider, int status, Bundle extras);
}
