/*
 * Id and points pair; the tests read and update ad-click points through it.
 */
package com.zq.wgzx.model;

public class UserPoints {
	private int id;
	private int points;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getPoints() {
		return points;
	}

	public void setPoints(int points) {
		this.points = points;
	}
}
