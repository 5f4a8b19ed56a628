// Stand-in for room-rxjava3 (not served for Room 2.6): the error a Single query gives when no row matches.
package androidx.room.rxjava3;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
