package models;

/**
 * A two-dimensional vector of a particle's location, velocity, acceleration or of a force.
 */
public final class Vector {
    public float x;
    public float y;

    public Vector(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void add(Vector other) {
        x += other.x;
        y += other.y;
    }

    public void set(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
