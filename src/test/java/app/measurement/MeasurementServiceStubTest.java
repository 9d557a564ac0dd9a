/*
 * Drives MeasurementServiceStub, through its r4_2 implementation, with raw binder transactions
 * shaped as a remote proxy would send them. Each data parcel starts with an interface token
 * followed by typed arguments. Replies are checked with readException before their payload is
 * read. The tests cover user properties, conditional properties queried by origin and name,
 * default event parameters, reset, and rejection of malformed calls.
 */
package app.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.measurement.internal.ca_2;
import com.google.android.gms.measurement.internal.d_2;
import com.google.android.gms.measurement.internal.r4_2;
import com.google.android.gms.measurement.internal.t9_2;
import com.google.android.gms.measurement.internal.v_2;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MeasurementServiceStubTest {
  /**
   * JUnit builds a new test object per method, so each test starts with an empty service.
   */
  private final MeasurementServiceStub service = new r4_2();
  private final ca_2 app = new ca_2("com.example.game");

  private interface Args {
    void write(Parcel data);
  }

  private Parcel data(String token, Args args) {
    Parcel data = Parcel.obtain();
    data.writeInterfaceToken(token);
    args.write(data);
    // Rewinds so the stub reads from the token onward.
    data.setDataPosition(0);
    return data;
  }

  // As a proxy calls it; the interface descriptor is a hidden string, "" here.
  private Parcel call(int code, Args args) throws RemoteException {
    return call("", code, args);
  }

  private Parcel call(String token, int code, Args args) throws RemoteException {
    Parcel reply = Parcel.obtain();
    // The stub must report the code as handled. readException then rethrows any exception the stub
    // wrote into the reply.
    assertTrue(service.asBinder().transact(code, data(token, args), reply, 0));
    reply.setDataPosition(0);
    reply.readException();
    return reply;
  }

  private List<t9_2> properties(Parcel reply) {
    return reply.createTypedArrayList(t9_2.CREATOR);
  }

  @Test
  public void userPropertySetOverBinderIsFetchedBack() throws Exception {
    // Code 2 stores the property for the app. Code 7, with the app and an int 1, returns it.
    call(2, d -> { d.writeTypedObject(new t9_2("level", "7", "app"), 0); d.writeTypedObject(app, 0); });

    List<t9_2> fetched = properties(call(7, d -> { d.writeTypedObject(app, 0); d.writeInt(1); }));
    assertEquals(1, fetched.size());
    assertEquals("7", fetched.get(0).value);
  }

  @Test
  public void conditionalPropertiesAreQueriedByOriginAndNameAndCleared() throws Exception {
    d_2 fromApp = new d_2(app.packageName, "app", new t9_2("level", "7", "app"));
    d_2 fromAuto = new d_2(app.packageName, "auto", new t9_2("first_open", "1", "auto"));
    for (d_2 property : new d_2[] {fromApp, fromAuto}) {
      // Code 12 stores each conditional property for the app.
      call(12, d -> { d.writeTypedObject(property, 0); d.writeTypedObject(app, 0); });
    }

    // Code 16 with origin "auto" and a null name returns only the auto-origin entry.
    List<d_2> byOrigin = call(16, d -> { d.writeString("auto"); d.writeString(null); d.writeTypedObject(app, 0); })
        .createTypedArrayList(d_2.CREATOR);
    assertEquals(1, byOrigin.size());
    assertEquals("first_open", byOrigin.get(0).property.name);

    // Code 13 removes fromApp. Code 17 by package, with null origin and name, then finds only the
    // auto entry left.
    call(13, d -> d.writeTypedObject(fromApp, 0));
    List<d_2> left = call(17, d -> { d.writeString(app.packageName); d.writeString(null); d.writeString(null); })
        .createTypedArrayList(d_2.CREATOR);
    assertEquals(1, left.size());
    assertEquals("auto", left.get(0).origin);
  }

  @Test
  public void defaultParametersFillEventsWithoutOverridingTheirOwn() throws Exception {
    Bundle defaults = new Bundle();
    defaults.putString("currency", "EUR");
    defaults.putLong("value", 1);
    // Code 19 sets default parameters. Code 9 returns the processed event marshalled to bytes,
    // which are unmarshalled below.
    call(19, d -> { d.writeTypedObject(defaults, 0); d.writeTypedObject(app, 0); });

    Bundle own = new Bundle();
    own.putLong("value", 5);
    byte[] bytes = call(9, d -> { d.writeTypedObject(new v_2("purchase", own, "app"), 0); d.writeString(app.packageName); })
        .createByteArray();
    Parcel parcel = Parcel.obtain();
    parcel.unmarshall(bytes, 0, bytes.length);
    parcel.setDataPosition(0);
    v_2 event = v_2.CREATOR.createFromParcel(parcel);
    assertEquals("EUR", event.params.getString("currency"));
    // The missing currency is filled from the defaults, while the event's own value 5 beats the
    // default 1.
    assertEquals(5, event.params.getLong("value"));
  }

  @Test
  public void resetGivesANewInstanceIdAndDropsUserProperties() throws Exception {
    Args appOnly = d -> d.writeTypedObject(app, 0);
    String before = call(11, appOnly).readString();
    // Code 11 returns the same instance id on repeated calls until a reset.
    assertEquals(before, call(11, appOnly).readString());
    call(2, d -> { d.writeTypedObject(new t9_2("level", "7", "app"), 0); d.writeTypedObject(app, 0); });

    // Code 4 resets: the id changes, and code 14 then lists no user properties.
    call(4, appOnly);
    assertNotEquals(before, call(11, appOnly).readString());
    assertTrue(properties(call(14, d -> { d.writeString(null); d.writeString(null); d.writeInt(0); d.writeTypedObject(app, 0); })).isEmpty());
  }

  @Test
  public void transactionsOutsideTheInterfaceAreRefused() throws Exception {
    Args appOnly = d -> d.writeTypedObject(app, 0);
    // Code 3 is unknown, so transact returns false. A wrong token raises SecurityException. A
    // trailing int after the arguments raises BadParcelableException, so the stub rejects unread
    // data.
    assertFalse(service.asBinder().transact(3, data("", appOnly), Parcel.obtain(), 0));
    assertThrows(SecurityException.class, () -> call("other", 11, appOnly));
    assertThrows(BadParcelableException.class, () -> call(11, d -> { appOnly.write(d); d.writeInt(1); }));
  }
}
