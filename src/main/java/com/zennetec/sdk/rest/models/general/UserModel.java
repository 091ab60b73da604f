package com.zennetec.sdk.rest.models.general;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * User model implementation.
 */
public class UserModel {

    /**
     * The quoted strings on these fields are the keys they map to, so renaming a Java field keeps
     * the same key.
     */
    @SerializedName("user_avatar")
    String avatar;

    @SerializedName("user_sys_id")
    String id;

    @SerializedName("user_name")
    String name;

    @SerializedName("user_display_name")
    String displayName;

    @SerializedName("user_initials")
    String initials;

    /**
     * Defaults to false, so an instance built with the no-argument constructor counts as internal
     * until a value is assigned.
     */
    @SerializedName("user_ext")
    boolean isUserExt = false;

    @SerializedName("user_domain_display_value")
    String domainName;

    @SerializedName("user_domain_lineage_ids")
    String domainIdsLineage;

    /**
     * The parcel reader calls this no-argument constructor and then sets each field directly.
     */
    public UserModel() { }

    /**
     * Constructs user model instance.
     *
     * @param avatar user avatar
     * @param id user identifier
     * @param name user name
     * @param displayName user displayed name
     * @param initials user initials
     * @param isUserExt true if the user is external
     * @param domainName user domain display name
     * @param domainIdsLineage user domain lineage ids
     */
    public UserModel(final String avatar, final String id, final String name, final String displayName, final String initials, final boolean isUserExt, final String domainName, final String domainIdsLineage) {
        this.avatar = avatar;
        this.id = id;
        this.name = name;
        this.displayName = displayName;
        this.initials = initials;
        this.isUserExt = isUserExt;
        this.domainName = domainName;
        this.domainIdsLineage = domainIdsLineage;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDomainIdsLineage() { return domainIdsLineage; }

    public String getDomainName() { return domainName; }

    public String getId() {
        return id;
    }

    public String getInitials() { return initials; }

    public String getName() { return name; }

    /**
     * Uses all eight fields, the same set equals compares, so equal instances always hash alike.
     */
    @Override
    public int hashCode() {
        return Objects.hash(avatar, id, name, displayName, initials, isUserExt, domainName, domainIdsLineage);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final UserModel that = (UserModel) obj;
        // isUserExt is autoboxed here. A plain == would give the same result.
        return Objects.equals(this.avatar, that.avatar) &&
               Objects.equals(this.id, that.id) &&
               Objects.equals(this.name, that.name) &&
               Objects.equals(this.displayName, that.displayName) &&
               Objects.equals(this.initials, that.initials) &&
               Objects.equals(isUserExt, that.isUserExt) &&
               Objects.equals(this.domainName, that.domainName) &&
               Objects.equals(this.domainIdsLineage, that.domainIdsLineage);
    }

    /**
     * Verifies if the instance is empty or not.
     * The instance is empty when avatar, id, name, display name and initials are all null;
     * isUserExt and the domain fields are not checked.
     *
     * @return true if the instance is empty, false otherwise
     */
    public boolean isEmpty() {
        // An instance can count as empty and still carry isUserExt true or domain values, because
        // those fields are not checked.
        return this.avatar == null &&
                this.id == null &&
                this.name == null &&
                this.displayName == null &&
                this.initials == null;
    }

    /**
     * Verifies if the user is external.
     *
     * @return indicator of whether the user is external
     */
    public boolean isUserExt() {
        return isUserExt;
    }
}
