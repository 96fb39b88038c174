/*
 * Reads and writes the app's local data as JSON array strings in private preferences; every change
 * loads the whole array, edits it and writes it back. store replaces members and measures
 * wholesale after a sync, and getJson hands them out raw for upload. Clocks are left out of both
 * store and clear.
 */
package com.bratevel.health.bp.manager.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bratevel.health.bp.manager.bean.MeasureBean;
import com.bratevel.health.bp.manager.bean.MemberBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** The local store: members, measures and reminder clocks, as JSON arrays in the preferences "data". */
public final class DataManager {
	private final SharedPreferences prefs;

	public DataManager(Context context) {
		prefs = context.getSharedPreferences("data", Context.MODE_PRIVATE);
	}

	/** The stored JSON array "members" or "measures", as the server takes it. */
	public String getJson(String key) {
		// An absent key reads as the empty array.
		return prefs.getString(key, "[]");
	}

	private JSONArray array(String key) {
		// Malformed stored text reads as empty, so the next put overwrites it.
		try {
			return new JSONArray(getJson(key));
		} catch (JSONException e) {
			return new JSONArray();
		}
	}

	private void put(String key, JSONArray array) {
		// commit writes to disk before returning.
		prefs.edit().putString(key, array.toString()).commit();
	}

	public void store(JSONArray members, JSONArray measures) {
		put("members", members);
		put("measures", measures);
	}

	public ArrayList<MemberBean> getMembers() {
		JSONArray array = array("members");
		ArrayList<MemberBean> members = new ArrayList<MemberBean>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			members.add(new MemberBean(o.optString("id"), o.optString("name"), o.optString("portrait")));
		}
		return members;
	}

	public void saveMember(MemberBean member) {
		JSONArray array = array("members");
		try {
			for (int i = 0; i < array.length(); i++) {
				// Renames every entry with the member's id and keeps its other fields; an unknown
				// id changes nothing.
				if (member.getId().equals(array.getJSONObject(i).optString("id"))) {
					array.getJSONObject(i).put("name", member.getName());
				}
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		put("members", array);
	}

	public ArrayList<MeasureBean> getMeasures(String memberId) {
		JSONArray array = array("measures");
		ArrayList<MeasureBean> measures = new ArrayList<MeasureBean>();
		for (int i = 0; i < array.length(); i++) {
			JSONObject o = array.optJSONObject(i);
			// Entries without "member" give null, so a null memberId lists exactly those.
			// addMeasure stores no key for a null id, because JSONObject.put with a null value
			// removes the key.
			String member = o.optString("member", null);
			if (TextUtils.equals(member, memberId)) {
				measures.add(new MeasureBean(o.optInt("systolic"), o.optInt("diastolic"), o.optInt("pulse"), o.optLong("time"), member));
			}
		}
		return measures;
	}

	public void addMeasure(MeasureBean measure) {
		try {
			// Appends at the end, so measures keep the order in which they were added.
			put("measures", array("measures").put(new JSONObject().put("systolic", measure.getSystolic())
					.put("diastolic", measure.getDiastolic()).put("pulse", measure.getPulse())
					.put("time", measure.getTime()).put("member", measure.getMemberId())));
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The reminder clocks, as minutes of the day. */
	public ArrayList<Integer> getClocks() {
		JSONArray array = array("clocks");
		ArrayList<Integer> clocks = new ArrayList<Integer>();
		for (int i = 0; i < array.length(); i++) {
			// A non-number entry reads as 0. Example: 7:30 is stored as 450.
			clocks.add(array.optInt(i));
		}
		return clocks;
	}

	public void addClock(int minutes) {
		put("clocks", array("clocks").put(minutes));
	}

	public void removeClock(Integer minutes) {
		ArrayList<Integer> clocks = getClocks();
		// The Integer argument selects remove(Object): the first equal value goes, not the entry
		// at that index; a missing value changes nothing.
		clocks.remove(minutes);
		put("clocks", new JSONArray(clocks));
	}

	public void clear() {
		// Reminder clocks are kept.
		prefs.edit().remove("members").remove("measures").commit();
	}
}
