/*
 * Read-only Gson model of an email with a label, recipient, subject and body. The fields are
 * package-private and have only getters.
 */
package com.zennetec.sdk.rest.models.general;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * equals requires the same runtime class and compares all four strings null-safely, matching
 * hashCode.
 */
public class Email { @SerializedName("Body") String body; @SerializedName("Label") String label; @SerializedName("Subject") String subject; @SerializedName("To") String to; @Override public boolean equals(Object o) { if (this == o) return true; if (o == null || getClass() != o.getClass()) return false; Email email = (Email) o; return Objects.equals(label, email.label) && Objects.equals(to, email.to) && Objects.equals(subject, email.subject) && Objects.equals(body, email.body); } public String getBody() { return body; } public String getLabel() { return label; } public String getSubject() { return subject; } public String getTo() { return to; } @Override public int hashCode() { return Objects.hash(label, to, subject, body); } }
