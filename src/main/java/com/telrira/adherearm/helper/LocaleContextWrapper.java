/*
 * Builds a context whose resources resolve in the given language.
 */
package com.telrira.adherearm.helper;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.util.Locale;

/**
 * A context whose resources use the given language.
 */
public class LocaleContextWrapper extends ContextWrapper {

	private LocaleContextWrapper(Context base) {
		super(base);
	}

	public static Context wrap(Context context, String language) {
		Locale locale = new Locale(language);
		// This also changes the JVM-wide default locale, which affects any formatting done outside
		// this context.
		Locale.setDefault(locale);
		// Copies the current configuration so that only the locale differs.
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.setLocale(locale);
		return new LocaleContextWrapper(context.createConfigurationContext(configuration));
	}
}
