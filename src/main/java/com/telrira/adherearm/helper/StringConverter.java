/*
 * Converts tape2 queue entries between String and UTF-8 bytes so a queue of strings can be stored;
 * both directions must use the same charset.
 */
package com.telrira.adherearm.helper;

import com.squareup.tape2.ObjectQueue;

import java.io.IOException;
import java.io.OutputStream;

public class StringConverter implements ObjectQueue.Converter<String>{

	@Override public String from(byte[] bytes) throws IOException {
		return new String(bytes, "UTF-8");
	}

	@Override public void toStream (String o, OutputStream bytes) throws IOException {
		bytes.write(o.getBytes("UTF-8"));
	}
}
