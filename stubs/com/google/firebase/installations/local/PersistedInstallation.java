// Stand-in for Firebase Installations: PersistedInstallation, only its registration states.
package com.google.firebase.installations.local;

public final class PersistedInstallation {
    public enum RegistrationStatus {
        ATTEMPT_MIGRATION,
        NOT_GENERATED,
        UNREGISTERED,
        REGISTERED,
        REGISTER_ERROR
    }

    private PersistedInstallation() {
    }
}
