/*
 * Builds the transform that maps an unrotated w x h region at the origin onto its target at the
 * origin: w x h for horizontal orientations, h x w for vertical ones. The region is first
 * mirrored (x to w - x) and flipped (y to h - y), then turned a quarter clockwise for RIGHT and
 * VERTICAL or counter-clockwise for LEFT, and moved back inside the target.
 */
package unnamed;

import java.awt.geom.AffineTransform;

public final class TransformFactory {
	private TransformFactory() {
	}

	public static AffineTransform create(Orientation orientation, boolean flipped, boolean mirrored, int w, int h) {
		AffineTransform transform = new AffineTransform();
		// Steps added later are applied to a point first.
		if (orientation == Orientation.RIGHT || orientation == Orientation.VERTICAL) {
			transform.translate(h, 0);
			transform.quadrantRotate(1);
		} else if (orientation == Orientation.LEFT) {
			transform.translate(0, w);
			transform.quadrantRotate(-1);
		}
		if (mirrored) {
			transform.translate(w, 0);
			transform.scale(-1, 1);
		}
		if (flipped) {
			transform.translate(0, h);
			transform.scale(1, -1);
		}
		return transform;
	}
}
