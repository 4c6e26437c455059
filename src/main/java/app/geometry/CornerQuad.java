package app.geometry;

import android.graphics.Point;

/** The four corners of a detected check, in view pixels; (0,0) means not found. */
public class CornerQuad {
    public Point topLeft = new Point(0, 0);
    public Point topRight = new Point(0, 0);
    public Point bottomLeft = new Point(0, 0);
    public Point bottomRight = new Point(0, 0);

    /** The angle at vertex between the lines to a and to b, in degrees from 0 to 180. */
    public static double angle(Point vertex, Point a, Point b) {
        double ax = a.x - vertex.x, ay = a.y - vertex.y, bx = b.x - vertex.x, by = b.y - vertex.y;
        double lengths = Math.hypot(ax, ay) * Math.hypot(bx, by);
        if (lengths == 0) return 0;
        double cos = Math.max(-1, Math.min(1, (ax * bx + ay * by) / lengths));
        return Math.toDegrees(Math.acos(cos));
    }
}
