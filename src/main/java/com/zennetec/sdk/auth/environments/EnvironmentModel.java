/*
 * Describes one instance: URL, display name, type, visibility, login flags, minimum version,
 * forced SSO id and optional sample credentials. Gson fills it from JSON and the Parcelable
 * wrapper copies it. `getName` falls back to a name derived from the URL host, and `getUrl`
 * upgrades plain-http service-now URLs to https. `equals` and `hashCode` use the same eight
 * fields.
 */
package com.zennetec.sdk.auth.environments;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Data model representing a ServiceNow instance.
 */
public class EnvironmentModel {

    /**
     * Empty name and URL make `isEmpty()` true for this instance.
     */
    public static EnvironmentModel EMPTY = new EnvironmentModel("", "", "", false, "");

    @SerializedName("InstanceUrl")
    String url;
    @SerializedName("Name")
    String name;

    @SerializedName("Type")
    String type;
    @SerializedName("IsVisible")
    boolean isVisible = true;
    boolean forceLocalLogin = false;

    @SerializedName("SampleLogin")
    CredentialsModel sampleLogin;

    String minVersion;
    String forceSsoId;

    private final String HTTP_PREFIX = "http://";
    private final String HTTPS_PREFIX = "https://";
    private final String NOW_URL_SUFFIX = ".service-now.com";

    public EnvironmentModel() {
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        EnvironmentModel that = (EnvironmentModel) obj;
        // `CredentialsModel` does not override `equals`, so `sampleLogin` compares by identity:
        // two models with separate but identical credentials are unequal.
        return isVisible == that.isVisible &&
                Objects.equals(name, that.name) &&
                Objects.equals(url, that.url) &&
                Objects.equals(sampleLogin, that.sampleLogin) &&
                Objects.equals(type, that.type) &&
                Objects.equals(minVersion, that.minVersion) &&
                Objects.equals(forceLocalLogin, that.forceLocalLogin) &&
                Objects.equals(forceSsoId, that.forceSsoId);
    }

    public String getForceSsoId() {
        return forceSsoId;
    }

    public String getMinVersion() {
        return minVersion;
    }

    public String getName() {
            if (!TextUtils.isEmpty(name)) {
                return name;
            }
            Uri uri = Uri.parse(url.toLowerCase());
            String host = uri.getHost();

            if (host == null) {
                return "";
            }

            if (Patterns.IP_ADDRESS.matcher(host).matches()) {
                return host.split(":")[0];
            } else {
                return host.split("\\.")[0];
            }
    }

    /**
     * Gets sample login credentials for this environment.
     *
     * @return CredentialModel instance containing login credentials
     * @see #hasSampleLogin()
     */
    public CredentialsModel getSampleLogin() {
        return sampleLogin;
    }

    public String getUrl() {
        String environmentURL = url;
        if (!TextUtils.isEmpty(url) && url.startsWith(HTTP_PREFIX) && url.endsWith(NOW_URL_SUFFIX)) {
            environmentURL = HTTPS_PREFIX + url.substring(HTTP_PREFIX.length());
        }
        return environmentURL;
    }

    /**
     * Helper method to check if this environment contains login credentials.
     *
     * @return true if login credentials are set in {{@link #sampleLogin}}
     * @see #getSampleLogin()
     */
    public boolean hasSampleLogin() {
        return sampleLogin != null;
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, url, sampleLogin, type, isVisible, minVersion, forceLocalLogin, forceSsoId);
    }

    public boolean isEmpty() {
        // Returns true when name or url is empty.
        return TextUtils.isEmpty(name) || TextUtils.isEmpty(url);
    }

    public boolean isForceLocalLogin() {
        return forceLocalLogin;
    }

    public boolean isVisible() {
        return isVisible;
    }

    /**
     * String representation of the model with its name and URL.
     *
     * @return A data model string representation
     */
    @Override
    public String toString() {
        return String.format("{Name: %s, URL: %s}", name, url);
    }

    /**
     * Leaves `type` and `sampleLogin` null and `isVisible` true.
     */
    public EnvironmentModel(
            String name,
            String url,
            String minVersion,
            boolean forceLocalLogin,
            String forceSsoId) {
        this.name = name;
        this.url = url;
        this.minVersion = minVersion;
        this.forceLocalLogin = forceLocalLogin;
        this.forceSsoId = forceSsoId;
    }
}
