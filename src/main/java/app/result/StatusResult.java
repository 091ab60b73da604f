package app.result;

/**
 * A result carrying only a status. Equality and hashing depend on the status and the exact runtime
 * class.
 */
public class StatusResult {
    // ResultStatus is declared as an object to be used in this class
    private ResultStatus status;

    // This constructor initializes the Result object with a given status
    public StatusResult(ResultStatus status) {
        // equals this here in order to refer to local instance of the variable
        this.status = status;
    }

    // This is a simple getter method to access the private field 'status'
    public ResultStatus getStatus() {
        // Can be null if the result was built with a null status.
        return status;
    }

    // This method checks if two Result objects are the same based on their status
    @Override
    public boolean equals(Object o) {
        // If both objects are the same instance in memory, then they are equal
        if (this == o) return true;

        // If either object is null or they belong to different classes, they are not equal
        if (o == null || getClass() != o.getClass()) return false;

        // Cast the generic Object 'o' to a Result instance
        StatusResult result = (StatusResult) o;

        // Compare the 'status' fields of both objects
        return status == result.status;
    }

    // When overriding the equals method, it's good practice to override hashCode too
    // This method provides a way to get a hash value for the Result object
    @Override
    public int hashCode() {
        // If 'status' is not null, get its hash code. Otherwise, set to 0.
        return status != null ? status.hashCode() : 0;
    }

    // A default method to return a message associated with the Result.
    // Child classes can override this to provide more specific messages.
    public String getMessage() {
        // The base class has no message and returns an empty string, never null.
        return "";
    }
}
