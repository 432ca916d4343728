/*
 * Wraps one lazily created CacheStore and keeps flags in it: a first-launch flag that reports true
 * only once, and a privacy-policy flag that can be set or cleared.
 */
package app.common;

import cache.CacheStore;

/**
 * App配置属性
 */
public class AppPrefs {

    public static CacheStore prefs;

    public static void resetPrivacyPolicy() {
        getPrefs().putBoolean("privacy_policy_v2", false);
    }

    /**
     * Builds the store on the first call and returns that same instance afterwards.
     */
    public static CacheStore getPrefs() {
        if (prefs == null) {
            prefs = new CacheStore("wqb_guide");
        }
        return prefs;
    }

    /**
     * When the key is absent, the default true is returned and false is stored at once, so every
     * later call on the same store returns false.
     */
    public static boolean checkFirstLaunch() {
        boolean result = getPrefs().getBoolean("first_launch_v7", true);
        if (result) {
            getPrefs().putBoolean("first_launch_v7", false);
        }
        return result;
    }

    public static boolean isPrivacyPolicyAccepted() {
        return getPrefs().getBoolean("privacy_policy_v2", false);
    }

    public static void acceptPrivacyPolicy() {
        getPrefs().putBoolean("privacy_policy_v2", true);
    }
}
