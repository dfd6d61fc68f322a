package net.lanranor.model;

import android.database.Cursor;

import net.lanranor.database.AppgradeDatabase;

/** A custom web item: its info is an HTML page in mode "html", else a URL. */
public class WebView extends Entity {

    private String mode;
    private String info;

    public WebView() {
        super("webview");
    }

    public String getMode() {
        return mode;
    }

    public String getInfo() {
        return info;
    }

    /** An id with no row gives an empty item. */
    public static WebView retrieveData(long id, String eventSlug) {
        WebView webView = new WebView();
        Cursor c = AppgradeDatabase.getInstance().query("SELECT name, mode, info FROM webview WHERE _id = ? AND event_slug = ?",
                String.valueOf(id), eventSlug);
        if (c.moveToFirst()) {
            webView.id = id;
            webView.name = c.getString(0);
            webView.mode = c.getString(1);
            webView.info = c.getString(2);
        }
        c.close();
        return webView;
    }
}
