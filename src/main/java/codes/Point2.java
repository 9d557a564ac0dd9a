package codes;

import obfuse.NPStringFog;

/**
 * Encapsulates a point that has a x and y.
 */
public final class Point2 {
    /**
     * Creates a point at x, y.
     */
    public Point2(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * @return The y coordinate of the point
     */
    public int getY() {
        return y;
    }

    /**
     * The x co ordinate of a point
     */
    private int x;
    /**
     * @return The x coordinate of the point
     */
    public int getX() {
        return x;
    }

    /**
     * The y co ordinate or a point
     */
    private int y;

    /**
     * Checks equality of current object x,y to some other object x, y
     *
     * @param other Another object
     * @return {@code true} if both objects have same coordinates else {@code false}
     */
    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Point2)) return false;
        Point2 that = (Point2) other;
        return this.x == that.x && this.y == that.y;

    }

    @Override
    public int hashCode() {
        return x * 32713 + y;
    }


    @Override
    public String toString() {
        return x + NPStringFog.decode("") + y;
    }
}
