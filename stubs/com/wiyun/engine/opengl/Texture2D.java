// WiEngine stand-in (stubs/): a plain replacement written from this project's calls, not the real engine.
package com.wiyun.engine.opengl;

import android.graphics.BitmapFactory;

import com.wiyun.engine.EngineObject;
import com.wiyun.engine.filters.ColorMatrixColorFilter;
import com.wiyun.engine.nodes.Director;

/** Nothing is drawn: a texture keeps the size of its image and the filter applied to it. */
public class Texture2D extends EngineObject {
	private final int width;
	private final int height;
	private ColorMatrixColorFilter colorFilter;
	private ColorMatrixColorFilter appliedFilter;

	private Texture2D(int resId) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(Director.getInstance().getContext().getResources(), resId, options);
		if (options.outWidth <= 0) {
			throw new IllegalArgumentException("no image in resource 0x" + Integer.toHexString(resId));
		}
		width = options.outWidth;
		height = options.outHeight;
	}

	public static Texture2D makePNG(int resId) {
		return new Texture2D(resId);
	}

	public static Texture2D makeJPG(int resId) {
		return new Texture2D(resId);
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public void setColorFilter(ColorMatrixColorFilter colorFilter) {
		this.colorFilter = colorFilter;
	}

	public void applyFilter() {
		appliedFilter = colorFilter;
	}
}
