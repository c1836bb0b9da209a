/*
 * Judges whether an installation entry's token needs refreshing. It works through one shared
 * instance, which getInstance() creates lazily together with ModuleHolder.instance.
 */
package installation.persistence;

import android.text.TextUtils;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import gb.a_2;

public final class FidTokenValidator {

  /**
   * Matches a whole string made of A followed by exactly 38 word characters or hyphens, 39
   * characters in all.
   */
  public static final Pattern FID_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");
  public static final long EXPIRY_SECONDS = TimeUnit.HOURS.toSeconds(1L);
  public static FidTokenValidator instance;

  public final ModuleHolder store;

  public FidTokenValidator(ModuleHolder store) {
    this.store = store;
  }

  public static FidTokenValidator getInstance() {
    if (ModuleHolder.instance == null) {
      ModuleHolder.instance = new ModuleHolder(13);
    }

    ModuleHolder localStore = ModuleHolder.instance;
    if (instance == null) {
      instance = new FidTokenValidator(localStore);
    }
    return instance;
  }

  public final boolean isExpired(a_2 entry) {
    // An empty or null entry.c counts as expired.
    if (TextUtils.isEmpty(entry.c)) {
      return true;
    }
    // Example: 1000 plus 3600 gives 4600. With now at 1000 the check is 4600 < 4600, which is
    // false, and at 1001 it turns true.
    long expiresAt = entry.f + entry.e;
    this.store.getClass();
    long nowSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());

    /*
     * Check if the token is about to expire in the next hour.
     */
    return expiresAt < nowSeconds + EXPIRY_SECONDS;
  }
}
