// WiEngine stand-in (stubs/): a plain replacement written from this project's calls, not the real engine.
package com.wiyun.engine.filters;

import com.wiyun.engine.EngineObject;

public class ColorMatrix extends EngineObject {
	private float saturation = 1;

	public static ColorMatrix make() {
		return new ColorMatrix();
	}

	public void setSaturation(float saturation) {
		this.saturation = saturation;
	}
}
