/*
 * Holds the settings of one object the gamble game can spawn: kind, location and movement style
 * are narrowed to bytes, and the move time is drawn at random between refresh[0] and refresh[1],
 * so refresh needs at least two entries.
 */
package com.fentera.growaway;

import com.mibeTo.GameLibrary;

// 游戏中刷新对象类
public class GambleRefresh {
	byte B_isappear = 0; // 是否存在
	byte B_kind = 0; // 类型
	byte B_location = 0; // 位置
	float f_refreshtime; // 刷新时间
	float f_refreshtimelimit; // 刷新时间限制
	byte B_flykind = 0; // 移动方式
	byte B_flyspeedkind = 0; // 移动速度方式
	byte B_flydir = 0; // 移动方向
	float f_time = 0; // 移动时间
	public GambleRefresh(int kind, int location, int flykind, int flyspeedkind,
			int flydir, float[] refresh, float _f_refreshtimelimit) {
		B_isappear = 0;
		B_kind = (byte) kind;
		B_location = (byte) location;
		B_flykind = (byte) flykind;
		B_flyspeedkind = (byte) flyspeedkind;
		B_flydir = (byte) flydir;
		f_time = GameLibrary.getFloatRandom(refresh[0], refresh[1]);
		f_refreshtime = 0;
		f_refreshtimelimit = _f_refreshtimelimit;
	}
}
