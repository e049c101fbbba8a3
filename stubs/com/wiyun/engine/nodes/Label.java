// WiEngine stand-in (stubs/): a plain replacement written from this project's calls, not the real engine.
package com.wiyun.engine.nodes;

import com.wiyun.engine.types.WYColor3B;

/** A line of text; it keeps its text and colour. */
public class Label extends Node {
	private String text;
	private WYColor3B color;

	protected Label(String text) {
		this.text = text;
	}

	public static Label make(String text, float fontSize) {
		return new Label(text);
	}

	public void setText(String text) {
		this.text = text;
	}

	public void setColor(WYColor3B color) {
		this.color = color;
	}
}
