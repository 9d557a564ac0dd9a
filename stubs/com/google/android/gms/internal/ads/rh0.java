package com.google.android.gms.internal.ads;

import android.content.Context;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Play services' ad module loader. No ad module ships here: a module is a binder that
 * the host installs under its name; loading one that is absent throws {@link qh0}.
 */
public final class rh0 {
  private static final Map<String, IBinder> modules = new HashMap<>();

  private rh0() {}

  /** Turns a module's binder into its interface. */
  public interface Factory<T> {
    T v9(IBinder binder);
  }

  /** Installs (or with null removes) a module. */
  public static synchronized void install(String name, IBinder module) {
    if (module == null) {
      modules.remove(name);
    } else {
      modules.put(name, module);
    }
  }

  public static <T> T b(Context context, String name, Factory<T> factory) throws qh0 {
    IBinder module;
    synchronized (rh0.class) {
      module = modules.get(name);
    }
    if (module == null) {
      throw new qh0("Ad module not available: " + name);
    }
    return factory.v9(module);
  }
}
