/*
 * Mutable holder for one saved instance. The no-argument constructor leaves the strings null and
 * forceLocalLogin false. The five-argument constructor sets every field in declaration order.
 */
package entity;

/**
 * A row of the saved instances: its url (the key), the name shown for it, the minimum API version
 * it reported and its sign-in options.
 */
public class EnvironmentEntity {
    public String url;

    public String name;

    public String minVersion;

    public boolean forceLocalLogin;

    public String forceSsoId;

    public EnvironmentEntity() {
    }

    public EnvironmentEntity(String url, String name, String minVersion, boolean forceLocalLogin, String forceSsoId) {
        this.url = url;
        this.name = name;
        this.minVersion = minVersion;
        this.forceLocalLogin = forceLocalLogin;
        this.forceSsoId = forceSsoId;
    }
}
