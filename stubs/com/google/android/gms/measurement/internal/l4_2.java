package com.google.android.gms.measurement.internal;

import java.util.List;
import java.util.concurrent.Callable;

/** Stand-in for Play services' service bridge: asks the measurement service for one package's user properties. */
public final class l4_2 implements Callable<List> {
  private final r4_2 service;
  private final String packageName;

  public l4_2(r4_2 service, String packageName) {
    this.service = service;
    this.packageName = packageName;
  }

  @Override
  public List call() {
    return service.getUserPropertiesByName(packageName, null, null, false);
  }
}
