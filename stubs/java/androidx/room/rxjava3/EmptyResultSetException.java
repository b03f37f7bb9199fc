/*
 * Replaces androidx.room:room-rxjava3 (not served by the package registry): the exception that
 * Room's generated code throws when a query returning Single<T> finds no row.
 */
package androidx.room.rxjava3;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
