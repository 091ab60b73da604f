package analytics;

/**
 * Source of an identifier for analytics data.
 */
public interface IdentifierSource {
    /**
     * Returns the identifier attached to analytics data.
     */
    String getIdentifier();
}
