package com.google.android.gms.internal.measurement;

import java.util.concurrent.Callable;

/** Stand-in for Play services' named function: a name and the call that gives its value. */
public final class bg_2 implements Callable<Object> {
  public final String name;
  private final Callable<?> function;

  public bg_2(String name, Callable<?> function) {
    this.name = name;
    this.function = function;
  }

  @Override
  public Object call() throws Exception {
    return function.call();
  }
}
