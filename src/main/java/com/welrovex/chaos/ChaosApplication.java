/*
 * Sets the runtime's process-wide state on CRuntime before anything else runs, then installs the
 * account-manager, content-service, context-service and location hooks in that order, logging each
 * under one tag. Both CRuntime context fields point at this Application; code such as SessionPaths
 * reads hostContext and so relies on this having run first.
 */
package com.welrovex.chaos;

import android.app.Application;
import android.util.Log;

import com.welrovex.chaos.os.CRuntime;

import app.accounts.AccountManagerHook;
import sync.hook.ContentServiceHook;
import sync.hook.ContextServiceHook;
import app.location.LocationHook;

/**
 * Starts the virtual-space runtime in its process: sets the runtime's state and installs the
 * service hooks.
 */
public class ChaosApplication extends Application {

    private static final String TAG = "ChaosApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        CRuntime.context = this;
        CRuntime.hostContext = this;
        // the process runs for the virtual space's first user
        CRuntime.userId = 0;
        AccountManagerHook.install();
        Log.i(TAG, "installed " + AccountManagerHook.class.getName());
        ContentServiceHook.install();
        Log.i(TAG, "installed " + ContentServiceHook.class.getName());
        ContextServiceHook.install();
        Log.i(TAG, "installed " + ContextServiceHook.class.getName());
        LocationHook.install();
        Log.i(TAG, "installed " + LocationHook.class.getName());
    }
}
