/*
 * Action model that carries an Email. It adds the email to the base action's equality and hash,
 * and it treats the action as empty when there is no recipient.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import android.text.TextUtils;

import com.zennetec.sdk.rest.models.general.Email;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class EmailActionModel extends BaseActionModel {

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        EmailActionModel that = (EmailActionModel) o;
        return Objects.equals(email, that.email);
    }

    public Email getEmail() {
        return email;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), email);
    }

    @SerializedName("Email")
    Email email;

    @Override
    public boolean isEmpty() {
        // TextUtils.isEmpty counts both null and "" as empty, so an email whose to-address is
        // missing or blank makes the action empty.
        return email == null || TextUtils.isEmpty(email.getTo());
    }
}
