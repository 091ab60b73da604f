package app.result;

/**
 * A utility class that provides static methods to create different kinds of Result objects.
 */
public class ResultFactory {

    /**
     * Constructs an ErrorResult object from a Throwable.
     *
     * @param throwable The exception or error that occurred.
     * @return A newly instantiated ErrorResult representing the throwable.
     */
    public static ErrorResult error(Throwable throwable) {

        // Hands the throwable to timber.log.Timber.e before wrapping it, so every error created through this
        // factory also passes through that call.
        timber.log.Timber.e(throwable);

        // Results built with the ErrorResult constructor directly skip that call.
        return new ErrorResult(throwable);
    }

    /**
     * Constructs a Result object indicating a loading state.
     *
     * @return A Result object with a LOADING status.
     */
    public static StatusResult loading() {
        // Each call makes a new instance. Instances with the same status are equal, so callers can
        // compare with equals().
        return new StatusResult(ResultStatus.LOADING);
    }

    /**
     * Constructs a Result object indicating a successful operation.
     *
     * @return A Result object with a SUCCESS status.
     */
    public static StatusResult success() {
        // A successful result carries no payload, only its status.
        return new StatusResult(ResultStatus.SUCCESS);
    }
}
