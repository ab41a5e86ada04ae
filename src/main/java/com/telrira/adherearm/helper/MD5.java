package com.telrira.adherearm.helper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Incremental MD5: feed the data with write, read the lower-case hex digest with calculateHash.
 */
public final class MD5 {
	private final MessageDigest mDigest;

	public MD5() {
		try {
			mDigest = MessageDigest.getInstance("MD5");
		} catch (NoSuchAlgorithmException e) {
			// MD5 is required on every Java platform, so this is not expected to happen.
			throw new IllegalStateException(e);
		}
	}

	public void reset() {
		mDigest.reset();
	}

	/**
	 * Hashes only the first length bytes, so a reused read buffer can be passed.
	 */
	public void write(byte[] data, int length) {
		mDigest.update(data, 0, length);
	}

	/**
	 * Ends the digest; the hasher starts over afterwards.
	 */
	public String calculateHash() {
		StringBuilder sb = new StringBuilder();
		for (byte b : mDigest.digest()) {
			// Two hex digits per byte: 16 digest bytes give a 32-character string.
			sb.append(String.format("%02x", b & 0xff));
		}
		return sb.toString();
	}
}
