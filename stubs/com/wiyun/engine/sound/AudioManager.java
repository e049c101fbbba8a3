// WiEngine stand-in (stubs/): a plain replacement written from this project's calls, not the real engine.
package com.wiyun.engine.sound;

/** There is no sound device here: effects play nothing. */
public class AudioManager {

	public static void playEffect(int resId) {
	}
}
