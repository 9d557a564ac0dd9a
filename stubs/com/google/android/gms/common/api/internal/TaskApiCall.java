package com.google.android.gms.common.api.internal;

import android.os.RemoteException;

import api.Api;

import common.Feature;

import connection.RemoteCall;

import tasks.TaskCompletionSource;

/**
 * Stand-in for Play services' task call: the remote call an ApiClient runs on its connected client,
 * with the features it asks of the service and the key it is logged under.
 */
public final class TaskApiCall<A extends Api.Client, R> {

    private final RemoteCall<A, TaskCompletionSource<R>> remoteCall;
    private final Feature[] features;
    private final boolean autoResolveMissingFeatures;
    private final int methodKey;

    private TaskApiCall(Builder<A, R> builder) {
        this.remoteCall = builder.remoteCall;
        this.features = builder.features;
        this.autoResolveMissingFeatures = builder.autoResolveMissingFeatures;
        this.methodKey = builder.methodKey;
    }

    public static <A extends Api.Client, R> Builder<A, R> builder() {
        return new Builder<>();
    }

    public void run(A client, TaskCompletionSource<R> completionSource) throws RemoteException {
        remoteCall.accept(client, completionSource);
    }

    /** Builds a TaskApiCall. */
    public static final class Builder<A extends Api.Client, R> {
        private RemoteCall<A, TaskCompletionSource<R>> remoteCall;
        private Feature[] features;
        private boolean autoResolveMissingFeatures = true;
        private int methodKey;

        private Builder() {
        }

        public Builder<A, R> setFeatures(Feature... features) {
            this.features = features;
            return this;
        }

        public Builder<A, R> run(RemoteCall<A, TaskCompletionSource<R>> remoteCall) {
            this.remoteCall = remoteCall;
            return this;
        }

        public Builder<A, R> setAutoResolveMissingFeatures(boolean autoResolveMissingFeatures) {
            this.autoResolveMissingFeatures = autoResolveMissingFeatures;
            return this;
        }

        public Builder<A, R> setMethodKey(int methodKey) {
            this.methodKey = methodKey;
            return this;
        }

        /**
         * A missing run call is not rejected here, unlike Play services, which throws at build;
         * features, auto-resolve and method key are stored but never read.
         */
        public TaskApiCall<A, R> build() {
            return new TaskApiCall<>(this);
        }
    }
}
