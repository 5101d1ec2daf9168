/*
 * Plain holder for one alarm row: id, num (the day count typed into the alarm popup) and flag.
 */
package com.zq.wgzx.model;

public class AlarmEntity {
	private int id;
	private int num;
	private int flag;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getFlag() {
		return flag;
	}

	public void setFlag(int flag) {
		this.flag = flag;
	}
}
