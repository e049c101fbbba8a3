// WiEngine stand-in (stubs/): a plain replacement written from this project's calls, not the real engine.
package com.wiyun.engine.nodes;

/** Callbacks of a node that registered itself with setJavaVirtualMethods. */
public interface INodeVirtualMethods {

	void jDraw();

	void jOnEnter();

	void jOnEnterTransitionDidFinish();

	void jOnExit();
}
