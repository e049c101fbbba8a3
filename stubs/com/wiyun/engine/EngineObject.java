// WiEngine stand-in (stubs/): a plain replacement written from this project's calls, not the real engine.
package com.wiyun.engine;

/**
 * Base of every engine object. Nothing is held outside the JVM here, so releasing only hands the
 * object back.
 */
public class EngineObject {

	public EngineObject autoRelease() {
		return this;
	}

	public EngineObject autoRelease(boolean release) {
		return this;
	}
}
