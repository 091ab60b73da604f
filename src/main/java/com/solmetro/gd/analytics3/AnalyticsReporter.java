package com.solmetro.gd.analytics3;

import com.garrobex.analytics.analyticsengine.ServiceLocator;
import com.solmetro.gd.events.MessageSink;

/**
 * Process-wide singleton that forwards analytics events to the engine obtained from
 * ServiceLocator.
 */
public class AnalyticsReporter {
	  /**
	   * Not volatile, so the double-checked creation below relies on the class lock for its second
	   * check.
	   */
	  private static AnalyticsReporter instance;

	    private AnalyticsReporter() {
	    }

	    /**
	     * Used to get singleton object for AnalyticsReporter
	     *
	     * @return AnalyticsReporter instance.
	     */
	    public static AnalyticsReporter getInstance() {
	        // The first check skips the lock once the instance exists; the second, under the class
	        // lock, keeps two threads from both creating one.
	        if (instance == null) { 
	            synchronized (AnalyticsReporter.class) { 
	                if (instance == null) {
	                    instance = new AnalyticsReporter(); 
	                }
	            }
	        }
	        return instance;
	    }

	    /**
	     * Creates analyticsmessage and adds it to persistence queue.
	     *
	     * @param category   category description
	     * @param action     action Description
	     * @param label      label description
	     * @param sendFaster whether the event should be sent sooner
	     * @param callback   callback object
	     */
	    public void sendEvent(String category, String action, String label, boolean sendFaster, MessageSink callback) {
	        // The cast assumes ServiceLocator.getFileCache returns an AnalyticsEngine; any other
	        // type throws ClassCastException.
	        AnalyticsEngine analyticsengine = (AnalyticsEngine)ServiceLocator.getFileCache();
	        analyticsengine.queueEvent(category, action, label,sendFaster, callback);
	    }

	    /**
	     * Creates analyticsmessage and adds it to persistence queue.
	     *
	     * @param category category description.
	     * @param action   action description.
	     * @param label    the label description.
	     */
	    public void sendSimpleEvent(String category, String action, String label) {
	        // The engine is looked up again on each call rather than cached.
	        AnalyticsEngine analyticsengine = (AnalyticsEngine)ServiceLocator.getFileCache();
	        analyticsengine.queueSimpleEvent(category, action, label);
	    }

}
