/*
 * Keeps the signed-in user in one private preferences file behind static reads and writes. A user
 * counts as signed in once an email is stored, whatever the id, and save writes id, team, name and
 * email together. Interest categories are kept per event under a key built from the event slug.
 * Every call needs the application instance to exist.
 */
package net.lanranor.model;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.Set;

import net.lanranor.AppgradeApplication;

/** The signed-in user, kept in SharedPreferences: the stand-in for the platform's sign-in service. */
public class User {

    private static SharedPreferences preferences() {
        return AppgradeApplication.getInstance().getSharedPreferences("user", Context.MODE_PRIVATE);
    }

    public static boolean isLoggedIn() {
        return preferences().contains("email");
    }

    public static long getTeamId() {
        return preferences().getLong("team", 0);
    }

    public static String getName() {
        return preferences().getString("name", "");
    }

    public static String getEmail() {
        return preferences().getString("email", "");
    }

    public static void save(long id, long teamId, String name, String email) {
        preferences().edit().putLong("id", id).putLong("team", teamId).putString("name", name)
                .putString("email", email).apply();
    }

    public static Set<String> getCategories(String eventSlug) {
        // For event x the key is categories_x; with nothing stored the result is empty.
        return preferences().getStringSet("categories_" + eventSlug, Collections.<String>emptySet());
    }

    public static void setCategories(String eventSlug, Set<String> categoryIds) {
        preferences().edit().putStringSet("categories_" + eventSlug, categoryIds).apply();
    }
}
