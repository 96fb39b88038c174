/*
 * Caches the views of one member row; MemberListAdapter.getView fills it when it inflates a row,
 * stores it as the row's tag and reads it back when the row is recycled.
 */
package com.bratevel.health.bp.manager.memberlist;

import android.widget.ImageView;

import com.bratevel.health.bp.manager.view.CircleImageView;
import com.bratevel.health.bp.manager.view.MyNormalTextView;

final class ItemViewHolder {
	CircleImageView avatar;// 成员头像
	MyNormalTextView nameView;// 成员昵称
	MyNormalTextView totalView;// 测量总次数
	ImageView selectView;// 选中标示
	ImageView nextView;// 编辑按钮
	final MemberListAdapter adapter;
	
	ItemViewHolder(MemberListAdapter adapter){
		this.adapter=adapter;
	}
}
