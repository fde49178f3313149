/*
 * Keeps two lists of short-lived visuals, particle stars and effects tagged by a kind code, and
 * loads the frame arrays for each effect kind once when constructed. Callers queue entries with
 * addEffect and addStarEffect. Each frame, logic() advances every entry and drops those whose
 * B_exist has reached 0, and paint() then draws them, picking for each effect the frame array that
 * matches its kind. The static outTime flag is shared by every instance and blocks new stars and
 * some effect kinds while it is set. Stars are painted on every paint call, effects only when
 * paint receives normal as true.
 */
package com.fentera.growaway;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.mibeTo.GameImage;

import java.util.ArrayList;

public class EffectManager {


	ArrayList<Star> stars = new ArrayList<Star>();
	ArrayList<Effect> effects = new ArrayList<Effect>();

	/**
	 * Loaded in the field initializer, so it is ready before the constructor body runs.
	 */
	Bitmap[] starBitmap = GameImage.getNolimitAutoSizeImage("effect/s");
	/**
	 * Fallback frames used by paint for any kind without its own case, such as B_EFFECTTYPE0,
	 * B_EFFECTTYPE1 and B_EFFECTTYPEIceFog.
	 */
	Bitmap[] effectBitmap = new Bitmap[1];
	Bitmap[] smoke;
	Bitmap[] bigBitmaps;//大爆炸
	Bitmap[] chargeBitmaps;//充能
	Bitmap[] sleepBitmaps;//z
	Bitmap[] shinBitmaps;//光
	Bitmap[] fireboomBitmaps;
	Bitmap[] superboomBitmaps;
	Bitmap[] crazyBitmap;//提升狂暴的道具 
	Bitmap[] peasbitmap;//豌豆子弹
	Bitmap[] GodModebitmap;
	Bitmap[] chilibitmap;//辣椒炸弹
	Bitmap[] chilihyperboombitmap;//辣椒
	Bitmap[] Blockbitmap;//防御
	Bitmap[] Fearbitmap;//恐怖
	Bitmap[] iceboombitmap;
	Bitmap[] poisonfogbitmap;//毒雾
	Bitmap[] recoverbitmap;//回复
	Bitmap[] bamboobitmap;//传送
	
	/**
	 * These codes are matched against Effect.kind in paint's switch, so each value must stay
	 * distinct. The numbering does not follow declaration order: SpeedDown is 18 and FearAppear is
	 * 19.
	 */
	final static byte B_EFFECTTYPE0 = 0;
	final static byte B_EFFECTTYPE1 = 1;
	final static byte B_EFFECTTYPESMOKE = 2;//浓烟
	final static byte B_EFFECTTYPEBOOM = 3;//大爆炸
	final static byte B_EFFECTTYPECHARGE = 4;//蓄力
	final static byte B_EFFECTTYPESLEEP = 5;//睡眠
	final static byte B_EFFECTTYPESHINE = 6;//持续发光
	final static byte B_EFFECTTYPEFIREBOOM = 7;//火焰爆炸
	final static byte B_EFFECTTYPESUPERBOOM = 8;//超级爆炸
	final static byte B_EFFECTTYPECREAZYSHOOT = 9;//角色狂暴状态1发射子弹的情况
	final static byte B_EFFECTTYPEPEAS = 10;//豌豆子弹
	final static byte B_EFFECTTYPEChiLi = 11;//辣椒
	final static byte B_EFFECTTYPETornado = 12;//龙卷风
	final static byte B_EFFECTTYPESpeedUp = 13;//加速
	final static byte B_EFFECTTYPESpeedDown = 18;//减速
	final static byte B_EFFECTTYPEBlock = 14;//格挡
	final static byte B_EFFECTTYPEFearUp = 15;//恐惧子弹效果
	final static byte B_EFFECTTYPEFearAppear = 19;//被恐惧子弹击中的效果
	final static byte B_EFFECTTYPEDefUp = 16;//防御增益
	final static byte B_EFFECTTYPEGodMode = 17;//无敌模式
    final static byte B_EFFECTTYPEChiliBoom = 20;//辣椒爆炸
    final static byte B_EFFECTTYPEIceBoom = 21;
    final static byte B_EFFECTTYPEIceFog = 22;
    final static byte B_EFFECTTYPEPoisonFog = 23;//毒雾
    final static byte B_EFFECTTYPERecover1 = 24;	//缓慢回血
	final static byte B_EFFECTTYPEGoBack = 25;	//传送
    final static byte B_EFFECTTYPEFog = 26;	//迷雾
	final static byte B_TYPE0 = 0;
	final static byte B_TYPE1 = 1;
	final static byte B_TYPE2 = 2;
	final static byte B_TYPE3 = 3;
	final static byte B_TYPESTUN = 4;
	/**
	 * Read only when an entry is added, so setting it does not affect stars or effects already in
	 * the lists.
	 */
	public static boolean outTime = false;
	
	public EffectManager() {

		effectBitmap[0] = GameImage.getImage("effect/circle");
		smoke = GameImage.getAutoSizecutBitmap("effect/smoke", 4, 1, (byte) 0);
		bigBitmaps = GameImage.getAutoSizecutBitmap("effect/bigboom", 3, 1,(byte) 0);
		chargeBitmaps = GameImage.getAutoSizecutBitmap("effect/charge", 8, 1,(byte) 0);
		sleepBitmaps = new Bitmap[1];
		sleepBitmaps[0] = GameImage.getImage("effect/z");
		shinBitmaps = GameImage.getAutoSizecutBitmap("effect/shin", 5, 1,(byte) 0);
		fireboomBitmaps = GameImage.getAutoSizecutBitmap("effect/explosion", 6, 1,(byte) 0);
		superboomBitmaps = GameImage.getAutoSizecutBitmap("effect/superboom", 5, 1,(byte) 0);
		crazyBitmap = new Bitmap[1];
		crazyBitmap[0] = GameImage.getImage("shop/item2");
		
		peasbitmap = new Bitmap[1];
		// Only index 5, the last of the six pieces, is kept, so pea effects draw from a
		// one-element array. The chili line below keeps index 6 of 7 in the same way.
		peasbitmap[0] = GameImage.getAutoSizecutBitmap("Player/peas", 6, 1,(byte) 0)[5];
		
		chilibitmap = new Bitmap[1];
		chilibitmap[0] = GameImage.getAutoSizecutBitmap("Player/chili", 7, 1,(byte) 0)[6];
		
		chilihyperboombitmap = GameImage.getAutoSizecutBitmap("effect/chiliboom", 4, 1,(byte) 0);
		
		Blockbitmap = GameImage.getAutoSizecutBitmap("effect/block", 5, 1,(byte) 0);
		Fearbitmap = GameImage.getAutoSizecutBitmap("effect/fear", 1, 1,(byte) 0);
		
		iceboombitmap = GameImage.getAutoSizecutBitmap("effect/iceboom", 5, 1,(byte) 0);
		poisonfogbitmap = GameImage.getAutoSizecutBitmap("effect/poisonfog", 4, 1,(byte) 0);
		recoverbitmap = GameImage.getAutoSizecutBitmap("effect/hp"+"0", 6, 1, (byte) 0);
		// Loaded only when weapon 12 is equipped, or in Survival mode with B_speicalbullet[8][1]
		// above 0. Otherwise bamboobitmap stays null, and GoBack effects hand null to
		// Effect.paint.
		if (GameData.isEquWeapon(12)
				|| (GameStageWait.B_mode == GameStageWait.Survival && GameData.B_speicalbullet[8][1] > 0)) {
			bamboobitmap = GameImage.getAutoSizecutBitmap("effect/goback", 8, 1,(byte) 0);
		}
		
	}

	public boolean EffectisEmpty() {
		return effects.isEmpty();
	}

	/**
	 * Linear scan that returns false at the first effect of the given kind. It returns true when
	 * the list is empty or no effect of that kind is present.
	 */
	public boolean EffectisEmpty(int B_EFFECTTYPE) {
		for (int i = 0; i < effects.size(); i++) {
			if (effects.get(i).kind == B_EFFECTTYPE) {
				return false;
			}
		}
		return true;
	}


	public void addword(Unit unit, String str, float relax, float relay, int color) {

	}

	/**
	 * While outTime is set, kinds 0, 1, smoke and sleep are dropped, and every other kind is still
	 * queued. For example, with outTime true, kind 3 (BOOM) is added and kind 2 (smoke) is
	 * discarded.
	 */
	public void addEffect(Unit unit, int kind, float relax, float relay) { 
		if (!EffectManager.outTime || (kind != EffectManager.B_EFFECTTYPE0 && kind != EffectManager.B_EFFECTTYPE1 
				&& kind != EffectManager.B_EFFECTTYPESMOKE && kind != EffectManager.B_EFFECTTYPESLEEP)) {
			effects.add(new Effect(unit, kind, relax, relay));
		}
		
	}

	/**
	 * Stars are added only while outTime is false. Unlike addEffect, no star kind is exempt.
	 */
	public void addStarEffect(Unit unit, int starkind, int frame, float relax,float relay, int rlimit) {
		if (!outTime) {
			stars.add(new Star(unit, starkind, frame, relax, relay, rlimit));
		}
	}

	/**
	 * Stars are updated before effects. Removal is by object reference, which takes out the first
	 * matching entry.
	 */
	public void logic() {
		// len is refreshed and the index stepped back after each removal so the index never runs
		// past the shrunken list and the following entry is not skipped.
		for (int i = 0, len = stars.size(); i < len; i++) {
			Star star = stars.get(i);
			star.logic();
			if (star.B_exist == 0) {
				stars.remove(star);
				len = stars.size();
				i--;
			}
		}

		for (int i = 0, len = effects.size(); i < len; i++) {
			Effect effect = effects.get(i);
			effect.logic();
			if (effect.B_exist == 0) {
				effects.remove(effect);
				len = effects.size();
				i--;
			}
		}
	}

	/**
	 * Every star is drawn with the shared starBitmap frames. The effect loop, which is skipped
	 * when normal is false, resolves a frame array per kind before delegating to Effect.paint.
	 */
	public void paint(Canvas canvas, boolean normal) {
		for (int i = 0, len = stars.size(); i < len; i++) {
			stars.get(i).paint(canvas, starBitmap);
		}
		if (normal) {

			for (int i = 0, len = effects.size(); i < len; i++) {
				Effect effect = effects.get(i);
				// Starts as the fallback array and keeps that value when no case below matches.
				Bitmap bitmap[] = effectBitmap;

				switch (effect.kind) {
				case B_EFFECTTYPESMOKE:
					bitmap = smoke;
					break;
				case B_EFFECTTYPEBOOM:
					bitmap = bigBitmaps;
					break;
				case B_EFFECTTYPECHARGE:
					bitmap = chargeBitmaps;
					break;
				case B_EFFECTTYPESLEEP:
					bitmap = sleepBitmaps;
					break;
				case B_EFFECTTYPESHINE:
					bitmap = shinBitmaps;
					break;
				case B_EFFECTTYPEFIREBOOM:
					bitmap = fireboomBitmaps;
					break;
				case B_EFFECTTYPESUPERBOOM:
					bitmap = superboomBitmaps;
					break;
				case B_EFFECTTYPECREAZYSHOOT:
					bitmap = crazyBitmap;
					break;
				case B_EFFECTTYPEPEAS:
					bitmap = peasbitmap;
					break;
				case B_EFFECTTYPEChiLi:
					bitmap = chilibitmap;
					break;
				case B_EFFECTTYPETornado:
					// Tornado effects are painted with a null frame array, leaving all drawing to
					// Effect.paint.
					bitmap = null;
					break;
				case B_EFFECTTYPESpeedUp:
				case B_EFFECTTYPESpeedDown:
					// Speed-up and speed-down share frames held by GameUnit.instance, so that
					// instance must exist when these kinds are painted.
					bitmap = GameUnit.instance.SpeedUpbitmap;
					break;
				case B_EFFECTTYPEBlock:
				case B_EFFECTTYPEDefUp:
					bitmap = Blockbitmap;
					break;
				case B_EFFECTTYPEFearUp:
				case B_EFFECTTYPEFearAppear:
					bitmap = Fearbitmap;
					break;
				case B_EFFECTTYPEGodMode:
					bitmap = GodModebitmap;
					break;
				case B_EFFECTTYPEChiliBoom:
					bitmap = chilihyperboombitmap;
					break;
				case B_EFFECTTYPEIceBoom:
					bitmap = iceboombitmap;
					break;
				case B_EFFECTTYPEPoisonFog:
					bitmap = poisonfogbitmap;
					break;
				case B_EFFECTTYPERecover1:
					bitmap = recoverbitmap;
					break;
				case B_EFFECTTYPEGoBack:
					bitmap = bamboobitmap;
					break;
				case B_EFFECTTYPEFog:
					// Fog effects are never drawn here, but logic() still advances them and
					// removes them when they expire.
					continue;
				}
				effect.paint(canvas, bitmap);
			}
		}
	}

	// 判断粒子列表是否为空
	public boolean starisEmpty() {
		return stars.isEmpty();
	}
}
