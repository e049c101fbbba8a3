// WiEngine stand-in (stubs/): a plain replacement written from this project's calls, not the real engine.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;
import com.wiyun.engine.utils.TargetSelector;

/** A button as large as its normal image; a touch that ends inside it calls its selector. */
public class Button extends Node {
	final TargetSelector selector;

	protected Button(int normal, TargetSelector selector) {
		Texture2D tex = Texture2D.makePNG(normal);
		setContentSize(tex.getWidth(), tex.getHeight());
		this.selector = selector;
	}

	public static Button make(int normal, int selected, int disabled, int focused, TargetSelector selector) {
		return new Button(normal, selector);
	}
}
