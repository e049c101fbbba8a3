// WiEngine stand-in (stubs/): a plain replacement written from this project's calls, not the real engine.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.types.WYRect;

/** A picture: the whole texture, or one rectangle of it. Nothing is drawn. */
public class Sprite extends Node {
	private final Texture2D texture;
	private boolean flipX;
	private boolean autoFit;

	protected Sprite(Texture2D tex) {
		this(tex, WYRect.make(0, 0, tex.getWidth(), tex.getHeight()));
	}

	protected Sprite(Texture2D tex, WYRect texRect) {
		texture = tex;
		setContentSize(texRect.width, texRect.height);
	}

	public static Sprite make(Texture2D tex) {
		return new Sprite(tex);
	}

	public static Sprite make(Texture2D tex, WYRect texRect) {
		return new Sprite(tex, texRect);
	}

	public void setFlipX(boolean flipX) {
		this.flipX = flipX;
	}

	public void setAutoFit(boolean autoFit) {
		this.autoFit = autoFit;
	}
}
