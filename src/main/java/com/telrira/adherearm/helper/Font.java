package com.telrira.adherearm.helper;

/**
 * Fonts kept in the assets; the values match the customFont attribute of the C* text views.
 */
public enum Font {
	/**
	 * The number is what the layout attribute holds. 0 stays free to mean no font.
	 */
	BPG_WEB_CAPS(1, "fonts/bpg_web_caps.ttf", true);

	/**
	 * Must be unique, because fromValue returns the first match.
	 */
	private final int mValue;
	private final String mPath;
	private final boolean mCaps;

	Font(int value, String path, boolean caps) {
		mValue = value;
		mPath = path;
		mCaps = caps;
	}

	public String getPath() {
		return mPath;
	}

	public boolean getCaps() {
		return mCaps;
	}

	/**
	 * Null for 0 (no font chosen) and for unknown values.
	 */
	public static Font fromValue(int value) {
		for (Font font : values()) {
			if (font.mValue == value) {
				return font;
			}
		}
		return null;
	}
}
