/*
 * Server-side dispatcher for MeasurementService. z0 receives a transaction code and a data Parcel,
 * reads the arguments in the exact order the caller wrote them, calls q0_2.c on the data, invokes
 * the matching abstract method, then writes a no-exception header followed by any result into the
 * reply. Subclasses supply the method bodies.
 */
package app.measurement;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.p0_2;
import com.google.android.gms.internal.measurement.q0_2;
import com.google.android.gms.measurement.internal.ca_2;
import com.google.android.gms.measurement.internal.d_2;
import com.google.android.gms.measurement.internal.t9_2;
import com.google.android.gms.measurement.internal.v_2;

import java.util.List;

import obfuse.NPStringFog;

public abstract class MeasurementServiceStub extends p0_2 implements MeasurementService {

  public MeasurementServiceStub() {
    // Passes one fixed string to the p0_2 constructor.
    super(NPStringFog.decode(""));
  }

  /**
   * Returns true for the handled codes 1, 2, 4 to 7 and 9 to 20; codes 3, 8 and any other value
   * reach the default branch. A Parcel is read sequentially, so reading a case's arguments out of
   * order would give the wrong values. writeNoException always comes before the result, so the
   * caller reads the header first. An exception from the implementation leaves z0 before any reply
   * is written.
   */
  @Override
  protected final boolean z0(int method, Parcel data, Parcel reply, int flags)
      throws RemoteException {
    switch (method) {
      // Event first, then app info.
      case 1:
        final v_2 event =
            (v_2) q0_2.a(data, v_2.CREATOR);
          final ca_2 eventAppInfo = (ca_2) q0_2.a(
              data, ca_2.CREATOR);
        q0_2.c(data);
          logEvent(event, eventAppInfo);
          reply.writeNoException();
        break;
      case 2:
          final t9_2 userProperty = (t9_2) q0_2.a(
              data, t9_2.CREATOR);
          final ca_2 appInfo = (ca_2) q0_2.a(
              data, ca_2.CREATOR);
        q0_2.c(data);
          setUserProperty(userProperty, appInfo);
          reply.writeNoException();
        break;
      // App info is the only argument.
      case 4:
          final ca_2 resetAppInfo = (ca_2)q0_2.a(data, ca_2.CREATOR);
        q0_2.c(data);
          resetAppData(resetAppInfo);
          reply.writeNoException();
        break;
      // The two strings are read directly with readString, not through q0_2.a.
      case 5:
        v_2 originEvent = (v_2)q0_2.a(data, v_2.CREATOR);
        String originPackageName = data.readString();
        String origin = data.readString();
        q0_2.c(data);
        logEventWithOrigin(originEvent, originPackageName, origin);
        reply.writeNoException();
        break;
      case 6:
        final ca_2 deleteAppInfo = (ca_2)q0_2.a(data, ca_2.CREATOR);
        q0_2.c(data);
        deleteAppData(deleteAppInfo);
        reply.writeNoException();
        break;
      // App info comes first and the flag second, read with q0_2.f.
      case 7:
          final ca_2 fetchAppInfo = (ca_2)q0_2.a(data, ca_2.CREATOR);
          final boolean fetchFlag = q0_2.f(data);
        q0_2.c(data);
          final List userPropertiesList = fetchUserProperties(fetchAppInfo, fetchFlag);
          reply.writeNoException();
          reply.writeTypedList(userPropertiesList);
        break;
      // The reply carries the byte array after the header.
      case 9:
          final v_2 bytesEvent = (v_2)q0_2.a(data, v_2.CREATOR);
          final String bytesPackageName = data.readString();
        q0_2.c(data);
          final byte[] eventBytes = fetchEventBytes(bytesEvent, bytesPackageName);
          reply.writeNoException();
          reply.writeByteArray(eventBytes);
        break;
      // One long and then three strings, all read directly from the Parcel.
      case 10:
        long timestamp = data.readLong();
        String eventName = data.readString();
        String fromScreenName = data.readString();
        String toScreenName = data.readString();
        q0_2.c(data);
        logTimedEvent(timestamp, eventName, fromScreenName, toScreenName);
        reply.writeNoException();
        break;
      // The reply carries the instance id string.
      case 11:
        final ca_2 instanceAppInfo =
            (ca_2) q0_2.a(data, ca_2.CREATOR);
        q0_2.c(data);
          final String appInstanceId = getAppInstanceId(instanceAppInfo);
          reply.writeNoException();
          reply.writeString(appInstanceId);
        break;
      // Conditional property first, then app info.
      case 12:
        final d_2 conditionalProperty = (d_2)q0_2.a(data, d_2.CREATOR);
        final ca_2 conditionalAppInfo = (ca_2)q0_2.a(data, ca_2.CREATOR);
        q0_2.c(data);
        setConditionalUserProperty(conditionalProperty, conditionalAppInfo);
        reply.writeNoException();
        break;
      // Only the property is read; no app info is sent for this code.
      case 13:
        final d_2 clearedProperty = (d_2)q0_2.a(data, d_2.CREATOR);
        q0_2.c(data);
        clearConditionalUserProperty(clearedProperty);
        reply.writeNoException();
        break;
      // Here the two strings and the flag come before the app info, the reverse of code 7.
      case 14:
          final String appPropertiesOrigin = data.readString();
          final String appPropertiesName = data.readString();
          final boolean appPropertiesFlag = q0_2.f(data);
          final ca_2 appPropertiesAppInfo = (ca_2)
              q0_2.a(data, ca_2.CREATOR);
        q0_2.c(data);
          final List appProperties = getUserPropertiesForApp(
              appPropertiesOrigin, appPropertiesName, appPropertiesFlag, appPropertiesAppInfo);
          reply.writeNoException();
          reply.writeTypedList(appProperties);
        break;
      // Package name, origin and name, then the flag; no app info is read.
      case 15:
        String userPropertiesPackageName = data.readString();
        String userPropertiesOrigin = data.readString();
        String userPropertiesName = data.readString();
        boolean userPropertiesFlag = q0_2.f(data);
        q0_2.c(data);
        List userPropertiesByName =
            getUserPropertiesByName(userPropertiesPackageName, userPropertiesOrigin, userPropertiesName, userPropertiesFlag);
        reply.writeNoException();
        reply.writeTypedList(userPropertiesByName);
        break;
      // Two strings, then app info; the list is written back as a typed list.
      case 16:
          final String conditionalOrigin = data.readString();
          final String conditionalName = data.readString();
          final ca_2 conditionalPropertiesAppInfo =
            (ca_2) q0_2.a(data, ca_2.CREATOR);
        q0_2.c(data);
          final List conditionalPropertiesValueList = getConditionalUserProperties(
              conditionalOrigin, conditionalName, conditionalPropertiesAppInfo);
          reply.writeNoException();
          reply.writeTypedList(conditionalPropertiesValueList);
        break;
      // Three strings only; the caller passes no app info.
      case 17:
          final String propertiesPackageName = data.readString();
          final String propertiesOrigin = data.readString();
          final String propertiesName = data.readString();
        q0_2.c(data);
          final List propertiesByNameList =
              getConditionalProperties(
                      propertiesPackageName, propertiesOrigin, propertiesName);
          reply.writeNoException();
          reply.writeTypedList(propertiesByNameList);
        break;
      // App info only; no result beyond the header.
      case 18:
          final ca_2 attributesAppInfo = (ca_2)
              q0_2.a(data, ca_2.CREATOR);
        q0_2.c(data);
          setAppAttributes(attributesAppInfo);
          reply.writeNoException();
        break;
      // The parameters bundle is read with Bundle.CREATOR before the app info.
      case 19:
          final Bundle parameters = (Bundle)q0_2.a(data, Bundle.CREATOR);
          final ca_2 info = (ca_2) q0_2.a(
              data, ca_2.CREATOR);
        q0_2.c(data);
          setDefaultEventParameters(
              parameters, info);
          reply.writeNoException();
        break;
      // App info only.
      case 20:
        final ca_2 sessionAppInfo = (ca_2)
            q0_2.a(
                data, ca_2.CREATOR);
        q0_2.c(data);
        beginSession(sessionAppInfo);
        reply.writeNoException();
        break;
      // Returning false reports the code as not handled.
      default:
          return false;
    }
      // Reached after every handled case's break.
      return true;
  }
}
