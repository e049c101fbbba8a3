// WiEngine stand-in (stubs/): a plain replacement written from this project's calls, not the real engine.
package com.wiyun.engine.nodes;

import com.wiyun.engine.opengl.Texture2D;

/** Text drawn with the characters that a CharMap cuts from a texture. */
public class AtlasLabel extends Label {
	private final CharMap charMap;

	protected AtlasLabel(String text, CharMap charMap) {
		super(text);
		this.charMap = charMap;
	}

	public static AtlasLabel make(String text, Texture2D tex, CharMap charMap) {
		return new AtlasLabel(text, charMap);
	}
}
