package common.ui.summary;

import java.util.prefs.Preferences;

/**
 * Settings a user picks, such as the order of the summary, kept in the java.util.prefs user node
 * of this package so that they are still there at the next start.
 */

public class AppPreferences {

    private static Preferences getNode() {
        return Preferences.userNodeForPackage(AppPreferences.class);
    }

    public static int getInt(String key, int def) {
        return getNode().getInt(key, def);
    }

    public static void setInt(String key, int value) {
        getNode().putInt(key, value);
    }
}
