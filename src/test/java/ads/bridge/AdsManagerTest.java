/*
 * Checks AdsManager initialization, both through an installed ad module and through the fallback
 * when none is installed. The first test builds a module binder whose creator returns a proxy
 * settings service. That service records each call, keeps the initialization listener it is given
 * and passes two adapter states back to it on initialize. Before each test the singleton is
 * cleared by reflection, and after each the module is removed, so tests never share a manager or a
 * module.
 */
package ads.bridge;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Binder;
import android.os.IInterface;
import android.os.Looper;

import com.google.android.gms.internal.ads.d20;
import com.google.android.gms.internal.ads.j20;
import com.google.android.gms.internal.ads.rh0;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import initialization.AdapterState;
import initialization.AdapterStatus;
import initialization.InitializationStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private final List<String> serviceCalls = new ArrayList<>();
  private final List<InitializationStatus> heard = new ArrayList<>();

  @Before
  public void newManager() throws Exception {
    // Sets the private static manager field to null, so getInstance builds a fresh manager for
    // each test.
    Field manager = AdsManager.class.getDeclaredField("manager");
    manager.setAccessible(true);
    manager.set(null, null);
  }

  @After
  public void removeModule() {
    // Installs null for the module so the next test starts without one.
    rh0.install(RemoteCreator.MODULE, null);
  }

  @Test
  public void initializeThroughModuleReportsEachAdapter() {
    // The ad module's settings service reports two adapters when initialized.
    List<d20> states = Arrays.asList(new d20("first", true, 12, "ok"), new d20("second", false, 0, "timeout"));
    // A one-element array lets the lambda keep the listener it is handed, so initialize can pass
    // the states back within the same call. That is why heard fills without idling the looper.
    j20[] listener = new j20[1];
    Object service = Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {AdService.class}, (p, method, args) -> {
      serviceCalls.add(method.getName());
      if (method.getName().equals("setInitializationListener")) {
        listener[0] = (j20) args[0];
      } else if (method.getName().equals("initialize")) {
        listener[0].V6(states);
      }
      // getInitializationStates answers the same list. Every other call returns null, which suits
      // the void methods.
      return method.getName().equals("getInitializationStates") ? states : null;
    });
    Binder module = new Binder();
    // The binder carries the AdsCreator proxy as its local interface. The proxy answers
    // createMediationAdapter with the service and everything else with null.
    module.attachInterface((IInterface) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] {AdsCreator.class},
        (p, method, args) -> method.getName().equals("createMediationAdapter") ? service : null), "");
    rh0.install(RemoteCreator.MODULE, module);

    AdsManager manager = AdsManager.getInstance();
    manager.initialize(context, "app", heard::add);
    // containsAll checks only which calls happened, not their order.
    assertTrue(serviceCalls.containsAll(Arrays.asList("setInitializationListener", "setAdapterCreator", "initialize")));
    assertEquals(1, heard.size());
    // The first adapter comes back READY with description ok and latency 12, and the second comes
    // back NOT_READY.
    AdapterStatus first = heard.get(0).getAdapterStatusMap().get("first");
    assertEquals(AdapterState.READY, first.getInitializationState());
    assertEquals("ok", first.getDescription());
    assertEquals(12, first.getLatency());
    assertEquals(AdapterState.NOT_READY, heard.get(0).getAdapterStatusMap().get("second").getInitializationState());

    manager.initialize(context, "app", heard::add);
    assertEquals("a call after completion answers at once", 2, heard.size());
    // The stored status still lists both adapters, and setAppId reaches the service as
    // setAppIdentifier.
    assertEquals(2, manager.getInitializationStatus().getAdapterStatusMap().size());
    manager.setAppId("other");
    assertTrue(serviceCalls.contains("setAppIdentifier"));
  }

  @Test
  public void withoutModuleFallbackCompletesAndQueuesCallsWhileRunning() {
    AdsManager manager = AdsManager.getInstance();
    // Without a module, both initialize calls wait. Neither callback runs until the main looper is
    // idled, and then both get a status with no adapters.
    manager.initialize(context, "app", heard::add);
    manager.initialize(context, "app", heard::add);
    assertEquals(0, heard.size());
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(2, heard.size());
    assertTrue(heard.get(1).getAdapterStatusMap().isEmpty());
  }

  @Test
  public void needsContextAndStartedService() {
    AdsManager manager = AdsManager.getInstance();
    // Before initialize, reading the status or setting the app id throws IllegalStateException. A
    // null context throws IllegalArgumentException.
    assertThrows(IllegalStateException.class, manager::getInitializationStatus);
    assertThrows(IllegalStateException.class, () -> manager.setAppId("app"));
    assertThrows(IllegalArgumentException.class, () -> manager.initialize(null, "app", null));
  }
}
