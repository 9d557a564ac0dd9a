/*
 * Resolves hidden LocationManager members by reflection once, at class load. The outer holder
 * keeps the service field of LocationManager itself. The nested holder keeps the
 * GnssStatusTransport class and its package-name field. All holders are static, and the private
 * constructors leave both classes without instances.
 */
package ye;

import mirror.RefClass;
import mirror.RefField;

/** Hidden members of android.location.LocationManager. */
public final class ServiceManagerFields {

    /** The ILocationManager the LocationManager calls; null where the platform lacks it. */
    public static RefField<Object> mService = RefField.of("android.location.LocationManager", "mService");

    private ServiceManagerFields() {
    }

    /** The GNSS status listener a LocationManager hands the service, with the package it names. */
    public static final class ClientFields {

        private static final String NAME = "android.location.LocationManager$GnssStatusTransport";

        public static Class<?> TYPE = RefClass.of(NAME);

        public static RefField<String> mPackageName = RefField.of(NAME, "mPackageName");

        private ClientFields() {
        }
    }
}
