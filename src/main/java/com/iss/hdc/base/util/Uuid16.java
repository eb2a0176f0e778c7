/*
 * Makes a random 16-digit lowercase hex id by XORing the two 64-bit halves of a random UUID.
 */
package com.iss.hdc.base.util;

import java.util.UUID;

/**
 * 16位的唯一编号
 */
public class Uuid16 {
	private final String value;

	private Uuid16(String value) {
		this.value = value;
	}

	/**
	 * 生成一个新的16位十六进制编号
	 */
	public static Uuid16 create() {
		UUID uuid = UUID.randomUUID();
		// %016x pads with leading zeros, so a folded value of 0xff still gives 16 digits.
		return new Uuid16(String.format("%016x", uuid.getMostSignificantBits() ^ uuid.getLeastSignificantBits()));
	}

	public String toString() {
		return value;
	}
}
