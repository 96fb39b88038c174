/*
 * Click handler made for each row by MemberListAdapter.getView and attached to both the row and
 * its arrow button. The arrow opens the member for editing. Any other view selects the row: it
 * saves the member, shows and fades in the mark, redraws the list and then notifies the adapter's
 * SelectionListener.
 */
package com.bratevel.health.bp.manager.memberlist;

import android.view.View;
import android.widget.ImageView;

import com.bratevel.health.bp.manager.bean.MemberBean;
import com.bratevel.health.bp.manager.util.AppUtils;
import com.bratevel.health.bp.managerforEhealth.R;

final class ItemClickListener implements View.OnClickListener {

	private MemberBean member;
	private int position;
	private ImageView selectIcon;
	final MemberListAdapter adapter;
	public ItemClickListener(MemberListAdapter adapter,int position,MemberBean member ,ImageView selectIcon){
		this.adapter=adapter;
		this.member=member;
		this.position=position;
		this.selectIcon=selectIcon;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.item_list_member_next_iv:// 点击列表项的箭头按钮，编辑此成员
			AppUtils.editMember(adapter.context, member,position);
			break;
		default:// 点击了列表项的主体，选中此项
			// Clicking the row that is already selected skips the save and redraw, but the
			// listener below is still notified.
			if (position != adapter.selectedPosition) {// 如果选中了不同的项
				adapter.setSelectedPosition(position);
				selectIcon.setVisibility(View.VISIBLE);
				adapter.fadeInView(selectIcon);
				adapter.notifyDataSetChanged();// 更新Adapter
			}
			if(adapter.listener!=null){
				adapter.listener.onItemSelected();
			}
			break;
		}
	
	}

}
