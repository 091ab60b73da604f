// A stand-in for the indoor-positioning SDK's IALocationRequest (the SDK is not served by any registry), written
// from app/indoor/AlriRexLocationProvider: how often and after how much movement updates are wanted.
package com.alrirex.android.sdk;

public class IALocationRequest {
    private long fastestInterval = -1L;
    private float smallestDisplacement = -1f;

    private IALocationRequest() {
    }

    public static IALocationRequest create() {
        return new IALocationRequest();
    }

    /** Milliseconds; a negative value leaves the choice to the SDK. */
    public IALocationRequest setFastestInterval(long millis) {
        fastestInterval = millis;
        return this;
    }

    public long getFastestInterval() {
        return fastestInterval;
    }

    /** Metres; a negative value leaves the choice to the SDK. */
    public IALocationRequest setSmallestDisplacement(float meters) {
        smallestDisplacement = meters;
        return this;
    }

    public float getSmallestDisplacement() {
        return smallestDisplacement;
    }
}
