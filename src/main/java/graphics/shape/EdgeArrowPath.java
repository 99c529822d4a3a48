/*
 * Material edge treatment that draws a triangular arrow at the edge's centre: the path runs along
 * the edge, out to a tip, back again, and on to the end.
 */
package graphics.shape;

import androidx.annotation.NonNull;

import com.google.android.material.shape.EdgeTreatment;
import com.google.android.material.shape.ShapePath;

/**
 * @Desc 指向 path
 */
public class EdgeArrowPath extends EdgeTreatment {

    private final float spreadRatio;

    private final boolean pointsUp;

    public EdgeArrowPath(float spreadRatio, boolean pointsUp) {
        this.spreadRatio = spreadRatio;
        this.pointsUp = pointsUp;

    }

    @Override
    public void getEdgePath(float e, float m, float s, @NonNull ShapePath path) {
        // The base half-width and tip height both equal spreadRatio times s; pointsUp puts the tip
        // on the positive y side.
        path.lineTo(m - spreadRatio * s, 0);
        path.lineTo(m, (pointsUp ? spreadRatio : -spreadRatio) * s);
        path.lineTo(m + spreadRatio * s, 0);
        path.lineTo(e, 0);
    }
}
