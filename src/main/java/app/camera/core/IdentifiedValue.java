/*
 * Abstract type whose subclasses supply a name, an int priority and a tag.
 */
package app.camera.core;

public abstract class IdentifiedValue {
    public abstract String getName();

    public abstract int getPriority();

    public abstract String getTag();
}
