package support;

/**
 * The application's support tools, held by ComponentHolder for the life of the process. No code
 * reads anything from it.
 */
public final class SupportTools {
}
