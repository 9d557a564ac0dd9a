/*
 * Binder interface for the measurement service. MeasurementServiceStub maps each transaction code
 * to one of these methods, so every signature here must match the order in which the stub reads
 * arguments. Each call may throw RemoteException. The List results are raw and are written with
 * writeTypedList, so their elements must be Parcelable.
 */
package app.measurement;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.ca_2;
import com.google.android.gms.measurement.internal.d_2;
import com.google.android.gms.measurement.internal.t9_2;
import com.google.android.gms.measurement.internal.v_2;

import java.util.List;

public interface MeasurementService extends IInterface {

  /**
   * Code 9; the returned array is written with writeByteArray.
   */
  byte[] fetchEventBytes(v_2 event, String packageName) throws RemoteException;

  /**
   * Code 1.
   */
  void logEvent(v_2 event, ca_2 appInfo) throws RemoteException;

  /**
   * Code 10; arrives as one long followed by three strings.
   */
  void logTimedEvent(long timestamp, String eventName, String fromScreenName, String toScreenName)
      throws RemoteException;

  void setAppAttributes(ca_2 appInfo) throws RemoteException;

  void beginSession(ca_2 appInfo) throws RemoteException;

  /**
   * Code 11; the result is written with writeString.
   */
  String getAppInstanceId(ca_2 appInfo) throws RemoteException;

  void setDefaultEventParameters(Bundle parameters, ca_2 appInfo) throws RemoteException;

  void setConditionalUserProperty(d_2 property, ca_2 appInfo) throws RemoteException;

  void resetAppData(ca_2 appInfo) throws RemoteException;

  void deleteAppData(ca_2 appInfo) throws RemoteException;

  /**
   * Code 13; takes no app info, unlike the setter at code 12.
   */
  void clearConditionalUserProperty(d_2 property) throws RemoteException;

  void logEventWithOrigin(v_2 event, String packageName, String origin)
      throws RemoteException;

  void setUserProperty(t9_2 userProperty, ca_2 appInfo)
      throws RemoteException;

  /**
   * Code 14; the stub reads the two strings and the flag before the app info.
   */
  List getUserPropertiesForApp(String origin, String name, boolean flag, ca_2 appInfo)
      throws RemoteException;

  List getConditionalUserProperties(String origin, String name, ca_2 appInfo)
      throws RemoteException;

  List getConditionalProperties(String packageName, String origin, String name)
      throws RemoteException;

  List getUserPropertiesByName(String packageName, String origin, String name, boolean flag)
      throws RemoteException;

  /**
   * Code 7; the app info comes before the flag, the reverse of code 14.
   */
  List fetchUserProperties(ca_2 appInfo, boolean flag)
      throws RemoteException;
}
