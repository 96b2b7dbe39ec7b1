// Stand-in for Firebase Remote Config's old API, not served here: the members that the app calls.
package com.google.firebase.remoteconfig;

public class FirebaseRemoteConfigSettings {

    private boolean developerModeEnabled;

    public boolean isDeveloperModeEnabled() {
        return developerModeEnabled;
    }
}
