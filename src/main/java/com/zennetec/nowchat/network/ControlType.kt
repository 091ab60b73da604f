/*
 * Declares ControlType as a sealed class with no members of its own.
 */
package com.zennetec.nowchat.network

public sealed class ControlType
