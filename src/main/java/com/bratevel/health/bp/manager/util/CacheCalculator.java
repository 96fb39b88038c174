/*
 * Adds up the byte length of every file beneath a path by recursing through directories; anything
 * that is neither listable nor a file counts as zero.
 */
package com.bratevel.health.bp.manager.util;

import java.io.File;

public final class CacheCalculator {
	public long calculate(File file) {
		File[] children = file.listFiles();
		if (children == null) {
			return file.isFile() ? file.length() : 0;
		}
		long size = 0;
		for (File child : children) {
			size += calculate(child);
		}
		return size;
	}
}
