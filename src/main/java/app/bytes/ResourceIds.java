/*
 * Re-exports the anchorId view id from the app's R class as a public constant.
 */
package app.bytes;

import com.welrovex.chaos.R;

public final class ResourceIds {

  public static final int anchorId = R.id.anchorId;
}
