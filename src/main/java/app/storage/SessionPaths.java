/*
 * Builds the path <filesDir>/sessions/<id> under the host context, e.g. session 7 gives
 * .../sessions/7; nothing is created, and CRuntime.hostContext must be set first.
 */
package app.storage;

import com.welrovex.chaos.os.CRuntime;

import java.io.File;

/**
 * Where the package installer keeps its sessions' files.
 */
public final class SessionPaths {

    private SessionPaths() {
    }

    public static File sessionDir(int sessionId) {
        return new File(new File(CRuntime.hostContext.getFilesDir(), "sessions"), String.valueOf(sessionId));
    }
}
