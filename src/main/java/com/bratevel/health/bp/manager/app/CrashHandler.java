/*
 * Catches exceptions that no thread handles, shows a message on a separate Looper thread, collects
 * app version and Build fields into crashInfo, and writes the cause chain's stack traces to a
 * timestamped text file. It then deletes the .txt files in the app's files directory and ends the
 * process. getInstance hands out one shared object, and init must be given a Context before any
 * crash, because uncaughtException reads context.
 */
package com.bratevel.health.bp.manager.app;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.bratevel.health.bp.manager.util.AppUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Properties;
import java.util.TreeSet;

/**
 * 异常捕获，把崩溃信息写入文件
 */
public final class CrashHandler implements Thread.UncaughtExceptionHandler {
	/**
	 * Holds version, Build fields and the trace; only the trace text goes into the written file.
	 */
	private Properties crashInfo = new Properties();
	private static CrashHandler instance;
	private Thread.UncaughtExceptionHandler defaultHandler;
	Context context;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		if (instance == null) {
			instance = new CrashHandler();
		}
		return instance;
	}


	// Save app stack trace log to file and return file name.
	private String saveCrashLog(Throwable ex) {
		String filename = null;
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		// Prints ex and then each cause in turn into one buffer, stopping at the first null cause.
		Throwable cause = ex;
		do {
			cause.printStackTrace(pw);
			cause = cause.getCause();

		} while (cause != null);
		String trace = sw.toString();
		pw.close();
		crashInfo.put("STACK_TRACE", trace);
		try {
			long timestamp = System.currentTimeMillis();
			final String log_path = AppUtils.getStoragePath("");
			// Named from epoch milliseconds, e.g. crash-1700000000123.txt, so crashes in different
			// milliseconds get different files.
			filename = "crash-" + timestamp + ".txt";
			File crashFolder = new File(log_path);
			if (!crashFolder.exists()) {
				crashFolder.mkdirs();
			}
			File crashFile = new File(log_path, filename);
			FileOutputStream stream = new FileOutputStream(crashFile);
			stream.write(trace.getBytes());
			stream.flush();
			stream.close();
		} catch (Exception e) {
			e.printStackTrace();
			filename = null;
		}

		return filename;
	}

	
	/**
	 * 初始化
	 * @param context 应用的 Context
	 */
	public void init(Context context) {
		this.context = context;
		// Keeps the handler that was installed before this one replaces it.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		if (ex != null) {
			// Started first, so the message thread runs while this thread gathers info and writes
			// the log.
			LogThread logThread = new LogThread(this);
			logThread.start();
			try {
				PackageInfo pi = context.getPackageManager().getPackageInfo(
						context.getPackageName(), PackageManager.GET_ACTIVITIES);
				if (pi != null) {
					crashInfo.put("versionName",pi.versionName == null ? "not set"
							: pi.versionName);
					crashInfo.put("versionCode", pi.versionCode);
				}
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			// Reads every static field declared on Build through reflection; a field that can't be
			// read is skipped after its error is printed.
			Field[] fields = Build.class.getDeclaredFields();
			for (Field field : fields) {
				try {
					field.setAccessible(true);
					crashInfo.put(field.getName(),field.get(null));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			saveCrashLog(ex);// 把异常信息保存到文件
			// 删除应用文件目录中的 .txt 文件
			String log_archives[] = context.getFilesDir().list(new TxtFileFilter(this));
			if (null != log_archives && log_archives.length > 0) {
				TreeSet<String> archivelist = new TreeSet<String>();
				// The TreeSet sorts the names, so files are deleted in name order.
				archivelist.addAll(Arrays.asList(log_archives));
				for (String thelog : archivelist) {
					new File(context.getFilesDir(), thelog).delete();
				}
			}
		}

		Log.e("", "uncaughtException --------->" + null);

		try {
			// Waits 10 ms and then exits with status 10; exiting also stops LogThread and every
			// other thread in the process.
			Thread.sleep(10);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		System.exit(10);
	}
}
