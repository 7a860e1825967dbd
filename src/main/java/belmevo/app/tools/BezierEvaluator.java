/*
 * Computes an animated position between two PathPoints, letting the end point's type choose the
 * curve for that segment.
 */
package belmevo.app.tools;

public class BezierEvaluator implements com.nineoldandroids.animation.TypeEvaluator<PathPoint> {
    @Override
    public PathPoint evaluate(float t, PathPoint startValue, PathPoint endValue) {
        float x = 0, y = 0;
        if (endValue.mType == PathPoint.BEZIER) {
            float u = 1 - t;
            // Cubic Bézier with u = 1 - t: at t = 0.5 the start, the two control points and the
            // end weigh 0.125, 0.375, 0.375 and 0.125.
            x = u * u * u * startValue.x +
                    3 * u * u * t * endValue.controlX1 +
                    3 * u * t * t * endValue.controlX2 +
                    t * t * t * endValue.x;
            y = u * u * u * startValue.y +
                    3 * u * u * t * endValue.controlY1 +
                    3 * u * t * t * endValue.controlY2 +
                    t * t * t * endValue.y;
        } else if (endValue.mType == PathPoint.LINEAR) {

            x = startValue.x + (endValue.x - startValue.x) * t;
            y = startValue.y + (endValue.y - startValue.y) * t;
        } else {
            // STANDARD and any other type jump straight to the end point.
            x = endValue.x;
            y = endValue.y;
        }

        return PathPoint.point(x, y);
    }
}
