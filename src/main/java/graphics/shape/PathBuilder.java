package graphics.shape;

import android.graphics.Path;

/**
 * Receives the points of an {@link EdgeShape} and adds them to a path.
 */
public class PathBuilder {

    private final Path path;

    public PathBuilder(Path path) {
        this.path = path;
    }

    public void lineTo(float x, float y) {
        path.lineTo(x, y);
    }
}
