/*
 * Plain holder of a start point and an end point.
 */
package app.liveness;

import android.graphics.Point;

public final class PointPair {
    public Point startPoint;
    public Point endPoint;
}
