package net.lanranor.database;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import net.lanranor.AppgradeApplication;
import net.lanranor.model.Entity;

/**
 * The data that the app syncs from the event platform, one table per kind.
 */
public class AppgradeDatabase extends SQLiteOpenHelper {

    private static final String[] KINDS = {"company", "entry", "lead", "mail", "ongoing", "product", "subevent",
            "place", "login_option_category"};

    private static AppgradeDatabase sInstance;

    private final Context mContext;

    private AppgradeDatabase(Context context) {
        super(context, "appgrade.db", null, 1);
        mContext = context;
    }

    public static synchronized AppgradeDatabase getInstance() {
        if (sInstance == null || sInstance.mContext != AppgradeApplication.getInstance()) {
            sInstance = new AppgradeDatabase(AppgradeApplication.getInstance());
        }
        return sInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String kind : KINDS) {
            db.execSQL("CREATE TABLE " + kind + " (_id INTEGER, event_slug TEXT, name TEXT)");
        }
        db.execSQL("CREATE TABLE person (_id INTEGER, event_slug TEXT, name TEXT, email TEXT, type TEXT, team INTEGER)");
        db.execSQL("CREATE TABLE webview (_id INTEGER, event_slug TEXT, name TEXT, mode TEXT, info TEXT)");
        db.execSQL("CREATE TABLE interaction_person (interaction_id INTEGER, person_id INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor retrievePersonByEmail(String email) {
        return getReadableDatabase().rawQuery("SELECT * FROM person WHERE email = ?", new String[]{email});
    }

    public Cursor retrievePersonById(long id, String eventSlug) {
        return getReadableDatabase().rawQuery("SELECT * FROM person WHERE _id = ? AND event_slug = ?",
                new String[]{String.valueOf(id), eventSlug});
    }

    /**
     * Names of the persons of this type that the interaction links to.
     */
    public Cursor retrieveInteractionPersons(long interactionId, String type, String eventSlug) {
        return getReadableDatabase().rawQuery("SELECT p.name FROM person p JOIN interaction_person i ON i.person_id = p._id"
                        + " WHERE i.interaction_id = ? AND p.type = ? AND p.event_slug = ? ORDER BY p.name",
                new String[]{String.valueOf(interactionId), type, eventSlug});
    }

    public Cursor retrieveLoginOptionCategories(String eventSlug) {
        return getReadableDatabase().rawQuery("SELECT _id, name FROM login_option_category WHERE event_slug = ?",
                new String[]{eventSlug});
    }

    /**
     * The row of this kind as an Entity, or null when there is none.
     */
    public Entity retrieveEntity(String kind, long id, String eventSlug) {
        Cursor c = getReadableDatabase().rawQuery("SELECT name FROM " + kind + " WHERE _id = ? AND event_slug = ?",
                new String[]{String.valueOf(id), eventSlug});
        Entity entity = null;
        if (c.moveToFirst()) {
            entity = new Entity(kind);
            entity.setId(id);
            entity.setName(c.getString(0));
        }
        c.close();
        return entity;
    }

    public boolean hasEntityById(String kind, long id, String eventSlug) {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), kind, "_id = ? AND event_slug = ?",
                new String[]{String.valueOf(id), eventSlug}) > 0;
    }

    public boolean hasEntityByIdWithUnifiedLogin(String kind, long id, String eventSlug) {
        return hasEntityById(kind, id, eventSlug)
                || hasEntityById(kind, id, AppgradeApplication.getEventSlugWithUnifiedLogin());
    }

    public boolean hasLoginOptionCategories(String eventSlug) {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), "login_option_category", "event_slug = ?",
                new String[]{eventSlug}) > 0;
    }
}
