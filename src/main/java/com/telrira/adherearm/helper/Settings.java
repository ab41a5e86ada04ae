/*
 * Keeps the app's persistent values in the default SharedPreferences behind a process-wide
 * singleton, each value exposed as a UserPreference bound to one key and type. UserPreference
 * writes Boolean, Float, Integer, Long and String with the matching SharedPreferences methods and
 * any other type as JSON via GsonProvider, caching the value in memory after a read or write.
 * clearAll removes every listed key, while clear keeps the pass code hash and salt when the pass
 * code is enabled.
 */
package com.telrira.adherearm.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.telrira.adherearm.models.Chunks;
import com.telrira.adherearm.models.UserProfile;

import java.io.Serializable;
import java.util.Arrays;

public final class Settings {

	public final UserPreference<Boolean> LOGGED_IN = new UserPreference<>(Boolean.class, "is_logged_in");
	public final UserPreference<String> SESSION_ID = new UserPreference<>(String.class, "session_id");
	public final UserPreference<String> USER_ID_TEMP = new UserPreference<>(String.class, "user_id_temp");
	public final UserPreference<Boolean> FINGERPRINT_ENABLED = new UserPreference<>(Boolean.class, "fingerprint_enabled");
	public final UserPreference<Boolean> PASS_CODE_ENABLED = new UserPreference<>(Boolean.class, "pass_code_enabled");
	public final UserPreference<String> PASS_CODE_PASS = new UserPreference<>(String.class, "pass_code_pass");
	public final UserPreference<String> PASS_CODE_SALT = new UserPreference<>(String.class, "pass_code_salt");
	public final UserPreference<Chunks> PENDING_VIDEOS = new UserPreference<>(Chunks.class, "pending_videos");
	public final UserPreference<UserProfile> USER_PROFILE = new UserPreference<>(UserProfile.class, "user_profile");
	public final UserPreference<Integer> LANGUAGE_CODE = new UserPreference<>(Integer.class, "language_code");
	private SharedPreferences mPreference;

	/**
	 * volatile lets the double-checked locking in getInstance publish a fully built instance to
	 * other threads.
	 */
	private static volatile Settings sInstance;

	public static Settings getInstance(Context context) {
		if (sInstance == null) {
			synchronized (Settings.class) {
				if (sInstance == null) {
					sInstance = new Settings(context);
				}
			}
		}
		return sInstance;
	}

	private Settings(Context context) {
		mPreference = PreferenceManager.getDefaultSharedPreferences(context);
	}


	/**
	 * Clears all persistent user data
	 */
	public void clearAll() {
		// A new UserPreference field must be added to this list, or clearAll leaves its key
		// behind.
		for (UserPreference up : Arrays.asList(LOGGED_IN, SESSION_ID, USER_ID_TEMP, PASS_CODE_ENABLED, FINGERPRINT_ENABLED, PASS_CODE_PASS, PASS_CODE_SALT, PENDING_VIDEOS, USER_PROFILE, LANGUAGE_CODE)) {
			up.remove();
		}
	}

	public void clear() {
		// Never null: an absent key reads as false, so the unboxing is safe.
		boolean passCodeEnabled = PASS_CODE_ENABLED.getValue();
		if (!passCodeEnabled) {
			PASS_CODE_PASS.remove();
			PASS_CODE_SALT.remove();
		}
		USER_PROFILE.remove();
	}

	/**
	 * Inner, not static, so each instance uses the outer mPreference.
	 */
	public class UserPreference<T extends Serializable> {
		/**
		 * Null means not loaded yet; a String that is absent stays null and is read again on each
		 * call.
		 */
		private T mValue;
		private Class<T> mClass;
		private String mKey;

		UserPreference(Class<T> cls, String key) {
			mClass = cls;
			mKey = key;
		}

		public synchronized void setValue(T value) {
			mValue = value;
			SharedPreferences.Editor editor = mPreference.edit();

			// Checks run in order, so a type that is a supertype of Boolean, such as Serializable,
			// would take the Boolean branch.
			if (mClass.isAssignableFrom(Boolean.class)) {
				// The Boolean, Float, Integer and Long branches need a non-null value because the
				// cast is unboxed; use remove to clear them.
				editor.putBoolean(mKey, (Boolean) value);

			} else if (mClass.isAssignableFrom(Float.class)) {
				editor.putFloat(mKey, (Float) value);

			} else if (mClass.isAssignableFrom(Integer.class)) {
				editor.putInt(mKey, (Integer) value);

			} else if (mClass.isAssignableFrom(Long.class)) {
				editor.putLong(mKey, (Long) value);

			} else if (mClass.isAssignableFrom(String.class)) {
				editor.putString(mKey, (String) value);

			} else {
				editor.putString(mKey, GsonProvider.getInstance().toJson(value, mClass));
			}

			// apply writes in the background, but mValue is already set, so reads in this process
			// see the new value at once.
			editor.apply();
		}

		@SuppressWarnings("unchecked")
		public synchronized T getValue() {
			if (mValue != null) {
				return mValue;

			} else {
				// Absent keys give false, 0, null for String, and for other types an empty JSON
				// object is parsed, so an unset object preference still yields an instance.
				mValue = mClass.isAssignableFrom(Boolean.class) ?
					(T) Boolean.valueOf(mPreference.getBoolean(mKey, false))

					: mClass.isAssignableFrom(Float.class) ?
					(T) Float.valueOf(mPreference.getFloat(mKey, 0))

					: mClass.isAssignableFrom(Integer.class) ?
					(T) Integer.valueOf(mPreference.getInt(mKey, 0))

					: mClass.isAssignableFrom(Long.class) ?
					(T) Long.valueOf(mPreference.getLong(mKey, 0))

					: mClass.isAssignableFrom(String.class) ?
					(T) mPreference.getString(mKey, null)

					: GsonProvider.getInstance().fromJson(mPreference.getString(mKey, "{}"), mClass);

				return mValue;
			}
		}

		public void remove() {
			mPreference
				.edit()
				.remove(mKey)
				.apply();
			// Dropping the cache makes the next getValue read the default again.
			mValue = null;
		}
	}
}
