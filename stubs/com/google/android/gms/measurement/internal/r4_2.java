package com.google.android.gms.measurement.internal;

import android.os.Bundle;
import android.os.Parcel;

import app.measurement.MeasurementServiceStub;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Play services' measurement service, whose analytics engine is not rebuilt here: it keeps per package
 * what it is given (events, user properties, conditional user properties, default event parameters, app info,
 * session start, instance id) and answers the queries from it. A null origin or name in a query matches any; the
 * queries' boolean flags are taken and not used.
 */
public final class r4_2 extends MeasurementServiceStub {

  private static final class App {
    final List<v_2> events = new ArrayList<>();
    final Map<String, t9_2> properties = new LinkedHashMap<>();
    final Map<String, d_2> conditional = new LinkedHashMap<>();
    Bundle defaults = new Bundle();
    String instanceId;
    ca_2 info;
    long sessionStart;
  }

  /**
   * Held only in memory for this process, whereas Play services' measurement service keeps app
   * data in a database, so everything here is gone once the process ends.
   */
  private final Map<String, App> apps = new HashMap<>();

  private App app(String packageName) {
    return apps.computeIfAbsent(packageName, key -> new App());
  }

  private static v_2 withDefaults(v_2 event, App app, String origin) {
    Bundle params = new Bundle(app.defaults);
    if (event.params != null) {
      params.putAll(event.params);
    }
    return new v_2(event.name, params, origin);
  }

  private static boolean matches(String filter, String value) {
    return filter == null || filter.equals(value);
  }

  private static List<t9_2> properties(App app, String origin, String name) {
    List<t9_2> found = new ArrayList<>();
    for (t9_2 property : app.properties.values()) {
      if (matches(origin, property.origin) && matches(name, property.name)) {
        found.add(property);
      }
    }
    return found;
  }

  private static List<d_2> conditional(App app, String origin, String name) {
    List<d_2> found = new ArrayList<>();
    for (d_2 property : app.conditional.values()) {
      if (matches(origin, property.origin) && matches(name, property.property.name)) {
        found.add(property);
      }
    }
    return found;
  }

  @Override
  public synchronized byte[] fetchEventBytes(v_2 event, String packageName) {
    Parcel parcel = Parcel.obtain();
    try {
      withDefaults(event, app(packageName), event.origin).writeToParcel(parcel, 0);
      return parcel.marshall();
    } finally {
      parcel.recycle();
    }
  }

  @Override
  public synchronized void logEvent(v_2 event, ca_2 appInfo) {
    App app = app(appInfo.packageName);
    app.events.add(withDefaults(event, app, event.origin));
  }

  @Override
  public synchronized void logTimedEvent(long timestamp, String eventName, String fromScreenName,
      String toScreenName) {
    Bundle params = new Bundle();
    params.putLong("timestamp", timestamp);
    params.putString("from", fromScreenName);
    params.putString("to", toScreenName);
    app(null).events.add(new v_2(eventName, params, null));
  }

  @Override
  public synchronized void setAppAttributes(ca_2 appInfo) {
    app(appInfo.packageName).info = appInfo;
  }

  @Override
  public synchronized void beginSession(ca_2 appInfo) {
    app(appInfo.packageName).sessionStart = System.currentTimeMillis();
  }

  @Override
  public synchronized String getAppInstanceId(ca_2 appInfo) {
    App app = app(appInfo.packageName);
    if (app.instanceId == null) {
      // A random UUID kept only in memory, so each new process hands out a new id, where Play
      // services keeps the id stored.
      app.instanceId = UUID.randomUUID().toString();
    }
    return app.instanceId;
  }

  @Override
  public synchronized void setDefaultEventParameters(Bundle parameters, ca_2 appInfo) {
    app(appInfo.packageName).defaults = parameters == null ? new Bundle() : new Bundle(parameters);
  }

  @Override
  public synchronized void setConditionalUserProperty(d_2 property, ca_2 appInfo) {
    app(appInfo.packageName).conditional.put(property.property.name, property);
  }

  @Override
  public synchronized void resetAppData(ca_2 appInfo) {
    App fresh = new App();
    fresh.info = app(appInfo.packageName).info;
    apps.put(appInfo.packageName, fresh);
  }

  @Override
  public synchronized void deleteAppData(ca_2 appInfo) {
    apps.remove(appInfo.packageName);
  }

  @Override
  public synchronized void clearConditionalUserProperty(d_2 property) {
    app(property.packageName).conditional.remove(property.property.name);
  }

  @Override
  public synchronized void logEventWithOrigin(v_2 event, String packageName, String origin) {
    App app = app(packageName);
    app.events.add(withDefaults(event, app, origin));
  }

  @Override
  public synchronized void setUserProperty(t9_2 userProperty, ca_2 appInfo) {
    Map<String, t9_2> properties = app(appInfo.packageName).properties;
    if (userProperty.value == null) {
      properties.remove(userProperty.name);
    } else {
      properties.put(userProperty.name, userProperty);
    }
  }

  @Override
  public synchronized List getUserPropertiesForApp(String origin, String name, boolean flag, ca_2 appInfo) {
    return properties(app(appInfo.packageName), origin, name);
  }

  @Override
  public synchronized List getConditionalUserProperties(String origin, String name, ca_2 appInfo) {
    return conditional(app(appInfo.packageName), origin, name);
  }

  @Override
  public synchronized List getConditionalProperties(String packageName, String origin, String name) {
    return conditional(app(packageName), origin, name);
  }

  @Override
  public synchronized List getUserPropertiesByName(String packageName, String origin, String name, boolean flag) {
    return properties(app(packageName), origin, name);
  }

  @Override
  public synchronized List fetchUserProperties(ca_2 appInfo, boolean flag) {
    return properties(app(appInfo.packageName), null, null);
  }
}
