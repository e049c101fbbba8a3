// WiEngine stand-in (stubs/): a plain replacement written from this project's calls, not the real engine.
package com.wiyun.engine.nodes;

import java.util.ArrayList;
import java.util.List;

/** The timers, ticked by the Director's frame loop. */
public class Scheduler {
	private static final Scheduler INSTANCE = new Scheduler();

	private final List<Timer> timers = new ArrayList<Timer>();

	public static Scheduler getInstance() {
		return INSTANCE;
	}

	public void schedule(Timer timer) {
		if (!timers.contains(timer)) {
			timer.elapsed = 0;
			timers.add(timer);
		}
	}

	public void unschedule(Timer timer) {
		timers.remove(timer);
	}

	void tick(float dt) {
		for (Timer timer : new ArrayList<Timer>(timers)) {
			timer.elapsed += dt;
			while (timers.contains(timer) && timer.elapsed >= timer.interval) {
				timer.elapsed -= timer.interval;
				if (timer.once) {
					timers.remove(timer);
				}
				timer.selector.invoke();
			}
		}
	}
}
