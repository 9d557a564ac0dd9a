/*
 * A Binder that carries the core and stub versions and package names of a virtual process, all
 * fixed when it is created.
 */
package app.callback;

import android.os.Binder;

/**
 * The binder of a started virtual process: it keeps the versions and packages of the core and the stub
 * that started it.
 */
public class VirtualProcessService extends Binder {

    public final int coreVersion;
    public final int stubVersion;
    public final String stubPkg;
    public final String corePkg;

    /**
     * The constructor is private, so initialize is the only way to create one. All four fields are
     * final and never change afterwards.
     */
    private VirtualProcessService(int coreVersion, int stubVersion, String stubPkg, String corePkg) {
        this.coreVersion = coreVersion;
        this.stubVersion = stubVersion;
        this.stubPkg = stubPkg;
        this.corePkg = corePkg;
    }

    public static VirtualProcessService initialize(int coreVersion, int stubVersion, String stubPkg, String corePkg) {
        return new VirtualProcessService(coreVersion, stubVersion, stubPkg, corePkg);
    }
}
