/*
 * Base model of a stored row: its numeric id, its kind name and its display name, passable between
 * screens as a Parcelable. writeToParcel and the Parcel constructor must keep the same order of
 * id, kind and name, or the fields come back swapped.
 */
package net.lanranor.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Entity implements Parcelable {

    protected long id;
    protected String entity;
    protected String name;

    public Entity(String entity) {
        this.entity = entity;
    }

    protected Entity(Parcel in) {
        id = in.readLong();
        entity = in.readString();
        name = in.readString();
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getEntity() {
        return entity;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(entity);
        dest.writeString(name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds a plain Entity; a subclass needs its own CREATOR to come back as itself.
     */
    public static final Creator<Entity> CREATOR = new Creator<Entity>() {
        public Entity createFromParcel(Parcel in) {
            return new Entity(in);
        }

        public Entity[] newArray(int size) {
            return new Entity[size];
        }
    };
}
