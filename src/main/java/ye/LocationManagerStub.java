/*
 * Looks up, through RefStaticMethod and by name, the static asInterface that takes an IBinder on
 * the nested Stub class, written with $ as a nested class's binary name requires.
 */
package ye;

import android.os.IBinder;

import mirror.RefStaticMethod;

/** Hidden members of android.location.ILocationManager.Stub. */
public final class LocationManagerStub {

    /** Turns the location service's binder into its ILocationManager; null where the platform lacks it. */
    public static RefStaticMethod asInterface =
            RefStaticMethod.of("android.location.ILocationManager$Stub", "asInterface", IBinder.class);

    private LocationManagerStub() {
    }
}
