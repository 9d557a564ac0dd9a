package com.google.android.gms.common.api.internal;

import api.ApiClient;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for Play services' manager of client connections: it keeps the ApiClients that have
 * connected their client since the last sign-out, and {@link #a} reports a sign-out, after which it
 * forgets them; each registers again when it next connects.
 */
public final class c_2 {

    private static final Set<ApiClient<?>> connectedClients = new LinkedHashSet<>();

    private c_2() {
    }

    public static synchronized void register(ApiClient<?> client) {
        connectedClients.add(client);
    }

    public static synchronized Set<ApiClient<?>> getConnectedClients() {
        return new LinkedHashSet<>(connectedClients);
    }

    public static synchronized void a() {
        connectedClients.clear();
    }
}
