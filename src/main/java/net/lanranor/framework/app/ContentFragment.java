/*
 * Base of content screens. In onCreate each fragment starts on the current event, which subclasses
 * may then replace from their arguments, and on every resume it records its page view against that
 * event. Subclasses opt in by returning a PageView from getPageView; null, or
 * setShouldTrack(false), records nothing.
 */
package net.lanranor.framework.app;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import net.lanranor.AppgradeApplication;
import net.lanranor.analytics.events.PageView;
import net.lanranor.model.Entity;
import net.lanranor.util.AnalyticsKt;

public class ContentFragment extends Fragment {

    protected Entity mEntity;
    protected String mEventSlug;
    private boolean mShouldTrack = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses that read an event from arguments must do so after calling super, or this
        // overwrites it.
        mEventSlug = AppgradeApplication.getCurrentEventSlug();
    }

    @Override
    public void onResume() {
        super.onResume();
        registerPageView();
    }

    public BaseActivity getBaseActivity() {
        return (BaseActivity) getActivity();
    }

    public PageView getPageView() {
        return null;
    }

    public void setShouldTrack(boolean shouldTrack) {
        mShouldTrack = shouldTrack;
    }

    public boolean canTrack(PageView pageView) {
        return mShouldTrack && pageView != null;
    }

    public void registerPageView() {
        PageView pageView = getPageView();
        if (canTrack(pageView)) {
            AnalyticsKt.recordAnalyticsEvent(pageView, mEventSlug);
        }
    }
}
