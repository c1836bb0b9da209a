/*
 * Common base for payload types, giving each instance its own Bundle of extras.
 */
package media;

import android.os.Bundle;

public abstract class BasePayload {
    public static final int DEFAULT_TYPE = 0;
    public Bundle extras = new Bundle();
}
