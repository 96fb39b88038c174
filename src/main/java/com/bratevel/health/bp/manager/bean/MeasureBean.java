/*
 * One stored reading: systolic, diastolic, pulse and time are fixed. The member id can change, and
 * MainActivity.onMeasured overwrites it with the selected member before DataManager saves the
 * reading.
 */
package com.bratevel.health.bp.manager.bean;

/** One reading, pressures in mmHg. */
public final class MeasureBean {
	private final int systolic;
	private final int diastolic;
	private final int pulse;
	private final long time;
	private String memberId;

	public MeasureBean(int systolic, int diastolic, int pulse, long time, String memberId) {
		this.systolic = systolic;
		this.diastolic = diastolic;
		this.pulse = pulse;
		this.time = time;
		this.memberId = memberId;
	}

	public int getSystolic() {
		return systolic;
	}

	public int getDiastolic() {
		return diastolic;
	}

	public int getPulse() {
		return pulse;
	}

	public long getTime() {
		return time;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
}
