package dynamic;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Stand-in for Play services' object wrapper: an object handed through a binder interface as an
 * opaque binder. {@link ObjectWrapper} wraps and unwraps.
 */
public interface IObjectWrapper extends IInterface {
  String DESCRIPTOR = "dynamic.IObjectWrapper";

  abstract class Stub extends Binder implements IObjectWrapper {
    protected Stub() {
      attachInterface(this, DESCRIPTOR);
    }

    @Override
    public IBinder asBinder() {
      return this;
    }

    /** The wrapper behind a binder: the local one, else a handle on the remote binder. */
    public static IObjectWrapper fromBinder(IBinder binder) {
      if (binder == null) {
        return null;
      }
      IInterface local = binder.queryLocalInterface(DESCRIPTOR);
      return local instanceof IObjectWrapper ? (IObjectWrapper) local : () -> binder;
    }
  }
}
