/*
 * Holds GET and POST scheduling settings, each as an interval plus a window, and derives one delay
 * for each. The five-argument constructor draws both delays at random from the windows. The
 * seven-argument one takes the delays as given. Calling randomizeDelays later overwrites either
 * kind of delay.
 */
package com.solmetro.gd.nettasks;

import java.security.SecureRandom;
import java.util.Locale;

public class NetworkTaskConfiguration {

    public int getInterval;

    public int getWindow;

    private boolean userCorrelation;

    public int postInterval;

    public int postWindow;

    private int getDelay;

    private int postDelay;

    public NetworkTaskConfiguration(int getInterval,
                                    int getWindow,
                                    boolean userConfigCorrelation,
                                    int postInterval,
                                    int postWindow) {
        this.getInterval = getInterval;
        this.getWindow = getWindow;
        this.userCorrelation = userConfigCorrelation;
        this.postInterval = postInterval;
        this.postWindow = postWindow;
        // Draws the delays at once, so both delay getters return derived values right after
        // construction.
        randomizeDelays();
    }

    public NetworkTaskConfiguration(int getInterval,
                                    int getWindow,
                                    boolean userConfigCorrelation,
                                    int postInterval,
                                    int postWindow,
                                    int getDelay,
                                    int postDelay) {
        this.getInterval = getInterval;
        this.getWindow = getWindow;
        this.userCorrelation = userConfigCorrelation;
        this.postInterval = postInterval;
        this.postWindow = postWindow;
        this.getDelay = getDelay;
        this.postDelay = postDelay;
    }

    /**
     * Compares intervals, windows and the correlation flag but not the delays, so two
     * configurations with different random delays still match; a null argument never matches.
     */
    boolean matches(NetworkTaskConfiguration configuration){
        return configuration != null && configuration.getInterval == this.getInterval
                && configuration.getWindow == this.getWindow

                && configuration.postInterval == this.postInterval
                && configuration.postWindow == this.postWindow

                && configuration.userCorrelation == this.userCorrelation
                ;
    }

    public int getDelayForGet() {
        return getDelay;
    }

    /**
     * Any field equal to -1, including either delay, makes the whole configuration invalid.
     */
    boolean isValid() {
        return getInterval != -1 && getWindow != -1
                && postInterval != -1 && postWindow != -1
                && getDelay != -1 && postDelay != -1
                ;
    }

    @Override
    public String toString() {
        return String.format(Locale.getDefault(),
                "NetworkTaskConfiguration " +
                        "get[i/w]: [%d/%d] " +
                        "post[i/w]: [%d/%d] " +
                        "delay for get:[%d] " +
                        "delay for post:[%d] " +
                        "is valid: %b & " + "userCorrelation: %b",
                getInterval,
                getWindow,
                postInterval,
                postWindow,
                getDelay,
                postDelay,
                isValid(),
                userCorrelation
        );
    }

    public int getDelayForPost() {
        return postDelay;
    }

    public boolean getUserCorrelation() {
        return userCorrelation;
    }

    /**
     * Each delay falls in [interval, interval + window). For example, getInterval 60 and getWindow
     * 30 give a GET delay from 60 to 89. A window of zero or less yields exactly the interval, and
     * the > 0 check keeps SecureRandom.nextInt from receiving a bound it rejects.
     */
    public void randomizeDelays() {
        getDelay = getWindow > 0 ? getInterval + new SecureRandom().nextInt(getWindow) : getInterval;
        postDelay = postWindow > 0 ? postInterval + new SecureRandom().nextInt(postWindow) : postInterval;
    }
}
