/*
 * Deletes everything inside the settings fragment's cacheDir on a worker thread, then sends
 * message 0 to its cacheHandler.
 */
package com.bratevel.health.bp.manager.fragment;

import java.io.File;

final class SettingClearCacheRunnable implements Runnable {

    final SettingFragment fragment;

    SettingClearCacheRunnable(SettingFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Works depth first, so each folder is empty before it is deleted; listFiles is null for plain
     * files, which ends the recursion. The folder passed in is kept.
     */
    private static void empty(File folder) {
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                empty(file);
                file.delete();
            }
        }
    }

    @Override
    public final void run() {
        empty(fragment.cacheDir);
        fragment.cacheHandler.sendEmptyMessage(0);
    }
}
