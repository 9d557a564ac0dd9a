package api;

import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Play services' failed-call exception: carries the Status the call ended with.
 */
public class ApiException extends Exception {

    private final Status status;

    public ApiException(Status status) {
        // The message is the status code alone; Play services' ApiException also appends the
        // status message.
        super(String.valueOf(status.getStatusCode()));
        this.status = status;
    }

    public int getStatusCode() {
        return status.getStatusCode();
    }
}
