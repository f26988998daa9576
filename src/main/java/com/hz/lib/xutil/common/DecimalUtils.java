/*
 * Rounds or truncates decimals, given as strings or floats, to a fixed number of places with
 * BigDecimal. A Boolean doRound picks half-up rounding or cutting toward zero. String results come
 * back in plain notation, and floats are routed through their String.valueOf text.
 */
package com.hz.lib.xutil.common;

import java.math.BigDecimal;

public class DecimalUtils {

	public static String scaleToPlainString(String input, int round, int mode) {
		return new BigDecimal(input).setScale(round, mode).toPlainString();
	}

	public static String roundString(String input, int round, Boolean doRound) {
		// With "1.239" and 2 places, true gives "1.24" and false gives "1.23"; a null Boolean
		// throws on unboxing.
		int mode = doRound ? BigDecimal.ROUND_HALF_UP : BigDecimal.ROUND_DOWN;
		return scaleToPlainString(input, round, mode);
	}

	public static float roundFloatWithMode(float input, int round, Boolean doRound) {
		int mode = doRound ? BigDecimal.ROUND_HALF_UP : BigDecimal.ROUND_DOWN;
		return scaleFloat(input, round, mode);
	}

	public static float roundFloat(float input, int round) {
		return scaleFloat(input, round, BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * 保留小數位，不四舍五入，轉成plain String.
	 */
	public static String truncateString(String input, int round) {
		return scaleToPlainString(input, round, BigDecimal.ROUND_DOWN);
	}

	/**
	 * 保留小數位，舍尾後去0.
	 */
	public static String formatFloatTrimmed(float input, int round) {
		try {
			String result = String.valueOf(truncateFloat(input, round));
			if (result.indexOf(".") > 0) {
				// Only for text with a dot: trailing zeros are removed, then a dot left at the
				// end, so "2.50" becomes "2.5" and "3.0" becomes "3".
				result = result.replaceAll("0+?$", "");
				result = result .replaceAll("[.]$", "");
			}
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			return String.valueOf(input);
		}
	}


	/**
	 * 保留小數位，不四舍五入.
	 */
	public static float truncateFloat(float input, int round) {
		return scaleFloat(input, round, BigDecimal.ROUND_DOWN);
	}

	public static float scaleFloat(float input, int round, int mode) {
		// String.valueOf gives the float's shortest decimal, so 0.1f is scaled as 0.1 and not as
		// its binary expansion.
		return new BigDecimal(String.valueOf(input)).setScale(round, mode).floatValue();
	}

}
