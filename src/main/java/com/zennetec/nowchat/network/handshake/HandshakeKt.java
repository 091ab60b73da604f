/*
 * Declares an empty final class with no fields or methods.
 */
package com.zennetec.nowchat.network.handshake;

public final class HandshakeKt {
}
