// WiEngine stand-in (stubs/): a plain replacement written from this project's calls, not the real engine.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

/** A background: stretched, it covers the window. */
public class TiledSprite extends Sprite {

	protected TiledSprite(Texture2D tex) {
		super(tex);
	}

	public static TiledSprite make(Texture2D tex) {
		return new TiledSprite(tex);
	}

	public void setTileDirection(boolean horizontal, boolean vertical) {
	}

	public void setStretch(boolean stretch) {
		if (stretch) {
			fillWindow();
		}
	}
}
