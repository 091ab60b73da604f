/*
 * Joins the document read side, write side and location updates into one contract.
 */
package app.core;

import app.location.events.LocationListener;

public interface DocumentView extends DocumentSource, DocumentSink, LocationListener {

}
