package dynamic;

import android.os.IBinder;

/**
 * Stand-in for Play services' object wrapper implementation: holds an object in this process.
 */
public final class ObjectWrapper<T> extends IObjectWrapper.Stub {
  private final T wrapped;

  private ObjectWrapper(T wrapped) {
    this.wrapped = wrapped;
  }

  public static <T> IObjectWrapper wrap(T object) {
    return new ObjectWrapper<>(object);
  }

  /** The object held by a wrapper of this process; a wrapper from elsewhere can't be unwrapped. */
  public static <T> T unwrap(IObjectWrapper wrapper) {
    if (wrapper == null) {
      return null;
    }
    IBinder binder = wrapper.asBinder();
    if (binder instanceof ObjectWrapper) {
      return ((ObjectWrapper<T>) binder).wrapped;
    }
    // This stub throws at once, where Play services first tries to read the wrapped field of a
    // foreign wrapper by reflection.
    throw new IllegalArgumentException("Not a wrapper of this process: " + binder);
  }
}
