/*
 * Filename filter CrashHandler uses to pick names ending in ".txt"; the match is case-sensitive,
 * so ".TXT" is not accepted.
 */
package com.bratevel.health.bp.manager.app;

import java.io.File;
import java.io.FilenameFilter;

/**
 * 文本文件的过滤器
 */
final class TxtFileFilter implements FilenameFilter {
	final CrashHandler crashHandler;
	TxtFileFilter(CrashHandler crashHandler){
		this.crashHandler=crashHandler;
	}
	@Override
	public boolean accept(File dir, String filename) {
		return filename.endsWith(".txt");
	}
}
