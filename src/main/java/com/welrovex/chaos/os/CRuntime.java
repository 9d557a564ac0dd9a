/*
 * The fields are plain statics: null and 0 until ChaosApplication.onCreate assigns them, with both
 * context fields then holding the same Application object.
 */
package com.welrovex.chaos.os;

import android.content.Context;

/**
 * The virtual-space runtime's process-wide state, set when the runtime starts.
 */
public final class CRuntime {

    /** The context the runtime works in. */
    public static Context context;

    /** The host's context. */
    public static Context hostContext;

    /** The virtual user the process runs for. */
    public static int userId;

    private CRuntime() {
    }
}
