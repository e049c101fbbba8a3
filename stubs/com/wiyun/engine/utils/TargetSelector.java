// WiEngine stand-in (stubs/): a plain replacement written from this project's calls, not the real engine.
package com.wiyun.engine.utils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/** Calls a public method of the target, named as "name(float,int)", with fixed arguments. */
public class TargetSelector {
	private final Object target;
	private final Method method;
	private final Object[] args;

	public TargetSelector(Object target, String signature, Object[] args) {
		this.target = target;
		this.args = args;
		String name = signature.substring(0, signature.indexOf('('));
		String list = signature.substring(signature.indexOf('(') + 1, signature.indexOf(')')).trim();
		String[] typeNames = list.isEmpty() ? new String[0] : list.split(",");
		Class<?>[] types = new Class<?>[typeNames.length];
		for (int i = 0; i < typeNames.length; i++) {
			types[i] = typeNames[i].trim().equals("int") ? int.class : float.class;
		}
		try {
			method = target.getClass().getMethod(name, types);
		} catch (NoSuchMethodException e) {
			throw new IllegalArgumentException("no method " + signature + " in " + target.getClass(), e);
		}
	}

	public void invoke() {
		try {
			method.invoke(target, args);
		} catch (InvocationTargetException e) {
			if (e.getCause() instanceof RuntimeException) {
				throw (RuntimeException) e.getCause();
			}
			throw new IllegalStateException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new IllegalStateException(e);
		}
	}
}
