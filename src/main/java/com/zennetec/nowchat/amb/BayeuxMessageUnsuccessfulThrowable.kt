/*
 * Throwable that carries an unsuccessful Bayeux Message for callers to read.
 */
package com.zennetec.nowchat.amb

class BayeuxMessageUnsuccessfulThrowable(val bayeuxMessage: Message) : Throwable()
