/*
 * Holds the process-wide state that other code reads through static calls: the running instance,
 * two theme colours, the current event slug and one analytics tracker per event slug. onCreate
 * must run first, since getAppEventSlug and getEventSlugWithUnifiedLogin read resources through
 * sInstance, and getCurrentEventSlug does too while no slug is set. The current event falls back
 * to the app's own slug from resources until a screen sets one. Trackers are made on first request
 * and all share the same provider list.
 */
package net.lanranor;

import android.app.Application;
import android.support.v4.content.ContextCompat;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lanranor.analytics.AnalyticsProvider;
import net.lanranor.analytics.AnalyticsTracker;
import net.lanranor.analytics.LogAnalyticsProvider;

public class AppgradeApplication extends Application {

    public static int mainColor;
    public static int mainTextColor;

    private static AppgradeApplication sInstance;
    private static String sCurrentEventSlug;

    /**
     * The one list handed to every tracker that getTracker makes.
     */
    private final List<AnalyticsProvider> mProviders = Collections.singletonList(new LogAnalyticsProvider());
    private final Map<String, AnalyticsTracker> mTrackers = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        sCurrentEventSlug = null;
        mainColor = ContextCompat.getColor(this, R.color.main_color);
        mainTextColor = ContextCompat.getColor(this, R.color.main_text_color);
    }

    public static AppgradeApplication getInstance() {
        return sInstance;
    }

    public static String getAppEventSlug() {
        return sInstance.getString(R.string.app_event_slug);
    }

    public static String getCurrentEventSlug() {
        // With nothing set this returns app_event_slug; after setCurrentEventSlug("x") it returns
        // "x" until set back to null.
        return sCurrentEventSlug != null ? sCurrentEventSlug : getAppEventSlug();
    }

    public static void setCurrentEventSlug(String eventSlug) {
        sCurrentEventSlug = eventSlug;
    }

    public static String getEventSlugWithUnifiedLogin() {
        return sInstance.getResources().getBoolean(R.bool.unified_login) ? getAppEventSlug() : getCurrentEventSlug();
    }

    /**
     * Synchronized so two threads asking for the same slug at once get the same tracker rather
     * than two.
     */
    public synchronized AnalyticsTracker getTracker(String eventSlug) {
        AnalyticsTracker tracker = mTrackers.get(eventSlug);
        if (tracker == null) {
            tracker = new AnalyticsTracker(mProviders, eventSlug);
            mTrackers.put(eventSlug, tracker);
        }
        return tracker;
    }
}
