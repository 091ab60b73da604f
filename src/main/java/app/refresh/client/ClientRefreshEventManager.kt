package app.refresh.client

import app.events.RefreshEventSource
import callbacks.StringCallback

/**
 * One object for the client refresh events: signals come in as the fetched refresh message and go
 * out to the observers.
 */
interface ClientRefreshEventManager : RefreshEventSource, RefreshEventObserver, StringCallback
