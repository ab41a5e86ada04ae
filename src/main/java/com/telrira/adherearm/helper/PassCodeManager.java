/*
 * Stores and verifies a pass code as a salted hash kept in Settings, never as the code itself.
 * Both setPasscode and checkPassCode go through passCodeToHash, which appends the salt from
 * getSalt and feeds the bytes to the shared mMd5 instance. The salt is made on first use and
 * saved, so later checks reuse it; removing PASS_CODE_SALT makes every stored hash unmatchable.
 */
package com.telrira.adherearm.helper;

import android.text.TextUtils;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

public final class PassCodeManager {
	private final MD5 mMd5 = new MD5();
	private final Settings mSettings;

	public PassCodeManager(Settings settings) {
		this.mSettings = settings;
	}

	public boolean setPasscode(String passCode){
		// An empty string is not caught here: passCodeToHash returns null for it, and that null is
		// stored as the value.
		if (passCode == null){
			mSettings.PASS_CODE_PASS.remove();
			return false;
		}

		String hash = passCodeToHash(passCode);
		mSettings.PASS_CODE_PASS.setValue(hash);
		return true;
	}

	public boolean checkPassCode(String passCode) {
		String md5 = passCodeToHash(passCode);
		// Empty or null input hashes to null and fails; the comparison ignores hex letter case.
		return md5 != null && md5.equalsIgnoreCase(mSettings.PASS_CODE_PASS.getValue());
	}

	public String passCodeToHash(String passCode) {

		if(TextUtils.isEmpty(passCode)) {
			return null;
		}
		String sourceString = passCode +  getSalt();
		byte[] bytes = sourceString.getBytes();

		// mMd5 is reused across calls, so reset must come first or earlier input would be mixed
		// into the hash.
		mMd5.reset();
		mMd5.write(bytes, bytes.length);
		return mMd5.calculateHash();
	}

	private String getSalt() {
		String salt = mSettings.PASS_CODE_SALT.getValue();
		if (TextUtils.isEmpty(salt)) {
			// This preset is kept and saved only when the SHA1PRNG lookup throws.
			salt = "224ff29b7e6";
			try {
				salt = Long.toHexString(SecureRandom.getInstance("SHA1PRNG").nextLong());
			} catch (NoSuchAlgorithmException ignored) {
			}

			mSettings.PASS_CODE_SALT.setValue(salt);
		}
		return salt;
	}
}
