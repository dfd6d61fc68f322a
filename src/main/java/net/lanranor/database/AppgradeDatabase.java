/*
 * Keeps the synced event data in one SQLite file at schema version 1 and answers the app's lookups
 * with queries whose values are bound as arguments. Every table except interaction_person has an
 * event_slug column, and each lookup except retrievePersonByEmail filters on it. The instance is a
 * process singleton built on the application instance and rebuilt if that instance changes.
 * Methods returning a Cursor leave closing it to the caller, while retrieveEntity closes its own.
 */
package net.lanranor.database;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.lanranor.AppgradeApplication;
import net.lanranor.model.Entity;

/** The data that the app syncs from the event platform, a table per kind. */
public class AppgradeDatabase extends SQLiteOpenHelper {

    /**
     * Kinds with only id, event and name columns; onCreate makes a table of each name, and
     * retrieveEntity reads the name column of any of them, or of person.
     */
    private static final String[] KINDS = {"company", "entry", "lead", "mail", "ongoing", "product", "subevent",
            "place", "login_option_category"};

    private static AppgradeDatabase sInstance;

    private final Context mContext;

    private AppgradeDatabase(Context context) {
        super(context, "appgrade.db", null, 1);
        mContext = context;
    }

    public static synchronized AppgradeDatabase getInstance() {
        // Also rebuilt when the application instance differs from the one this was built with, so
        // it follows the current one.
        if (sInstance == null || sInstance.mContext != AppgradeApplication.getInstance()) {
            sInstance = new AppgradeDatabase(AppgradeApplication.getInstance());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String kind : KINDS) {
            // Ids are not keys here: the same _id can appear under several event slugs, which is
            // why lookups pass both.
            db.execSQL("CREATE TABLE " + kind + " (_id INTEGER, event_slug TEXT, name TEXT)");
        }
        db.execSQL("CREATE TABLE person (_id INTEGER, event_slug TEXT, name TEXT, email TEXT, type TEXT, team INTEGER)");
        db.execSQL("CREATE TABLE webview (_id INTEGER, event_slug TEXT, name TEXT, mode TEXT, info TEXT)");
        // Links interactions to persons many to many; having no event column, it relies on the
        // person side for event filtering.
        db.execSQL("CREATE TABLE interaction_person (interaction_id INTEGER, person_id INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor query(String sql, String... args) {
        // rawQuery binds args to the ? placeholders in order.
        return getReadableDatabase().rawQuery(sql, args);
    }

    public Cursor retrievePersonByEmail(String email) {
        // Matches across all events; FormRegisterFragment takes the first row's id and team.
        return query("SELECT * FROM person WHERE email = ?", email);
    }

    public Cursor retrievePersonById(long id, String eventSlug) {
        return query("SELECT * FROM person WHERE _id = ? AND event_slug = ?", String.valueOf(id), eventSlug);
    }

    public Cursor retrieveInteractionPersons(long interactionId, String type, String eventSlug) {
        // Column 0 of each row is the person's name.
        return query("SELECT p.name FROM person p JOIN interaction_person i ON i.person_id = p._id"
                + " WHERE i.interaction_id = ? AND p.type = ? AND p.event_slug = ? ORDER BY p.name",
                String.valueOf(interactionId), type, eventSlug);
    }

    public Cursor retrieveLoginOptionCategories(String eventSlug) {
        return query("SELECT _id, name FROM login_option_category WHERE event_slug = ?", eventSlug);
    }

    /** The row of a kind, or null. */
    public Entity retrieveEntity(String kind, long id, String eventSlug) {
        // kind is joined into the SQL as a table name, because placeholders cannot stand for
        // tables, so it must be one of the names created in onCreate.
        Cursor c = query("SELECT name FROM " + kind + " WHERE _id = ? AND event_slug = ?", String.valueOf(id), eventSlug);
        Entity entity = null;
        // Only the first matching row is read; with none, null is returned.
        if (c.moveToFirst()) {
            entity = new Entity(kind);
            entity.setId(id);
            entity.setName(c.getString(0));
        }
        c.close();
        return entity;
    }

    public boolean hasEntityById(String kind, long id, String eventSlug) {
        // Counts matching rows without fetching them.
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), kind, "_id = ? AND event_slug = ?",
                new String[]{String.valueOf(id), eventSlug}) > 0;
    }

    public boolean hasEntityByIdWithUnifiedLogin(String kind, long id, String eventSlug) {
        // True if the row exists under the given event or else under the unified-login slug, which
        // is the app's own slug when unified_login is on and the current event otherwise.
        return hasEntityById(kind, id, eventSlug)
                || hasEntityById(kind, id, AppgradeApplication.getEventSlugWithUnifiedLogin());
    }

    public boolean hasLoginOptionCategories(String eventSlug) {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), "login_option_category", "event_slug = ?",
                new String[]{eventSlug}) > 0;
    }
}
