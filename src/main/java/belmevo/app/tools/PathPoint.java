/*
 * Point on an animated path whose type tells BezierEvaluator how to reach it from the previous
 * point: STANDARD jumps, LINEAR moves in a straight line and BEZIER follows a cubic curve.
 */
package belmevo.app.tools;

public class PathPoint {
    public static final int STANDARD = 0;
    public static final int LINEAR = 1;
    public static final int BEZIER = 2;

    public float x;
    public float y;
    int mType;
    /**
     * Control points for the BEZIER case; they start at 0.
     */
    float controlX1;
    float controlY1;
    float controlX2;
    float controlY2;

    private PathPoint(int type, float x, float y) {

        mType = type;
        this.x = x;
        this.y = y;

    }

    /**
     * 直线段（用于起始点
     *
     * @param x
     * @param y
     * @return PathPoint对象
     */
    public static PathPoint point(float x, float y) {
        return new PathPoint(STANDARD, x, y);
    }

    /**
     * 折现（线性）
     *
     * @param x
     * @param y
     * @return PathPoint对象
     */
    public static PathPoint linear(float x, float y) {

        return new PathPoint(LINEAR, x, y);
    }

}
