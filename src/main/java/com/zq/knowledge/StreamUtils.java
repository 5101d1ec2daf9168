/*
 * Reads an input stream to its end into a byte array. It returns null if reading throws, and it
 * leaves the input stream open for the caller to close.
 */
package com.zq.knowledge;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class StreamUtils {
	public static byte[] readBytes(InputStream inputstream) {
		byte[] buffer = null;
		try {
			ByteArrayOutputStream outsteam = new ByteArrayOutputStream();
			int data;
				// Reads one byte per call until read returns -1 at end of stream.
				while ((data = inputstream.read()) != -1) {
				outsteam.write(data);
			}
			buffer = outsteam.toByteArray();
			outsteam.close();
		}catch (Exception e) {
			e.printStackTrace();
		}
		return buffer;
	}
}
