package api;

import com.google.android.gms.common.api.Status;

/**
 * Stand-in for Play services' call result: anything that carries the Status a call ended with.
 */
public interface Result {
    Status getStatus();
}
