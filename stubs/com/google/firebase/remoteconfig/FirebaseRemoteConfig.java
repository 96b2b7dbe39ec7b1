// Stand-in for Firebase Remote Config's old API, not served here: the members that the app calls.
// Its server side is SERVER_VALUES, empty unless a run or a test fills it.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Copies SERVER_VALUES on fetch into an already completed Task, unlike Firebase, which fetches
 * over the network.
 */
public class FirebaseRemoteConfig {

    public static final Map<String, String> SERVER_VALUES = new HashMap<>();

    private static FirebaseRemoteConfig instance;

    private final Context context;
    private final FirebaseRemoteConfigInfo info = new FirebaseRemoteConfigInfo();
    private final Map<String, String> defaults = new HashMap<>();
    private Map<String, String> active = new HashMap<>();
    private Map<String, String> fetched;

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
    }

    // One instance per application.
    public static synchronized FirebaseRemoteConfig getInstance() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (instance == null || instance.context != app) {
                instance = new FirebaseRemoteConfig((Context) app);
            }
            return instance;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    // A defaultsMap of entries, each a key and a value.
    public void setDefaults(int resourceId) {
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String key = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && parser.getName().equals("key")) {
                    key = parser.nextText();
                } else if (event == XmlPullParser.START_TAG && parser.getName().equals("value")) {
                    defaults.put(key, parser.nextText());
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }

    public FirebaseRemoteConfigInfo getInfo() {
        return info;
    }

    // Always asks the server: the cache expiration is not kept to.
    public Task<Void> fetch(long cacheExpirationSeconds) {
        fetched = new HashMap<>(SERVER_VALUES);
        return Tasks.forResult(null);
    }

    public boolean activateFetched() {
        if (fetched == null) {
            return false;
        }
        // After one fetch this keeps returning true, unlike Firebase, which returns false when the
        // fetched values are already active.
        active = fetched;
        return true;
    }

    public boolean getBoolean(String key) {
        // Only "true" in any case gives true, unlike Firebase, which also accepts "1", "yes" and
        // "on".
        return Boolean.parseBoolean(getString(key));
    }

    public long getLong(String key) {
        String value = getString(key);
        return value.isEmpty() ? 0 : Long.parseLong(value);
    }

    public String getString(String key) {
        String value = active.containsKey(key) ? active.get(key) : defaults.get(key);
        return value == null ? "" : value;
    }
}
