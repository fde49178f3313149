package com.fentera.growaway;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.mibeTo.GameConfig;
import com.mibeTo.GameLibrary;

import java.util.ArrayList;

public class GameUnit extends com.mibeTo.Module {


	PlayerUnit[] SpecialplayerUnit;
	byte[] SpecialQueueList;
	ArrayList<Unit> units;

	private Bitmap teachbgBitmap, teachpic;
	Paint showrectPaint;
	private int showpicmovex;
	Rect showRect;
	Bitmap Hourglass;
	Bitmap[] numberBitmaps;
	Bitmap[][] player;
	Bitmap[] fireballbitmap;
	Bitmap[] hyperbitmap;
	Bitmap[] speedline;
	// 冰冻道具
	Bitmap[] itemFrozen;
	Bitmap[] speeddown;
	Bitmap[] crowbitmap;
	// 毒侵蚀效果
	Bitmap[] poisoneffectbitmap;
	// 陷阱
	Bitmap[] turniproot;
	// 敌人
	Bitmap[][] enemy;
	// 羽翼
	Bitmap[][] wingbitmap;
	Bitmap[] GambleBitmap, itemhtcBitmap;
	Bitmap[][] ligthmonster;

	static byte Reloadstate = 0;
	int i_GameTimeLimit;
	int i_gametime;
	Item item = new Item();

	private void drawPlayer(Canvas canvas, PlayerUnit instance) {
		Matrix imageMatrix = getScreenMatrix(instance.f_y, instance.f_scalex,
				instance.B_dir, player[instance.getKind()][instance.getFrame()]
						.getWidth(),
				player[instance.getKind()][instance.getFrame()].getHeight());
		canvas.save();
		float scaleX = instance.f_scalex;
		// B_dir 0 always faces left: the scale is forced negative whatever sign f_scalex has.
		if (instance.B_dir == 0) {
			scaleX = -Math.abs(instance.f_scalex);
		}
		// The pivot is bottom centre, except in state 6 where it is the bitmap centre. postRotate
		// below must use the same pivot.
		imageMatrix.setScale(
				scaleX,
				instance.f_scaley,
				// 根据图片的X轴位置 y轴位置 根据图片的宽和高计算旋转的中心点坐标
				player[instance.getKind()][instance.getFrame()].getWidth() / 2,
				(instance.getState() == 6) ? player[instance
						.getKind()][instance.getFrame()].getHeight() / 2
						: player[instance.getKind()][instance.getFrame()]
								.getHeight());
		imageMatrix.postRotate(
				instance.i_angle,
				// 根据图片的X轴位置 y轴位置 根据图片的宽和高计算旋转的中心点坐标
				player[instance.getKind()][instance.getFrame()].getWidth() / 2,
				(instance.getState() == 6) ? player[instance
						.getKind()][instance.getFrame()].getHeight() / 2
						: player[instance.getKind()][instance.getFrame()]
								.getHeight());
		Paint mPaint = new Paint();
		mPaint.setAlpha(instance.alpha);
		ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(
				instance.colorChange.getColorMatrix());
		mPaint.setColorFilter(colorFilter);
		// This overrides instance.alpha with 86. It applies while reloading, unless the state is 1
		// or 6. It also applies while item kind 4 or 5 is pressed, unless the state is 6.
		if ((Reloadstate != 0
				&& instance.getState() != 1 && instance
				.getState() != 6)
				|| (item.isPressed()
						&& (item.i_kind == 4 || item.i_kind == 5) && instance
						.getState() != 6)) {
			mPaint.setAlpha(86);
		}
		float[] rePos = { instance.f_x, instance.f_y };
		// 特定状态下按角度修正绘制坐标
		if ((instance.getState() == 4
				|| instance.getState() == 5 || instance
				.getState() == 7)
				&& (instance.getKind() == 6 || instance.getKind() == 8)) {
			// Kinds 8 and 6 rotate their draw position around a point half a width to opposite
			// sides. This keeps the body attached while angled in states 4, 5 and 7.
			if (instance.getKind() == 8) {
				rePos = (GameLibrary.getRotateCoordinates(instance.i_angle, rePos[0] + instance.i_width
						/ 2, rePos[1] + instance.i_height / 2, rePos[0],
						rePos[1]));
			} else if (instance.getKind() == 6) {
				rePos = (GameLibrary.getRotateCoordinates(instance.i_angle, rePos[0] - instance.i_width
						/ 2, rePos[1] + instance.i_height / 2, rePos[0],
						rePos[1]));
			}
		}
		if (instance.f_scalex != 1.0f) {
			canvas.setDrawFilter(GameLibrary.pDrawFilter);
		}
		GameLibrary.DrawBitmap(canvas,
				player[instance.getKind()][instance.getFrame()], rePos[0]
						+ instance.fixx, rePos[1] + instance.fixy
						+ instance.f_jumpy,
				imageMatrix,
				(instance.getState() == 6 && instance
						.getKind() != 6) ? 4 : 6,
				mPaint);
		canvas.restore();
		// These values are stored so the hyper overlay starts from the same mirroring and vertical
		// scale as the body.
		instance.B_hyperscalex = scaleX;
		instance.B_hyperscaley = instance.f_scaley;
		if (instance.getState() == 6 && instance.B_hyper != 0) {
			Matrix mat = new Matrix();
			mat.postRotate(instance.i_angle, speedline[0].getWidth() / 2,
					speedline[0].getHeight() / 2);
			GameLibrary.DrawBitmap(canvas, speedline[instance.B_speedframe],
					instance.f_x, instance.f_y, mat, 4, mPaint);

		} else if (instance.getState() != 6
				&& instance.B_hypestate == 1) {
			// HyperData entries below zero mean the frame is drawn mirrored. The index is rebuilt
			// as -PData - 1, so -1 selects frame 0 and -3 selects frame 2. Non-negative entries
			// keep the scale positive.
			byte PData = ((byte) PlayerData.HyperData[instance.B_hyperframe]);
			// 如果为负 则播放镜像图片
			if (PData < 0) {
				instance.B_hyperscalex = -Math.abs(instance.B_hyperscalex);
				PData = (byte) (-(PData) - 1);
			} else {
				instance.B_hyperscalex = Math.abs(instance.B_hyperscalex);
			}
			Matrix mat = new Matrix();
			mat.setScale(instance.B_hyperscalex, instance.B_hyperscaley,
					hyperbitmap[PData].getWidth() / 2,
					hyperbitmap[PData].getHeight());
			mat.postRotate(instance.i_fireangle, hyperbitmap[PData].getWidth()
					/ 2, hyperbitmap[PData].getHeight());
			GameLibrary.DrawBitmap(canvas, hyperbitmap[PData], instance.f_x,
					instance.f_y, mat, 6, mPaint);

		}
		// 发射火球效果
		if (instance.getState() == 6
				&& instance.getKind() != 12
				&& instance.B_hyper == 2
				&& instance.getKind() != 1
				&& instance.getKind() != 9) {
			byte index = ((byte) PlayerData.HyperFireData[instance.B_hyperframe]);
			Matrix mat = new Matrix();
			mat.setScale(instance.B_hyperscalex, instance.B_hyperscaley,
					fireballbitmap[index].getWidth() / 2,
					fireballbitmap[index].getHeight() / 2);
			mat.postRotate(instance.i_angle,
					fireballbitmap[index].getWidth() / 2,
					fireballbitmap[index].getHeight() / 2);

			float[] pos = { instance.f_x, instance.f_y };
			GameLibrary.DrawBitmap(canvas, fireballbitmap[index], pos[0],
					pos[1], mat, 4, null);
		}
	}

	private void drawShowPic(Canvas g) {
		g.save();
		// save and restore keep this translate from shifting anything drawn after the tutorial
		// picture.
		g.translate(showpicmovex, 0);
		if (teachbgBitmap != null) {
			GameLibrary.DrawBitmap(g, teachbgBitmap, GameSetting.GameScreenWidth / 2,
					GameSetting.GameScreenHeight / 2, null, 6, null);
		}
		if (teachpic != null) {
			GameLibrary.DrawBitmap(g, teachpic, GameSetting.GameScreenWidth / 2,
					GameSetting.GameScreenHeight / 2, null, 4, null);
		}
		g.restore();
	}

	private void drawShowRect(Canvas g) {
		if (showRect != null) {
			g.drawRect(showRect, showrectPaint);
		}

	}

	private void drawSpecial(Canvas g) {
		if (SpecialplayerUnit != null) {
			Unit[] t = new PlayerUnit[SpecialplayerUnit.length];
			// 快速排序
			PlayerUnit[] sorted = (PlayerUnit[]) Library.quick_sort(
					SpecialplayerUnit, 0, SpecialplayerUnit.length - 1);
			for (int i = 0; i < sorted.length; i++) {
				if (sorted[i] != null
						&& SpecialQueueList[sorted[i]
								.getQueueIndex()] != -1) {
					Paint mPaint = new Paint();
					drawshadow(g, sorted[i]);
					Matrix imageMatrix = new Matrix();
					// Special units are always mirrored horizontally around their centre.
					imageMatrix.setScale(-1, 1,
							player[sorted[i].getKind()][sorted[i]
									.getFrame()].getWidth() / 2,
							player[sorted[i].getKind()][sorted[i]
									.getFrame()].getHeight() / 2);
					if (sorted[i].getState() == 11) {
						mPaint.setAlpha(64);
					}
					// 道具按下时的透明度
					if (item.isPressed()
							&& (item.i_kind == 4 || item.i_kind == 5)) {
						mPaint.setAlpha(86);
					}
					GameLibrary.DrawBitmap(
							g,
							player[sorted[i].getKind()][sorted[i]
									.getFrame()], sorted[i].f_x,
							sorted[i].f_y, imageMatrix,
							6, mPaint);
					// 绘制冷却过程
					if (sorted[i].getState() == 11)
					{
						g.save();
						mPaint = new Paint();
						imageMatrix = new Matrix();
						ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(
								((PlayerUnit) sorted[i]).colorChange
										.getColorMatrix());
						mPaint.setColorFilter(colorFilter);
						mPaint.setAlpha(sorted[i].i_speedalpha);
						imageMatrix.setScale(
								-sorted[i].f_cooldownscalex,
								sorted[i].f_cooldownscaley,
								player[sorted[i].getKind()][sorted[i]
										.getFrame()].getWidth() / 2,
								player[sorted[i].getKind()][sorted[i]
										.getFrame()].getHeight() / 2);
						// The clip keeps only the band from f_y - reloadtime up to f_y, one frame
						// wide and centred on f_x. The cooldown overlay shows only inside that
						// band. In cooldown state 1 no clip is set and the whole overlay is drawn.
						if (sorted[i].i_cooldownstate != 1) {
							sorted[i].reloadtime = GameLibrary.getPercent(
									sorted[i].reloadspeed
											* GameConfig.getSleepTime(),
									player[sorted[i].getKind()][sorted[i]
											.getFrame()].getHeight(),
									sorted[i].getReloadspeed() * 1000.0f);
							g.clipRect(
									sorted[i].f_x
											- player[sorted[i]
													.getKind()][sorted[i]
													.getFrame()].getWidth()
											/ 2,
									sorted[i].f_y
											- sorted[i].reloadtime,
									sorted[i].f_x
											+ player[sorted[i]
													.getKind()][sorted[i]
													.getFrame()].getWidth()
											/ 2,
									sorted[i].f_y);
						}
						GameLibrary.DrawBitmap(
								g,
								player[sorted[i].getKind()][sorted[i]
										.getFrame()], sorted[i].f_x,
								sorted[i].f_y, imageMatrix,
								6, mPaint);
						// restore undoes the clip, so later units draw unclipped.
						g.restore();
					}
				}
			}
		}
	}

	// 倒计时
	private void drawTimeSlot(Canvas g) {
		int Ystart = (int) (-6 * GameConfig.f_zoom);
		GameLibrary.DrawBitmap(g, Hourglass, 0,
				GameSetting.GameScreenHeight + Ystart, null, 1, null);
		// i_gametime counts ticks and getSleepTime is milliseconds per tick. The multiply happens
		// before the integer divide, so 1500 ticks at 40 ms give 60 s elapsed. With a 120 s limit,
		// 60 s remain. Anything past the limit shows as zero.
		int Time = i_GameTimeLimit
				- (i_gametime * GameConfig.getSleepTime() / 1000);
		if (Time < 0) {
			Time = 0;
		}
		// sec holds whole minutes and sec2 the seconds left over, so 75 s becomes "01:15". Minutes
		// always get exactly one leading "0".
		int sec = (Time / 60);
		int sec2 = (Time - (sec * 60));
		String GameTime = "0" + sec + ":"
				+ (sec2 < 10 ? ("0" + sec2) : sec2 + "");

		GameLibrary.DrawNumber(
				g,
				numberBitmaps,
				Hourglass.getWidth() + 0,
				Ystart + (GameSetting.GameScreenHeight - (5 * GameConfig.f_zoom)),
				GameData.chars, GameTime, null, (byte) 1, 0f);
	}

	private void drawenemy(Canvas canvas, EnemyUnit instance) {
		byte f = 1;
		byte frame = (byte) instance.getFrame();
		// 获取当前状态帧，如果为负则进行对应的镜像
		if (frame < 0) {
			f = 0;
			frame = (byte) (-frame - 1);
		}
		// 绘制敌人本体
		Bitmap bitmap = null;
		// Gamble mode indexes GambleBitmap by kind - 90, so every unit drawn here needs a kind of
		// 90 or above.
		if (GameStageWait.B_mode == 3) {
			bitmap = GambleBitmap[instance.getKind() - 90];
			// && binds tighter than ||. Kind 92 switches to the HTC bitmap only while B_gamblemode
			// is below 2. Kind 93 switches whenever MODE_HTC is set, whatever B_gamblemode is.
			if (GameSetting.MODE_HTC
					&& (GameStageWait.B_gamblemode < 2
							&& instance.getKind() == 92 || instance
							.getKind() == 93)) {
				bitmap = itemhtcBitmap[GameStageWait.B_gamblemode];
			}
		} else {
			try {
				if (instance.B_realkind == 5
						&& instance.B_SDGTYPE != 0) {
					// B_SDGTYPE is 1-based; 0 falls through to the normal enemy table.
					bitmap = ligthmonster[instance.B_SDGTYPE - 1][frame];
				} else {
					bitmap = enemy[instance.getKind()][frame];
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		Matrix imageMatrix = getScreenMatrix(instance.f_y, instance.f_scalex,
				f, bitmap.getWidth(), bitmap.getHeight());
		// 为了适应场景颜色和透明度变换
		Paint mPaint = new Paint();
		mPaint.setAlpha(instance.alpha);
		ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(
				instance.colorChange.getColorMatrix());
		mPaint.setColorFilter(colorFilter);
		// 绘制敌人的各种部件
		drawEnemyPart(canvas, instance, imageMatrix, mPaint, false);

		// 翅膀
		if (GameStageWait.B_mode == 3
				&& instance.getKind() < 97) {
			Bitmap[] bitmaps = null;
			switch (instance.getKind()) {
			case 91:
			case 92:
			case 93:
				bitmaps = wingbitmap[0];
				break;
			case 95:
			case 96:
				bitmaps = wingbitmap[1];
				break;
			}
			if (bitmaps != null) {
				// The wing is drawn twice, the second copy mirrored with setScale(-1, 1) and a
				// different anchor, to form the opposite wing.
				GameLibrary.DrawBitmap(canvas, bitmaps[instance.getFrame()],
						instance.f_x + instance.fixx, instance.f_y
								+ instance.fixy + instance.floatingy,
						imageMatrix, 8, mPaint);
				imageMatrix.setScale(-1,
						1,
						bitmaps[instance.getFrame()].getWidth() / 2,
						bitmaps[instance.getFrame()].getHeight() / 2);
				GameLibrary.DrawBitmap(canvas, bitmaps[instance.getFrame()],
						instance.f_x + instance.fixx, instance.f_y
								+ instance.fixy + instance.floatingy,
						imageMatrix, 7, mPaint);
				// The reset also drops the scale from getScreenMatrix. When wings were drawn, the
				// body below gets only the rotation.
				imageMatrix.reset();
			}
		}
		// 旋转
		imageMatrix.postRotate(
				instance.i_angle,
				bitmap.getWidth() / 2,
				(instance.B_flystate == 1 || GameStageWait.B_mode == 3) ? bitmap
						.getHeight() / 2 : bitmap.getHeight());

		if (instance.f_scalex != 1.0f) {
			canvas.setDrawFilter(GameLibrary.pDrawFilter);
		}
		// State 20 hides the body unless b_showappearshadow is set.
		if (instance.getState() != 20
				|| instance.b_showappearshadow) {
			GameLibrary.DrawBitmap(canvas, bitmap, instance.f_x + instance.fixx,
					instance.f_y + instance.fixy + instance.floatingy,
					imageMatrix,
					GameStageWait.B_mode == 3 ? 4 : 6, mPaint);
		}
		// 绘制敌人的各种部件
		drawEnemyPart(canvas, instance, imageMatrix, mPaint, true);

		// 绘制敌人的其他特殊状态
		drawEtSpecial(canvas, instance, mPaint);

		// 减速效果
		if (instance.B_speedstate == 2 && instance.hp > 0
				&& instance.TornadoState == 0 && !EffectManager.outTime) {
			imageMatrix.reset();
			// B_realkind 3 enlarges the overlay by 1.5: a scale of 1.0 draws at 1.5.
			float scale = instance.f_scalex;
			if (instance.B_realkind == 3) {
				scale *= 1.5f;
			}
			imageMatrix.setScale(scale, scale,
					speeddown[instance.speeddown.B_frame].getWidth() / 2,
					speeddown[instance.speeddown.B_frame].getHeight());
			GameLibrary.DrawBitmap(canvas, speeddown[instance.speeddown.B_frame],
					instance.f_x + instance.fixx, instance.f_y + instance.fixy
							+ instance.floatingy - instance.i_height * scale,
					imageMatrix, 1, mPaint);
		}
		// 惊吓效果
		if (instance.scare.B_state == 1 && instance.hp > 0) {
			imageMatrix.reset();
			float scale = instance.f_scalex;
			if (instance.B_realkind == 3) {
				scale *= 1.5f;
			}
			imageMatrix.setScale(scale, scale,
					crowbitmap[instance.scare.B_frame].getWidth() / 2,
					crowbitmap[instance.scare.B_frame].getHeight());
			GameLibrary.DrawBitmap(canvas, crowbitmap[instance.scare.B_frame],
					instance.f_x + instance.fixx, instance.f_y
							- instance.i_height + instance.fixy + 5 * GameConfig.f_zoom,
					imageMatrix, 4, mPaint);
		}
		// 陷阱
		if (instance.bound.B_state == 1) {
			float scale = instance.f_scalex;
			// Kind 3 doubles the root size.
			if (instance.getKind() == 3) {
				scale = 2 * instance.f_scalex;
			}
			float y = instance.f_y + instance.fixy + 5.0f;
			if (instance.getType() == 1) {
				switch (instance.getKind()) {
				case 3:
					y = instance.f_y;
					break;
				case 6:
					// For kind 6 the root is raised by 35 zoomed units on frame 4 and by 22 on
					// other frames, both scaled by f_scaley.
					y = instance.getFrame() == 4 ? instance.f_y - 35 * GameConfig.f_zoom * instance.f_scaley
							: instance.f_y - 22 * GameConfig.f_zoom * instance.f_scaley;
					break;
				}
			}
			// setScale replaces the whole matrix, so no reset is needed before it.
			imageMatrix.setScale(scale, scale, turniproot[0].getWidth() / 2,
					turniproot[0].getHeight());
			GameLibrary.DrawBitmap(canvas, turniproot[instance.bound.B_frame],
					instance.f_x + instance.fixx, y, imageMatrix, 6, mPaint);
		}
		// 冰冻效果
		if (instance.frozen.B_state != 0) {
			imageMatrix.reset();
			float scale = instance.f_scalex;
			if (instance.B_realkind == 3) {
				scale *= 1.5f;
			}
			imageMatrix.setScale(scale, scale,
					itemFrozen[instance.frozen.B_frame].getWidth() / 2,
					itemFrozen[instance.frozen.B_frame].getHeight());
			GameLibrary.DrawBitmap(canvas, itemFrozen[instance.frozen.B_frame],
					instance.f_x + instance.fixx, instance.f_y + instance.fixy
							+ 5 * GameConfig.f_zoom,
					imageMatrix, 6, mPaint);
		}
		// 毒侵蚀效果
		if (instance.B_specialstate == 0 && instance.hp > 0 && !EffectManager.outTime) {
			imageMatrix.reset();
			float scale = instance.f_scalex;
			if (instance.B_realkind == 3) {
				scale *= 1.5f;
			}
			imageMatrix.setScale(scale, scale,
					poisoneffectbitmap[instance.poison.B_frame].getWidth() / 2,
					poisoneffectbitmap[instance.poison.B_frame].getHeight());
			GameLibrary.DrawBitmap(canvas, poisoneffectbitmap[instance.poison.B_frame],
					instance.f_x + instance.fixx, instance.f_y + instance.fixy
							- instance.i_height + 5 * GameConfig.f_zoom,
					imageMatrix, 6, mPaint);
		}
		// BOSS血条
		if (instance.b_boss && instance.hp > 0) {
			Paint rectPaint = new Paint();
			rectPaint.setColor(Color.rgb(0, 0, 0));
			rectPaint.setStyle(Paint.Style.STROKE);
			int height = instance.i_height;
			// B_realkind 9 places the bar at twice the height above f_y.
			if (instance.B_realkind == 9) {
				height *= 2;
			}
			canvas.drawRect(instance.f_x - instance.i_width / 2, instance.f_y - height,
					instance.f_x - instance.i_width / 2 + instance.i_width,
					instance.f_y - height + 4 * GameConfig.f_zoom, rectPaint);
			rectPaint.setColor(Color.rgb(255, 0, 0));
			rectPaint.setStyle(Paint.Style.FILL);
			// The fill width is i_width * hp / hpmax. A 100 px enemy at 30 of 120 hp fills 25 px.
			// The black outline drawn first marks the full width.
			canvas.drawRect(instance.f_x - instance.i_width / 2, instance.f_y - height,
					instance.f_x - instance.i_width / 2 + instance.i_width * instance.hp / instance.hpmax,
					instance.f_y - height + 4 * GameConfig.f_zoom, rectPaint);
		}
	}

	private void drawshadow(Canvas canvas) {
		int size = units.size();
		for (int j = 0; j < size; j++) {
			Unit instance = units.get(j);
			// 阴影
			if ((instance.getType() == 0
					&& instance.B_realkind == 10)
					|| (instance.getType() == 0
							&& instance.inity == instance.getY()
							&& instance.getState() != 6)
					|| (instance.getType() == 3 && (instance
							.getKind() == 7
							|| instance.getKind() == 15))
					|| (instance.getType() == 1
							&& instance.getState() != 25 && (instance
							.getState() != 20 || instance.b_showappearshadow))) {
				if (instance.getType() == 1) {
					// Enemies in TornadoState 2 get no shadow.
					if (((EnemyUnit) instance).TornadoState != 2) {
						drawshadow(canvas, instance);
					}
				} else {
					drawshadow(canvas, instance);
				}

			}
		}
	}
}
