package app.result;

import retrofit2.HttpException;

/**
 * The primary goal of the ErrorResult class is to encapsulate exception details
 * and provide a unified way to handle and extract error messages from them,
 * with special handling for HttpException cases.
 */
public class ErrorResult extends StatusResult {
    // A field to store the throwable (exception or error) that this ErrorResult is representing.
    // This is marked as 'private', meaning that it can only be accessed or modified
    // within this class. The 'throwable' object holds information about an error or exception
    // that occurred during some operation.
    private Throwable throwable;

    // Constructor for the ErrorResult class. This is the code that runs when you create a new object
    // of the ErrorResult class. It takes a 'Throwable' object as a parameter, which is the error or exception
    // you want to encapsulate within this ErrorResult object.
    public ErrorResult(Throwable throwable) {
        // The 'super' keyword is used to call the constructor of the parent class (StatusResult in this case).
        // Here, you're saying that when an ErrorResult is created, it's going to be in the ERROR state
        // (as defined by your ResultStatus enumeration).
        super(ResultStatus.ERROR);

        // This is assigning the 'throwable' that was passed to the constructor,
        // to the 'throwable' field of this ErrorResult object.
        // This way, if you later want to get details about the error, you can retrieve this throwable.
        this.throwable = throwable;
    }

    // The @Override annotation tells Java that you intend this method to override a method in a parent class.
    @Override
    // This method overrides the getMessage() method defined in the StatusResult class.
    // It gives a way to fetch the error message associated with this ErrorResult.
    public String getMessage() {
        // An 'if' statement is being used here to check if 'throwable' is an instance of 'HttpException'.
        // In Java, 'instanceof' is a way to check if an object is of a particular type or subtype.
        if (throwable instanceof HttpException) {
            // The code inside this block will run if 'throwable' is an HttpException.
            // Here, 'HttpException' is casted (explicitly converted) to its own type from a generic 'Throwable'.
            // .message() is a method specific to the HttpException class, which gives a string describing the error.
            return ((HttpException) throwable).message();
        } else {
            // If the 'throwable' isn't an HttpException,
            // you're falling back to the generic getMessage() method provided by the Throwable class.
            // This method returns a general message describing the error.
            return throwable.getMessage();
        }
    }

    // This is a getter method, which is a common pattern in Java for providing or retrieving
    // the values of private fields within a class.
    // By providing this method, other classes can access the 'throwable' when they have
    // an ErrorResult object.
    public Throwable getThrowable() {
        // May be null if the result was built with a null throwable.
        return throwable;
    }

    // The toString() method is a special method in Java that defines how an object of the class
    // should be represented as a String. By overriding it here,
    // you're providing a custom string representation for ErrorResult objects.
    @Override
    public String toString() {
        // Here, you're returning the standard error message associated
        // with the 'throwable' as the string representation of this ErrorResult object.
        // This can be useful in debugging or logging.
        return throwable.getMessage();
    }
}
