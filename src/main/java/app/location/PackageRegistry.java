/*
 * Keeps each client once, in first-seen order: register adds it with a null target and never
 * clears an existing one, while attach sets or replaces the target, so attach(c, t) then
 * register(c) leaves c mapped to t.
 */
package app.location;

import java.util.LinkedHashMap;
import java.util.Map;

/** Records the clients (status listeners) the location hook has passed on, with what each is attached to. */
public final class PackageRegistry {

    static final Map<Object, Object> clients = new LinkedHashMap<>();

    private PackageRegistry() {
    }

    public static synchronized void register(Object client) {
        if (!clients.containsKey(client)) {
            clients.put(client, null);
        }
    }

    public static synchronized void attach(Object client, Object target) {
        clients.put(client, target);
    }
}
