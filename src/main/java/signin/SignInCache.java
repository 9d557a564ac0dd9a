/*
 * Process-wide cache of the signed-in user, kept in one private SharedPreferences file: the user
 * id under one key, and the account and options JSON under keys built from that id. One lock
 * guards creation of the single instance, and another serialises every read, write and clear.
 */
package signin;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;

import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import checks.Preconditions;

import obfuse.NPStringFog;

import org.json.JSONException;

public class SignInCache {
  private static final Lock instanceLock = new ReentrantLock();
  private static SignInCache instance;
  private final Lock prefsLock = new ReentrantLock();
  private final SharedPreferences preferences;

  SignInCache(Context context) {
    this.preferences = context.getSharedPreferences(NPStringFog.decode(""), Context.MODE_PRIVATE);
  }

  /**
   * The first caller's application context fixes the preferences file for the life of the process;
   * contexts passed later are ignored.
   */
  public static SignInCache getInstance(Context context) {
    Preconditions.checkNotNull(context);
    instanceLock.lock();
    try {
      if (instance == null) {
        instance = new SignInCache(context.getApplicationContext());
      }
      return instance;
    } finally {
      instanceLock.unlock();
    }
  }

  protected final String readString(String key) {
    this.prefsLock.lock();
    try {
      return this.preferences.getString(key, null);
    } finally {
      this.prefsLock.unlock();
    }
  }

  protected final void writeString(String key, String value) {
    this.prefsLock.lock();
    try {
      // apply updates the in-memory map at once and writes to disk asynchronously, so a following
      // readString already sees the new value.
      this.preferences.edit().putString(key, value).apply();
    } finally {
      this.prefsLock.unlock();
    }
  }

  private static final String buildKey(String prefix, String tokenId) {
    // String.valueOf makes a null id append as the text null instead of throwing.
    int length = String.valueOf(tokenId).length();
    return new StringBuilder(prefix.length() + 1 + length).append(prefix).append(NPStringFog.decode("")).append(tokenId).toString();
  }

  public GoogleSignInAccount getSavedAccount() {
    String userId = readString(NPStringFog.decode(""));
    // A null or empty stored id means no user is saved, so null is returned without looking up the
    // account; unparseable JSON also yields null.
    boolean empty = TextUtils.isEmpty(userId);
    GoogleSignInAccount savedAccount = null;
    if (!empty) {
      String account = readString(buildKey(NPStringFog.decode(""), userId));
      if (account != null) {
        try {
          savedAccount = GoogleSignInAccount.J(account);
        } catch (JSONException e) {
        }
      }
    }

    return savedAccount;
  }

  public GoogleSignInOptions getSavedOptions() {
    String userId = readString(NPStringFog.decode(""));
    boolean empty = TextUtils.isEmpty(userId);
    GoogleSignInOptions gsiOptions = null;
    if (!empty) {
      String options = readString(buildKey(NPStringFog.decode(""), userId));
      if (options != null) {
        try {
          gsiOptions = GoogleSignInOptions.H(options);
        } catch (JSONException jSONException) {
        }
      }
    }

    return gsiOptions;
  }

  public String getSavedUserId() {
    return readString(NPStringFog.decode(""));
  }

  public void clear() {
    this.prefsLock.lock();
    try {
      this.preferences.edit().clear().apply();
    } finally {
      this.prefsLock.unlock();
    }
  }

  public void saveAccountAndOptions(GoogleSignInAccount account, GoogleSignInOptions options) {
    Preconditions.checkNotNull(account);
    Preconditions.checkNotNull(options);
    // The id is written first and the two JSON entries after it, each with its own apply, so a
    // reader in between can find the id but no account and get null.
    String userId = account.K();
    writeString(NPStringFog.decode(""), userId);
    Preconditions.checkNotNull(account);
    Preconditions.checkNotNull(options);
    String accountId = account.K();
    writeString(buildKey(NPStringFog.decode(""), accountId), account.M());
    writeString(buildKey(NPStringFog.decode(""), accountId), options.M());
  }
}
