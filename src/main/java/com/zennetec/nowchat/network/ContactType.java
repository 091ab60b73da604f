/*
 * Six kinds of contact: phone, email, chat, link, text, and Unknown.
 */
package com.zennetec.nowchat.network;

public enum ContactType {
    Phone,
    Email,
    Chat,
    Link,
    Text,
    Unknown
}
