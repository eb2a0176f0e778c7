/*
 * Compresses a string's UTF-8 bytes with gzip and Base64-encodes the result, so it fits in a text
 * message.
 */
package com.iss.hdc.base.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.zip.GZIPOutputStream;

/**
 * 压缩字符串，推送mq之前使用
 */
public class ZipCompress {

	/**
	 * gzip压缩后以Base64编码，使其能放入文本消息
	 */
	public static String compress(String str) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		GZIPOutputStream gzip = new GZIPOutputStream(out);
		gzip.write(str.getBytes(StandardCharsets.UTF_8));
		// Closing the gzip stream writes the rest of the compressed data and the trailer, so the
		// bytes are read only after this.
		gzip.close();
		return Base64.getEncoder().encodeToString(out.toByteArray());
	}
}
