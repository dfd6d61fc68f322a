/*
 * An entity of kind interaction whose own CREATOR brings it back from a parcel as an Interaction,
 * as PersonListFragment expects when it reads its argument.
 */
package net.lanranor.model;

import android.os.Parcel;

public class Interaction extends Entity {

    public Interaction() {
        super("interaction");
    }

    private Interaction(Parcel in) {
        super(in);
    }

    public static final Creator<Interaction> CREATOR = new Creator<Interaction>() {
        public Interaction createFromParcel(Parcel in) {
            return new Interaction(in);
        }

        public Interaction[] newArray(int size) {
            return new Interaction[size];
        }
    };
}
