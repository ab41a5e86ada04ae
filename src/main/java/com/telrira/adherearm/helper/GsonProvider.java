/*
 * Holds one shared Gson instance, built with default settings, for every caller.
 */
package com.telrira.adherearm.helper;

import com.google.gson.Gson;

public final class GsonProvider {
	private static final Gson INSTANCE = new Gson();

	private GsonProvider() {
	}

	public static Gson getInstance() {
		return INSTANCE;
	}
}
