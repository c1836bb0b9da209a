// Stand-in for Firebase Installations: PersistedInstallationEntry (R8 name gb.a_2), the stored
// installation state.
package gb;

import com.google.firebase.installations.local.PersistedInstallation;

public final class a_2 {
    // firebase installation id
    public String a;
    public PersistedInstallation.RegistrationStatus b;
    // auth token
    public String c;
    // refresh token
    public String d;
    // token lifetime, in seconds
    public long e;
    // token creation time, in seconds
    public long f;
}
