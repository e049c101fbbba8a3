// WiEngine stand-in (stubs/): a plain replacement written from this project's calls, not the real engine.
package com.wiyun.engine.filters;

import com.wiyun.engine.EngineObject;

public class ColorMatrixColorFilter extends EngineObject {
	private final ColorMatrix matrix;

	private ColorMatrixColorFilter(ColorMatrix matrix) {
		this.matrix = matrix;
	}

	public static ColorMatrixColorFilter make(ColorMatrix matrix) {
		return new ColorMatrixColorFilter(matrix);
	}
}
