package app.support;

/**
 * Anything that exposes a string id.
 */
public interface Identifiable {
    String getId();
}
