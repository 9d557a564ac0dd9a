/*
 * Abstract AdLoaderBuilder base on il, passing an empty string to its constructor.
 */
package ads.bridge;

import com.google.android.gms.internal.ads.il;

/**
 * Binder base of a local ad loader builder.
 */
public abstract class LoaderBuilderStub extends il implements AdLoaderBuilder {
    public LoaderBuilderStub() {
        super("");
    }
}
