package app.geometry.points;

import app.voice.api.AnimationValue;

/**
 * Apenas x num ponto.
 */
public class XOnlyPoint implements AnimationValue {
    /**
     * Has no y field, so callers needing both coordinates cannot use it.
     */
    public int x;
}
