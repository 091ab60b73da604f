/*
 * Two-value status for a handshake: Complete or Incomplete, with no other states.
 */
package com.zennetec.nowchat.network.handshake;

public enum HandshakeStatus {
  Complete,
  Incomplete
}
