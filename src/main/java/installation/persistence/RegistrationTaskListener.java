/*
 * Completes a TaskCompletionSource with entry.a once an update carries an UNREGISTERED, REGISTERED
 * or REGISTER_ERROR status, and then returns true. Other statuses return false, and errors are
 * ignored with false.
 */
package installation.persistence;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.installations.local.PersistedInstallation;

import gb.a_2;

public final class RegistrationTaskListener implements StateListener {
  public final TaskCompletionSource completionSource;

  public RegistrationTaskListener(TaskCompletionSource completionSource) {
    this.completionSource = completionSource;
  }

  @Override
  public final boolean onError(Exception exception) {
    return false;
  }

  @Override
  public final boolean onStateUpdate(a_2 entry) {
    PersistedInstallation.RegistrationStatus status = entry.b;
    boolean unregistered = status == PersistedInstallation.RegistrationStatus.UNREGISTERED;
    boolean registered = status == PersistedInstallation.RegistrationStatus.REGISTERED;
    boolean error = status == PersistedInstallation.RegistrationStatus.REGISTER_ERROR;

    if (!unregistered && !registered && !error) {
      return false;
    }
    // trySetResult returns false instead of throwing when the task is already complete, so
    // repeated updates do no harm.
    completionSource.trySetResult(entry.a);
    return true;
  }
}
