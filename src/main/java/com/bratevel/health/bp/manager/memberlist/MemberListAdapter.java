/*
 * ListView adapter for members that tracks one selected row by index and keeps it in step with the
 * member ID NetworkUtils saves. setMembers restores the selection from the saved ID and falls back
 * to row 0, while setSelectedPosition saves the member at a new index. getView styles the selected
 * row, loads each avatar from its portrait path and attaches an ItemClickListener. That listener
 * reads and changes selectedPosition, fades in the mark and calls the SelectionListener.
 */
package com.bratevel.health.bp.manager.memberlist;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bratevel.health.bp.manager.bean.MemberBean;
import com.bratevel.health.bp.manager.fragment.anim.FadeAnimator;
import com.bratevel.health.bp.manager.util.AppUtils;
import com.bratevel.health.bp.manager.util.NetworkUtils;
import com.bratevel.health.bp.manager.view.CircleImageView;
import com.bratevel.health.bp.manager.view.MyNormalTextView;
import com.bratevel.health.bp.managerforEhealth.R;

import java.util.ArrayList;

/**
 * 成员列表的适配器
 */
public final class MemberListAdapter extends BaseAdapter {

	/**
	 * Package-private so ItemClickListener can pass it to AppUtils.editMember; also used for
	 * colours, inflation and the saved selection.
	 */
	Context context;
	
	private ArrayList members;
	/**
	 * Reset by setMembers and read by ItemClickListener to tell whether a click picks a different
	 * row.
	 */
	int selectedPosition = 0;// 被选中的成员项的索引
	private int normalTextColor;// 未选中时文本的颜色
	private int selectedTextColor;// 选中时文本的颜色
	/**
	 * May be null; ItemClickListener checks it before calling onItemSelected.
	 */
	SelectionListener listener;
	
	public MemberListAdapter(Context context,SelectionListener listener){
		this.context = context;
		this.listener = listener;
		normalTextColor = context.getResources().getColor(R.color.darkgray_bg_color);
		selectedTextColor = context.getResources().getColor(R.color.reader_title);
	}
	public int getSelectedPosition(){
		return selectedPosition;
	}
	
	/**
	 * 设置当前选中的位置，并保存选中的成员.
	 * @param value 选中项的索引
	 */
	public void setSelectedPosition(int value) {
		selectedPosition = value;
		// Calling this before setMembers throws because members is still null; on a non-empty list
		// an index out of range throws from get.
		if(!members.isEmpty()){
			MemberBean member = (MemberBean) members.get(value);
			NetworkUtils.saveSelectedMember(context, member);// 替换当前选中成员
		}
	}

	public void fadeInView(View view){
		// Plays R.anim.ok_fade_in on the given view, with a new FadeListener receiving its
		// callbacks.
		new FadeAnimator(view,R.anim.ok_fade_in,null,-1,new FadeListener(this)).start();
	}
	
	public void setMembers (ArrayList members) {
		this.members = members;
		// A null list empties the rows but leaves the old selectedPosition as it was.
		if(members!=null){
			String selectedId = NetworkUtils.getSelectedMemberId(context);// 得到选中的成员ID
			// Example: if the saved ID matches the third member, position becomes 2; with no saved
			// ID or no match it stays 0.
			int position = 0;// 没有找到选中的成员，就设定首条为选中项
			if(selectedId!=null){// 如果有选中的成员，找到它的位置
				for(int i=0;i<members.size();i++){
					// Every member checked must have a non-null ID, or equals throws.
					if(((MemberBean)members.get(i)).getId().equals(selectedId)){
						position=i;
						break;
					}
				}
			}
			selectedPosition = position;
		}	
		notifyDataSetChanged();
	}
	
	public MemberBean getMember (int index) {
		return (MemberBean) this.members.get(index);
	}

	@Override
	public int getCount() {
		// Before setMembers, or after a null list, the count is 0, so no rows are drawn.
		return members==null?0:members.size();
	}

	@Override
	public Object getItem(int position) {

		return getMember(position);
	}

	@Override
	public long getItemId(int position) {

		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemViewHolder viewHolder = null;
		if(convertView==null){
			viewHolder = new ItemViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.item_list_member_main, null);
			convertView.setTag(viewHolder);
			viewHolder.avatar = convertView.findViewById(R.id.item_list_member_portrait_iv);
			viewHolder.nameView = convertView.findViewById(R.id.item_list_member_name_tv);
			viewHolder.totalView = convertView.findViewById(R.id.item_list_member_mesure_total_tv);
			viewHolder.selectView = convertView.findViewById(R.id.item_list_member_selete_iv);
			viewHolder.nextView = convertView.findViewById(R.id.item_list_member_next_iv);
		}else{
			viewHolder = (ItemViewHolder)convertView.getTag();
		}
		MemberBean member = getMember(position);
		// The normal background and colour are set first because a recycled row may still show the
		// selected look from another position.
		convertView.setBackgroundResource(R.drawable.bg_color_member_item_normal);//当前背景色
		viewHolder.nameView.setTextColor(normalTextColor);//当前文本颜色
		if(selectedPosition==position){// 当前为选中项
			viewHolder.nameView.setTextColor(selectedTextColor);
			viewHolder.selectView.setVisibility(View.VISIBLE);
			convertView.setBackgroundResource(R.drawable.bg_color_member_item_select);// 替换当前背景色
		}else{
			viewHolder.selectView.setVisibility(View.GONE);// 取消选中标记
		}
		viewHolder.avatar.reset();
		viewHolder.nameView.setText(member.getName());
		Bitmap avatar = AppUtils.loadBitmap(member.getPortraitPath());
		if(avatar!=null){
			viewHolder.avatar.setBitmap(avatar);
		}
		// A new listener on each bind carries this row's position and member; an old listener on a
		// recycled row would still point at its earlier position.
		ItemClickListener l = new ItemClickListener(this,position,member,viewHolder.selectView);
		convertView.setOnClickListener(l);
		viewHolder.nextView.setOnClickListener(l);
		return convertView;
	}
	
}
