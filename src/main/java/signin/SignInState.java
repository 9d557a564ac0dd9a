package signin;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import parcel.ParcelWriter;
import parcel.ParcelableBase;

/**
 * Parcelable holding a version code, a sign in state and extras.
 */
public class SignInState extends ParcelableBase {
  public static final Parcelable.Creator<SignInState> CREATOR = new SignInStateCreator();

  /**
   * The version of this class.
   */
  final int versionCode;

  /**
   * The sign in state.
   */
  private int state;

  /**
   * Extra values.
   */
  private Bundle extras;

  SignInState(int versionCode, int state, Bundle extras) {
    this.versionCode = versionCode;
    this.state = state;
    this.extras = extras;
  }

  @Override
  public final void writeToParcel(Parcel out, int flags) {
    int start = ParcelWriter.begin(out);
    ParcelWriter.writeInt(out, 1, versionCode);
    ParcelWriter.writeInt(out, 2, getState());
    ParcelWriter.writeBundle(out, 3, extras, false);
    ParcelWriter.finish(out, start);
  }

  /**
   * Returns the sign in state.
   */
  public int getState() {
    return state;
  }
}
