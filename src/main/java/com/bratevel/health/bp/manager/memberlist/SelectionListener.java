/*
 * Callback supplied by the adapter's owner; ItemClickListener calls it after every click on a row
 * body, even when that row was already selected.
 */
package com.bratevel.health.bp.manager.memberlist;

public interface SelectionListener {
	/**
	 * 当在成员列表上面选中某个成员后，要执行一些操作，可以用此来实现。
	 */
	public void  onItemSelected();
}
