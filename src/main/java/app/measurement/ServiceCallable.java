/*
 * Callable that wraps a service and a package name. Each call builds a new l4_2 from both values
 * and returns it inside a new bg_2 together with a fixed name.
 */
package app.measurement;

import com.google.android.gms.internal.measurement.bg_2;
import com.google.android.gms.measurement.internal.l4_2;
import com.google.android.gms.measurement.internal.r4_2;

import java.util.concurrent.Callable;

import obfuse.NPStringFog;

public final class ServiceCallable implements Callable {

  public final r4_2 service;
  public final String packageName;

  public ServiceCallable(r4_2 service, String packageName) {
    this.service = service;
    this.packageName = packageName;
  }

  /**
   * Builds new objects on every call; no result is cached between calls.
   */
  @Override
  public final Object call() {
    l4_2 bridge = new l4_2(service, packageName);
    String name = NPStringFog.decode("");
    return new bg_2(name, bridge);
  }
}
