/*
 * An entity of kind place, used to pass floor plan places by id.
 */
package net.lanranor.model;

public class Place extends Entity {

    public Place() {
        super("place");
    }
}
