/*
 * Lists the keys whose stored values changed during one save.
 */
package com.zennetec.sdk.properties

class PropertiesUpdatedEvent<T>(val changed: List<T>)
