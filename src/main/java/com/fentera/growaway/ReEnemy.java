/*
 * Records one pending enemy respawn: a kind and a list, or a fixed y with its own time limit
 * (refreshkind 1), or a GambleRefresh instead.
 */
package com.fentera.growaway;

class ReEnemy {
	int i_time = 0;
	int i_timelimit = 1000;
	byte kind;
	byte list;
	GambleRefresh gambleRefresh;
	byte refreshkind = 0;
	int y;

	public ReEnemy(byte kind, byte list)// 一般刷怪
	{
		this.kind = kind;
		this.list = list;
	}

	public ReEnemy(byte kind, byte list, int y, int timelimit)// 固定y時重生
	{
		refreshkind = 1;
		this.kind = kind;
		this.list = list;
		this.y = y;
		this.i_timelimit = timelimit;
	}

	/**
	 * kind, list and refreshkind stay 0 here.
	 */
	public ReEnemy(GambleRefresh gambleRefresh) {
		this.gambleRefresh = gambleRefresh;
	}

}
