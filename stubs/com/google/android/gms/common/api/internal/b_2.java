package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import api.Api;
import api.ApiClient;
import api.Result;

import com.google.android.gms.common.api.Status;

import internal.BasicPendingResult;

/**
 * Stand-in for Play services' API call: a pending result that the ApiClient it is enqueued on runs on
 * its connected client ({@link #l}); the call completes it from the Status the service answers
 * ({@link #f}). A call that can't reach the service ends with Status 8.
 */
public abstract class b_2 extends BasicPendingResult {

    /** The call of the given API on the given ApiClient, which serves that one API. */
    protected b_2(Api<?> api, ApiClient<?> client) {
        super(client);
    }

    /** The call's result for the given Status. */
    protected abstract Result c(Status status);

    /** Runs the call on the connected client. */
    protected abstract void l(Api.Client client) throws RemoteException;

    /** Completes the call with its result for the given Status. */
    public final void f(Status status) {
        setResult(c(status));
    }

    public final void run(Api.Client client) {
        try {
            l(client);
        } catch (RemoteException e) {
            f(Status.w);
        }
    }
}
