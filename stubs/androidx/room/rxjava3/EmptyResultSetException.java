// A stand-in for androidx.room:room-rxjava3 EmptyResultSetException (not served by the registry), written from the
// generated DAOs that throw it when a Single query finds no row.
package androidx.room.rxjava3;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
