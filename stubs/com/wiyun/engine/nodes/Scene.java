// WiEngine stand-in (stubs/): a plain replacement written from this project's calls, not the real engine.
package com.wiyun.engine.nodes;

public class Scene extends Node {

	protected Scene() {
		fillWindow();
	}
}
