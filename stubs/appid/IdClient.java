package appid;

import tasks.Task;

/**
 * Stand-in for Play services' app-set id client interface.
 */
public interface IdClient {
    Task<IdInfo> getId();
}
