package app.result;

/**
 * This class defines the possible states of a result.
 * It can be used to indicate the status of operations like success, error, or loading.
 */
public enum ResultStatus {
    /**
     * ErrorResult always uses ERROR; the factory builds SUCCESS and LOADING results as plain
     * StatusResult.
     */
    SUCCESS, // The operation was completed successfully.
    ERROR,   // There was an error during the operation.
    LOADING  // The operation is currently in progress.
}
