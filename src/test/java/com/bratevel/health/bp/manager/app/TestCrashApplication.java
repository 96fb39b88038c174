/*
 * Stores the server's URL under "url" in the "server" preferences with a synchronous commit before
 * super.onCreate, so the app's own start-up already sees it; the server field is set earlier, when
 * the application object is built.
 */
package com.bratevel.health.bp.manager.app;

import com.bratevel.health.bp.server.AppServer;

/** The app under Robolectric, its server setting pointed at a server stand-in before it starts. */
public class TestCrashApplication extends CrashApplication {
	public final AppServer server = AppServer.start();

	@Override
	public void onCreate() {
		getSharedPreferences("server", MODE_PRIVATE).edit().putString("url", server.url()).commit();
		super.onCreate();
	}
}
