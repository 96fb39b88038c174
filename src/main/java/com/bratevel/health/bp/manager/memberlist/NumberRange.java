/*
 * Inclusive integer range from min to max whose values are reached by a zero-based index. The
 * format methods turn an index into its value as text, padding values below 10 with a leading
 * zero, and return null for an index outside the range.
 */
package com.bratevel.health.bp.manager.memberlist;

/**
 * A simple number range.
 */
public class NumberRange {
	private int min;
	private int max;

	public NumberRange() {
	}

	public NumberRange(int min, int max) {
		this.min = min;
		this.max = max;
	}

	public int size() {
		// Counts both ends, e.g. min 1 and max 12 give 12.
		return 1 + max - min;
	}

	public String formatValue(int index) {
		if (index < 0 || index >= size()) {
			return null;
		}
		index += min;
		// Example: with min 1, index 4 gives value 5, returned as "05"; index 10 gives "11".
		return index < 10 ? ("0" + Integer.toString(index)) : Integer
				.toString(index);
	}

	public int maxDigits() {
		int dmax = Integer
				.toString(Math.max(Math.abs(max), Math.abs(min))).length();
		// Adds one place for the minus sign when min is negative, e.g. min -5 and max 12 give 2 +
		// 1 = 3.
		return min < 0 ? dmax + 1 : dmax;
	}

	public String formatLabel(int index) {
		if (index < 0 || index >= size()) {
			return null;
		}
		// Gives the same text as formatValue for the same index.
		index += min;
		return index < 10 ? ("0" + Integer.toString(index)) : Integer
				.toString(index);
	}
}
