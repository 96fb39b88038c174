/*
 * Lets the settings screen report a finished sync or a changed account. It also supplies the data
 * manager, which is read once when the callback is set.
 */
package com.bratevel.health.bp.manager.fragment;

import com.bratevel.health.bp.manager.manager.DataManager;

public interface SettingCallback {
	/**
	 * 当完成数据同步时回调
	 */
	void onSynced();
	
	/**
	 * 当变更登录账号时回调
	 */
	void onAccountChanged();
	
	/**
	 * 返回数据管理者
	 */
	DataManager getDataManager();

}
