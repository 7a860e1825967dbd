/*
 * Records points in call order, each made by a PathPoint factory; getPoints returns the live list,
 * so points added after the call still appear in it.
 */
package belmevo.app.tools;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the points of an animation path for BezierEvaluator: moveTo starts it, lineTo adds a
 * straight segment from the previous point.
 */
public class PathBuilder {
    private List<PathPoint> points = new ArrayList<PathPoint>();

    public void moveTo(float x, float y) {
        points.add(PathPoint.point(x, y));
    }

    public void lineTo(float x, float y) {
        points.add(PathPoint.linear(x, y));
    }

    public List<PathPoint> getPoints() {
        return points;
    }
}
