/*
 * An ArcMotion that produces curved transition paths between two points. It keeps its own copies
 * of the minimum horizontal, minimum vertical and maximum angles, each with its half-angle
 * tangent. Every setter stores the angle and precomputes the tangent through toTangent, and
 * getPath reads only the tangents. getPath picks a control point, limits how far it bulges from
 * the chord midpoint using those tangents, then emits a single cubic curve.
 */
package tr.com.pelrino.fta.mhrs.util;

import android.content.Context;
import android.graphics.Path;
import android.transition.ArcMotion;
import android.util.AttributeSet;

public class GravityArcMotion extends ArcMotion {
    private static final float DEFAULT_MAX_ANGLE_DEGREES = 70;
    /**
     * Tangent of half the default 70 degree maximum, the same value toTangent(70) computes, so the
     * default works without a setter call.
     */
    private static final float DEFAULT_MAX_TANGENT = (float) Math.tan(Math.toRadians(DEFAULT_MAX_ANGLE_DEGREES / 2));

    private float mMinimumHorizontalAngle = 0;
    private float mMinimumVerticalAngle = 0;

    private float mMaximumAngle = DEFAULT_MAX_ANGLE_DEGREES;
    private float mMinimumHorizontalTangent = 0;
    private float mMinimumVerticalTangent = 0;
    private float mMaximumTangent = DEFAULT_MAX_TANGENT;

    public GravityArcMotion() {
    }

    public GravityArcMotion(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setMinimumHorizontalAngle(float angleInDegrees) {
        mMinimumHorizontalAngle = angleInDegrees;
        mMinimumHorizontalTangent = toTangent(angleInDegrees);
    }

    @Override
    public float getMinimumHorizontalAngle() {
        return mMinimumHorizontalAngle;
    }

    @Override
    public void setMinimumVerticalAngle(float angleInDegrees) {
        mMinimumVerticalAngle = angleInDegrees;
        mMinimumVerticalTangent = toTangent(angleInDegrees);
    }

    @Override
    public float getMinimumVerticalAngle() {
        return mMinimumVerticalAngle;
    }

    @Override
    public void setMaximumAngle(float angleInDegrees) {
        mMaximumAngle = angleInDegrees;
        mMaximumTangent = toTangent(angleInDegrees);
    }

    @Override
    public float getMaximumAngle() {
        return mMaximumAngle;
    }

    /**
     * Rejects arcs outside 0 to 90 degrees and returns tan(arc/2); for example, 90 gives tan 45° =
     * 1 and 0 gives 0.
     */
    private static float toTangent(float arcInDegrees) {
        if (arcInDegrees < 0 || arcInDegrees > 90) {
            throw new IllegalArgumentException("Arc must be between 0 and 90 degrees");
        }
        return (float) Math.tan(Math.toRadians(arcInDegrees / 2));
    }

    @Override
    public Path getPath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);

        float ex;
        float ey;

        // A purely horizontal or vertical move is handled separately, which avoids dividing by a
        // zero deltaY or deltaX below. The control point sits at the midpoint, offset by the
        // minimum tangent times half the length. With the default zero minimums the path is a
        // straight line.
        if (startY == endY) {
            ex = (endX + startX) / 2;
            ey = startY + mMinimumHorizontalTangent * Math.abs(endX - startX) / 2;
        } else if (startX == endX) {
            ex = startX + mMinimumVerticalTangent * Math.abs(endY - startY) / 2;
            ey = (endY + startY) / 2;
        } else {
            float deltaX = endX - startX;
            // deltaY is an absolute distance, while deltaX keeps its sign and so decides on which
            // side of endX the horizontal candidate falls.
            float deltaY = Math.max(startY, endY) - Math.min(startY, endY);
            float h2 = deltaX * deltaX + deltaY * deltaY;

            float cx = (startX + endX) / 2;
            float cy = (startY + endY) / 2;
            // Squared distances are compared throughout: midPointDistance is the squared
            // half-chord (h2/4), and the angle limits become squared-tangent factors.
            float midPointDistance = h2 * .25f;

            float sx;
            float sy;
            float minimumArcDistance;
            // For start (0,0) and end (4,2), deltaX 4 dominates and h2 = 20, so the candidate is
            // (4 + 20/8, 2) = (6.5, 2), level with the end point.
            if (Math.abs(deltaX) < Math.abs(deltaY)) {
                sx = endX;
                sy = (float) (endY + (h2 / ((deltaY * 2))));
                minimumArcDistance = midPointDistance * mMinimumVerticalTangent * mMinimumVerticalTangent;
            } else {
                sx = (float) (endX + (h2 / ((deltaX * 2))));
                sy = endY;
                minimumArcDistance = midPointDistance * mMinimumHorizontalTangent * mMinimumHorizontalTangent;
            }

            float dx = cx - sx;
            float dy = cy - sy;
            float midDistance = dx * dx + dy * dy;

            float lineFactor = 0;
            // The squared distance from the chord midpoint to the candidate is clamped between the
            // minimum and maximum arc distances. lineFactor stays 0 when the distance is already
            // in range, which leaves the candidate unchanged. In the example, midDistance = 4.5² +
            // 1² = 21.25, above the maximum 5 × tan²35° ≈ 2.45.
            if (midDistance < minimumArcDistance) {
                lineFactor = minimumArcDistance;
            } else {
                float maximumArcDistance = midPointDistance * mMaximumTangent * mMaximumTangent;
                if (midDistance > maximumArcDistance) {
                    lineFactor = maximumArcDistance;
                }
            }
            if (lineFactor != 0) {
                // Scales the candidate along the ray from the midpoint by sqrt(target/actual). In
                // the example, sqrt(2.45/21.25) ≈ 0.34 pulls (6.5, 2) to about (3.53, 1.34).
                lineFactor = (float) Math.sqrt(lineFactor / midDistance);
                sx = cx + (lineFactor * (sx - cx));
                sy = cy + (lineFactor * (sy - cy));
            }

            ex = sx;
            ey = sy;
        }

        // The single control point becomes a cubic: each cubic handle is placed halfway between
        // that point and its end point.
        path.cubicTo((startX + ex) / 2, (startY + ey) / 2, (ex + endX) / 2, (ey + endY) / 2, endX, endY);

        return path;
    }
}
