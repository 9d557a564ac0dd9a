package ads;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import ads.bridge.RemoteAdapterResponse;
import ads.bridge.RemoteResponseInfo;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResponseInfoTest {
  private static ResponseInfo wrap(boolean failing) {
    Bundle bundle = new Bundle();
    bundle.putString("key", "value");
    RemoteAdapterResponse response = new RemoteAdapterResponse("com.example.Adapter", 40L, "loaded", bundle);
    return ResponseInfo.wrap(new RemoteResponseInfo() {
      public String getMediationAdapterClassName() { return "com.example.Adapter"; }
      public String getResponseId() { return "response-1"; }
      public List getAdapterResponses() throws RemoteException {
        if (failing) {
          throw new RemoteException("gone");
        }
        return Arrays.asList(response, null);
      }
      public RemoteAdapterResponse getLoadedAdapter() { return response; }
      public Bundle getResponseExtras() {
        Bundle extras = new Bundle();
        extras.putBundle("nested", bundle);
        extras.putStringArray("list", new String[] {"a", "b"});
        return extras;
      }
      public IBinder asBinder() { return null; }
    });
  }

  private static List listed(ResponseInfo info) throws Exception {
    Field responses = ResponseInfo.class.getDeclaredField("adapterResponses");
    responses.setAccessible(true);
    return (List) responses.get(info);
  }

  @Test
  public void wrapListsAdaptersAndRendersJson() throws Exception {
    ResponseInfo info = wrap(false);
    assertEquals("response-1", info.getResponseId());
    // Every key of the response is a hidden string (""), so the extras, put last, stand under it.
    JSONObject extras = info.toJson().getJSONObject("");
    assertEquals("value", extras.getJSONObject("nested").getString("key"));
    assertEquals("b", extras.getJSONArray("list").getString(1));
    assertTrue(info.toString().contains("\"nested\""));

    assertEquals("the null response is left out", 1, listed(info).size());
    JSONObject adapter = ((AdapterResponse) listed(info).get(0)).toJson();
    assertEquals("com.example.Adapter", adapter.getString("Adapter"));
    assertEquals(40L, adapter.getLong("Latency"));
    assertEquals("value", adapter.getJSONObject("Credentials").getString("key"));
  }

  @Test
  public void failingServiceAndMissingInfo() throws Exception {
    assertTrue(listed(wrap(true)).isEmpty());
    assertNull(ResponseInfo.wrapOrNull(null));
    assertNull(ResponseInfo.wrap(null).getResponseId());
    assertNotNull(ResponseInfo.wrap(null).getResponseExtras());
  }
}
