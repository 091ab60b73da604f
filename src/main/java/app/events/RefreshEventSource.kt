package app.events

/**
 * The side of the client refresh event manager that refresh signals are fed into; the manager
 * takes them as the fetched refresh message (StringCallback).
 */
interface RefreshEventSource
