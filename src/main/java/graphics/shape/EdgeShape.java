package graphics.shape;

import androidx.annotation.NonNull;

/**
 * One edge of a shape, drawn along the x axis from its start to e with its middle at m;
 * s is the size the edge's features scale with.
 */
public abstract class EdgeShape {

    public abstract void buildEdge(float e, float m, float s, @NonNull PathBuilder path);
}
