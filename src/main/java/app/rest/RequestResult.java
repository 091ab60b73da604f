/*
 * Pairs a status object with an optional payload; the static factories choose the status while the
 * data rides along unchanged, and equality and hashing combine both fields.
 */
package app.rest;

import app.result.ErrorResult;
import app.result.StatusResult;
import app.result.ResultFactory;
import app.result.ResultStatus;

public class RequestResult<T> {
    private final StatusResult status;
    private final T data;

    public RequestResult(StatusResult status, T data) {
        this.status = status;
        this.data = data;
    }

    /**
     * The throwable is wrapped in an ErrorResult, and the data is kept so the error result still
     * carries the payload.
     */
    public static <RT> RequestResult<RT> error(RT data, Throwable e) {
        return new RequestResult<>(new ErrorResult(e), data);
    }

    public static <RT> RequestResult<RT> loading(RT data) {
        return new RequestResult<>(ResultFactory.loading(), data);
    }

    public static <RT> RequestResult<RT> success(RT data) {
        return new RequestResult<>(ResultFactory.success(), data);
    }

    public T getData() {
        return data;
    }

    public StatusResult getStatus() {
        return status;
    }

    /**
     * Both checks read the status enum, so a null status given to the constructor makes them throw
     * NullPointerException.
     */
    public boolean isError() {
        return status.getStatus() == ResultStatus.ERROR;
    }

    public boolean isLoading() {
        return status.getStatus() == ResultStatus.LOADING;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        boolean z = true;
        if (this == obj) {
            return true;
        }
        // Comparing getClass instead of using instanceof means a subclass instance never equals a
        // RequestResult.
        if (obj == null || RequestResult.class != obj.getClass()) {
            return false;
        }
        RequestResult requestResult = (RequestResult) obj;
        if (!this.status.equals(requestResult.status)) {
            return false;
        }
        T t = this.data;
        Object t2 = requestResult.data;
        if (t != null) {
            return t.equals(t2);
        }
        // Reached only when this data is null: two null payloads are equal, a null and a non-null
        // one are not.
        if (t2 != null) {
            z = false;
        }
        return z;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Example: status hash 2 and data hash 5 give 2 * 31 + 5 = 67; null data adds 0.
        int hashCode = this.status.hashCode() * 31;
        T t = this.data;
        return hashCode + (t != null ? t.hashCode() : 0);
    }

    @Override // java.lang.Object
    public String toString() {
        return "RequestResult{requestStatus=" + this.status + ", isSuccess=" + this.data + '}';
    }
}
