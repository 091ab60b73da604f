/*
 * Distinguishes normal responses from NLU responses.
 */
package com.zennetec.nowchat.repo;

public enum ResponseType {
    NORMAL,
    NLU
}
