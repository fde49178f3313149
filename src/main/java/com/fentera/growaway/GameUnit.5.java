package com.fentera.growaway;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.mibeTo.GameConfig;
import com.mibeTo.GameLibrary;
import com.mibeTo.GameManager;
import com.mibeTo.GameMedia;
import com.mibeTo.Module;

import java.util.ArrayList;

/**
 * Battle module. The static instance lets unit code reach the shared units list.
 */
public class GameUnit extends Module {

	static GameUnit instance;

	public static int i_survivalwave = 0; // 生存难度波次显示
	public int i_totalhpMax;
	int i_money;// 金币数
	int i_gem; // 宝石数
	int i_gametime; // 游戏已进行时间
	int i_GameTimeLimit; // 游戏胜利时间
	int i_totalhp; // 游戏总血量
	short StageEnemy[]; // 关卡中各怪物出现的数量（通关时用）
	int i_hitrate; // 点击率
	private float i_gambletime;// 赌场模式时间显示
	private float i_gambletimelimit;
	private byte GameState;

	Bitmap[][] bulletbitmap;
	ArrayList<DrawBullet> drawBullets;
	Bitmap[][] objectBitmap;
	Bitmap[] timeslot;
	ArrayList<Unit> units;
	Item item = new Item();
	boolean isbaishidaoju;

	EffectManager effectManager;
	ShootBase shootBase;

	private void drawshadow(Canvas canvas, Unit entity) {
		float py = entity.inity;
		// In mode 3 enemies draw no shadow.
		if (!(GameStageWait.B_mode == 3 && entity.getType() == 1)) {
			if ((entity.getType() == 0 && entity.getState() == 6)
					|| (entity.getType() == 1)
					|| (entity.getType() == 3 && entity.getKind() == 7)) {
				// 特殊跳起状态
				py = entity.f_y;
				if (entity.getType() == 0) {
					switch (entity.B_realkind) {
					case 10:
						py += (15) * GameConfig.f_zoom;
						break;
					default:
						break;
					}
				}
			}
			// These item kinds put the shadow on their sort key and always draw it at scale 0.5
			// (see the matrix below).
			if (entity.getType() == 3
					&& (entity.getKind() == 13 || entity.getKind() == 15
							|| entity.getKind() == 14 || entity.getKind() >= 30)) {
				py = entity.f_sortkeyword;
			}
			// Per-kind lifts in f_scaley units, so the shadow follows sprite scale.
			if (entity.getType() == 1) {
				switch (entity.getKind()) {
				case 8:
					py -= 12 * entity.f_scaley;
					break;
				case 6:
					if (entity.getFrame() == 4) {
						py -= 22 * entity.f_scaley;
					} else {
						py -= 10 * entity.f_scaley;
					}
					break;
				case 3:
					if (entity.B_hyper == 2) {
						py -= 15 * entity.f_scaley;
					} else {
						py -= 8 * entity.f_scaley;
					}
					break;
				case 9:
					py -= 5 * entity.f_scaley;
					break;
				}
			}

			// A fresh Paint per call carries the entity's own alpha.
			Paint paint = new Paint();
			paint.setAlpha(entity.alpha);

			float zoom = entity.f_scalex;
			Matrix aMatrix = getScreenMatrix(py, (entity.getType() == 3 && (entity
					.getKind() == 13 || entity.getKind() == 15
					|| entity.getKind() == 14 || entity.getKind() >= 30)) ? 0.5f
					: zoom, entity.B_dir, shadowBitmap.getWidth(),
					shadowBitmap.getHeight() / 2);
			GameLibrary.DrawBitmap(canvas, shadowBitmap, entity.f_x, py,
					aMatrix, 4, paint);
		}
	}

	private int i_wave;
	private int i_wavelimit;

	private void drawtime(Canvas canvas) {
		Paint paint = null;
		int n = i_wave == 0 ? 0 : i_wave + 1;
		n = Math.min(i_wavelimit, n);
		// Left edge of the filled part of the bar. It moves left from the slot's right edge (width
		// / 2 + slot width / 2) as i_wave nears i_wavelimit.
		int i_length = (int) (GameSetting.GameScreenWidth / 2 + timeslot[0]
				.getWidth()
				/ 2 - GameLibrary.getPercent(i_wave, timeslot[0].getWidth(),
				i_wavelimit));
		if (GameStageWait.B_mode == 3) {
			i_length = (int) (GameSetting.GameScreenWidth / 2 + timeslot[0]
					.getWidth() / 2 - GameLibrary.getPercent(i_gambletime,
					timeslot[0].getWidth(), i_gambletimelimit));
		}
		Matrix matrix = null;
		float x = 0;
		// Mode 1 shows only the level. Mode 2 skips the bar, and mode 3 drops the 30 px offset and
		// the time slot.
		if (GameStageWait.B_mode != 1) {
			x = (GameStageWait.B_mode == 3) ? 0 : 30 * GameConfig.f_zoom;
			if (GameStageWait.B_mode != 2) {
				// Pass 0 draws the empty slot. Pass 1 draws the filled slot clipped from i_length
				// to the right edge, and save/restore keeps that clip from reaching later draws.
				for (int i = 0; i < 2; i++) {
					canvas.save();
					if (i == 1) {
						canvas.clipRect(i_length + x,
								(int) (GameConfig.GameScreen_Height - 30
										* GameConfig.f_zoom),
								(GameSetting.GameScreenWidth / 2 + timeslot[i]
										.getWidth() / 2 + x),
								(int) (GameConfig.GameScreen_Height - 30
										* GameConfig.f_zoom + timeslot[i]
										.getHeight()));
					}
					GameLibrary.DrawBitmap(canvas, timeslot[i],
							(GameSetting.GameScreenWidth / 2 + x),
							(int) (GameConfig.GameScreen_Height - 30
									* GameConfig.f_zoom), matrix,
							5, paint);
					canvas.restore();
				}
				GameLibrary.DrawBitmap(canvas, timeslot[2], (i_length + x),
						(int) (GameConfig.GameScreen_Height - 30
								* GameConfig.f_zoom), matrix,
						4, paint);
			}
			drawMoney(canvas);
			if (GameStageWait.B_mode != 3) {
				drawTimeSlot(canvas);
			}
		} else if (GameStageWait.B_mode == 1) {
			drawLv(canvas);
		}
	}

	int B_ItemTornado;
	int itemwidth;
	int itemheight;

	private void dropitem(int x, int y) {
		if (item.isPressed()) {
			int i_size = units.size();
			if (item.isCanRelease(x, y)) {
				Rect rect;
				rect = item.getEffectRect();
				// Only kinds 0, 1 and 9 have an effect; any other kind is just consumed.
				switch (item.i_kind) {
				case 0:
					effectManager
							.addEffect(
									null,
									3,
									(rect.left + rect.width() / 2),
									(rect.top + rect.height() / 2));
					effectManager.addEffect(null,
							7,
							(rect.left + rect.width() / 2),
							(rect.top + rect.height() / 2));

					int i_par0 = (int) (175 * GameConfig.f_zoom);
					int i_par1 = (int) (135 * GameConfig.f_zoom);
					GameMedia.playSound(R.raw.boom, 0);
					ItemUse itemuses = new ItemUse(
							0, x, y, i_par0,
							i_par1, 0,
							1);
					int i_length_2 = units.size();
					for (int j = 0; j < i_length_2; j++) {
						Unit e = units.get(j);
						// Only existing enemies that are not in state 25 and not held by a tornado
						// can be hit, and only if their position lies inside the effect rect.
						if (e.getType() != 1 || e.B_exist != 1) {
							continue;
						}
						EnemyUnit enemy = (EnemyUnit) e;
						if (enemy.getState() == 25
								|| enemy.TornadoState != 0) {
							continue;
						}
						if (enemy.hp > 0) {
							if (rect.contains(((int) enemy.f_x),
									((int) enemy.f_y))) {
								enemy.initHurt(itemuses);
							}
						}
					}
					if (isbaishidaoju) {
						GameData.B_equitem2[1]--;
					}
					itemuses = new ItemUse(12,
							(rect.left + rect.width() / 2),
							(rect.top + rect.height() / 2), itemwidth,
							itemheight, -1, 1);
					units.add(itemuses);
					break;
				case 1:
					// dropstate 1 keeps the item from being reset below while its drop plays out.
					item.dropstate = 1;
					item.coors = new int[] { x, y };
					for (int i = 0; i < i_size; i++) {
						Unit e = units.get(i);
						if (e.getType() != 1 || e.B_exist != 1) {
							continue;
						}
						EnemyUnit enemy = (EnemyUnit) e;
						if (enemy.getState() == 25) {
							continue;
						}
						if (enemy.TornadoState != 0) {
							continue;
						}
						if (enemy.hp > 0) {
							if (rect.contains(((int) enemy.f_x),
									((int) enemy.f_y))) {
								enemy.initSpeical(null, (byte) 1);
							}
						}
					}
					break;
				case 9:
					effectManager
							.addEffect(
									null,
									3,
									(rect.left + rect.width() / 2),
									(rect.top + rect.height() / 2));
					itemuses = new ItemUse(15,
							(rect.left + rect.width() / 2),
							(rect.top + rect.height() / 2), rect.width(),
							rect.height(), -1, 0);
					units.add(itemuses);
					GameMedia.playSound(R.raw.scare, 0);
					if (isbaishidaoju) {
						GameData.B_equitem2[1]--;
					}
					break;
				}
				if (item.dropstate != 1) {
					item.iteminit();
				}
				if (!isbaishidaoju) {
					GameData.useequitem(GameData.getEquItemIndex(item.i_kind),
							(byte) 1);
				} else if (isbaishidaoju) {
					GameData.B_equitem2[1]--;
				}
			}
			// The press is cleared even when the drop spot was refused, so the item returns
			// unused.
			item.setPressed(false);
		}

	}

	private void enemynumlogic() {
	}

	private void gametouch(Unit u1) {

		if (u1.getType() == 1 && u1.B_exist == 1) {
			EnemyUnit enemy = (EnemyUnit) u1;
			int size = units.size();
			if (enemy.hp > 0) {
				for (int i = 0; i < size; i++) {
					Unit u2 = units.get(i);
					// Only states other than 20, 23, 25 and 26 take obstacle contact. Items are
					// checked for every enemy still alive.
					if (u2.getType() == 3 && enemy.getState() != 20
							&& u2.B_exist == 1 && u1.getState() != 25
							&& u1.getState() != 23) {
						// gameitem
						itemwithenemy(enemy, ((ItemUse) u2));
					} else if (u2.getType() == 2 && enemy.getState() != 20
							&& enemy.getState() != 23 && enemy.getState() != 26
							&& enemy.hurt.B_state == 0) {
						ObjectUnit b = (ObjectUnit) u2;
						float ofy = 5 * GameConfig.f_zoom;
						switch (u1.B_realkind) {
						case 3:
							ofy = 8 * GameConfig.f_zoom;
							break;
						case 6:
							ofy = 15 * GameConfig.f_zoom;
							break;
						case 1:
							ofy = 8 * GameConfig.f_zoom;
							break;
						case 12:
							ofy = 15 * GameConfig.f_zoom;
							break;
						}

						// Solid obstacles (not kinds 1 or 2) stop the enemy at the obstacle top
						// plus ofy. Kinds 1 and 2 are passed through and act on contact instead.
						if (b.B_exist == 1 && b.getKind() != 1
								&& b.getKind() != 2
								&& u1.getY() > (b.getY() - b.i_height + ofy)) {

							u1.setCoordinates(u1.getX(),
									(b.getY() - b.i_height + ofy));
						}
						// && binds tighter than ||, so getTouch is only consulted for kinds 1 and
						// 2. Other obstacles react only when the enemy's sort key sits exactly on
						// the line set by the clamp above.
						if (enemy.f_sortkeyword == (b.getY() - b.i_height + ofy)
								|| (b.getKind() == 1 || b.getKind() == 2)
								&& b.getTouch(((int) enemy.getX()),
										((int) enemy.getY()))) {
							// An enemy in state 25 striking a solid obstacle is hurt by it and
							// shakes the screen.
							if (u1.getState() == 25 && b.getKind() != 1
									&& b.getKind() != 2) {
								enemy.initHurt(b);
								GameMainModule.initShock((byte) 3);
								GameMedia.playSound(R.raw.shock,
										0);
								GameMedia.playSound(R.raw.touchwall,
										0);
							} else {
								if (b.B_exist == 1) {
									if (b.getKind() == 1) {
										if (enemy.B_speedstate == 0
												&& enemy.hp > 0
												&& enemy.TornadoState == 0
												&& !enemy.b_boss) {
											enemy.initSpeedDown();
										}
									} else if (b.getKind() == 2) {
										if (enemy.B_specialstate != 0) {
											enemy.initSpeical(
													b,
													(byte) 0);
										}
									}
									// Melee starts only when the enemy is free to act and standing
									// at its aim x. The break stops the scan after the first
									// obstacle attacked.
									if (enemy.frozen.B_state != 1
											&& enemy.getState() != 32
											&& enemy.stun.B_state == 0
											&& enemy.scare.B_state == 0
											&& b.getKind() != 2
											&& b.getKind() != 1
											&& enemy.getState() != 22
											&& ((enemy.B_realkind == 3 && enemy.B_hyper != 1) || enemy.B_realkind != 3)
											&& enemy.getX() == enemy.aimx) {
										enemy.B_atktype = 0;
										enemy.initAtk((byte) 0,
												b);
										break;
									}
								}
							}
						}
						if (enemy.getKind() == 1
								&& enemy.getState() == 21
								&& enemy.getState() != 22
								&& b.getY() - enemy.getY() <= (400 * GameConfig.f_zoom)) {
							// This reduces to: no first attack yet and waited seconds below
							// i_waittimelimit. i_waittime counts ticks, so with a 50 ms sleep time
							// 40 ticks make 2 seconds.
							if ((!enemy.b_firstatk && (enemy.b_firstatk || enemy.i_waittime
									* GameConfig.getSleepTime() / 1000 < enemy.i_waittimelimit))) {
								if (!enemy.b_firstatk
										&& enemy.B_atktype != 0) {
									enemy.i_waittime++;
								}
								break;
							}

							if (enemy.B_atktype != 0) {
								enemy.B_atktype = 1;
								enemy.initAtk((byte) 0, b);
							}
							break;
						}
					}
				}
				// On the attack frame, kinds 15 and 1 (attack type 1) fire a bullet. Every other
				// kind hits total hp directly, and kind 5 also dies doing it.
				if (enemy.frozen.B_state != 1
						&& enemy.getState() == 22
						&& enemy.getisAtk() && enemy.TornadoState == 0) {
					if (enemy.B_realkind == 15) {
						drawBullets.add(new DrawBullet(
								(byte) 1,
								enemy.getX() + 15 * GameConfig.f_zoom, enemy
										.getY() + 30 * GameConfig.f_zoom,
								bulletbitmap[1][0].getWidth(),
								bulletbitmap[1][0].getHeight(), 4,
								10 * GameConfig.f_zoom, 10));
					} else if (enemy.B_realkind == 1
							&& enemy.B_atktype == 1) {
						drawBullets.add(new DrawBullet(
								(byte) 0, enemy.getX()
										- 3 * GameConfig.f_zoom, enemy.getY()
										- 15 * GameConfig.f_zoom,
								bulletbitmap[0][0].getWidth(),
								bulletbitmap[0][0].getHeight(), 4,
								10 * GameConfig.f_zoom, 10));
					} else {
						if (enemy.B_realkind == 5) {
							effectManager.addEffect(enemy,
									7, enemy.f_x,
									enemy.f_y - enemy.i_height / 2);
							enemy.hp = 0;

							enemy.initDie((byte) 0);
						}
						ObjectHurt(enemy.i_damage);
					}
				}

				// GameState moves from 0 to 2 here, so the result module is opened once.
				// Non-survival modes pass the hp percentage and the remaining time in seconds
				// (ticks * sleep time / 1000).
				if (enemy.B_exist != 0 && GameState == 0 && enemy.hp > 0
						&& i_totalhp <= 0) {
					GameState = 2;
					if (GameStageWait.B_mode == 1) {
						// Clamping to 6999993 caps the reported score at 6999993 / 7 = 999999,
						// since the survival result gets survivalscore / 7.
						survivalscore = Math.min(6999993, survivalscore);
						GameManager.forbidModule(new GameStage(new int[] {
								monnumber, bossnumber, i_survivalwave,
								survivalscore / 7 }));
					} else {
						GameManager.forbidModule(new GameStage(
								1,
								StageEnemy,
								i_money,
								i_gem,
								i_hitrate,
								(int) GameLibrary.getPercent(i_totalhp, 100.0F,
										i_totalhpMax),
								(i_GameTimeLimit - i_gametime
										* GameConfig.getSleepTime() / 1000)));
					}
				}
				// Only a living enemy returns here. Dead enemies fall out of the method with
				// nothing else done.
				return;
			}
		} else if (u1.getType() == 0 && u1.B_exist == 1
				&& u1.getState() == 6) {

			PlayerUnit player = (PlayerUnit) u1;
			int size = units.size();
			for (int m = 0; m < size; m++) {
				Unit u2 = units.get(m);
				// A kind 10 shot at jump state 2 explodes on its own, without touching any enemy.
				if (player.getState() != 7 && player.B_realkind == 10
						&& player.B_jumpstate == 2) {
					rangeatk(player, null);
					player.initDie((byte) 7);
					player.attackmark();
				} else if (player.getState() != 7 && u2.getType() == 1
						&& u2.getState() != 24 && u2.getState() != 20
						&& u2.getState() != 25 && u2.getState() != 23
						&& u2.B_exist == 1) {
					EnemyUnit enemyunit = ((EnemyUnit) u2);

					// skip enemies held by the tornado item
					if (enemyunit.TornadoState == 2 && B_ItemTornado == 1) {
						continue;
					}
					if (enemyunit.hurt.B_state == 0
							|| (player.getKind() != 9 && player.getKind() != 1)) {

						if ((player.B_realkind == 10 && player.B_jumpstate == 2)
								|| ((u1.getRect().intersect(u2.getRect())
										&& u1.B_realkind != 8
										&& u1.B_realkind != 6
								&& Math.abs(u1.f_y - enemyunit.f_y) <= (u1
										.i_height * u1.f_scalex)))) {

							if (player.B_realkind == 9
									|| player.B_realkind == 11
									|| player.B_realkind == 1) {
								player.attackmark();
							}

							if (player.B_hyper == 2)
							{
								GameMainModule
										.initShock((byte) 3);
								GameMedia.playSound(R.raw.shock,
										0);
							}
							// B_flytimes of -1 is never decremented and never ends the flight, so
							// such a shot keeps bouncing. Positive values count the bounces left.
							if ((player.B_flytimes <= 0)
									&& (player.B_flytimes != -1)) {
								int dietype = 2;
								if (player.B_hyper != 2
										&& enemyunit.getKind() == 3) {
									dietype = -1;
								} else if (player.getKind() == 2
										|| player.getKind() == 3) {
									dietype = 3;
								} else if (player.getKind() == 5) {
									dietype = 7;
								}
								// Enemy kinds 97 and above never consume the shot.
								if (enemyunit.getKind() < 97) {
									player.initDie((byte) dietype);
									player.attackmark();

									if (player.B_hyper == 2
											&& player.getKind() == 0) {
										ObjectUnit magicforest = new ObjectUnit(
												(byte) 1,
												player.f_x,
												player.f_y,
												objectBitmap[1][0]
														.getWidth(),
												objectBitmap[1][0]
														.getHeight(), 1);
										units.add(magicforest);
										GameMedia.playSound(R.raw.ketchup,
												0);
									}
								}
							} else {
								if (player.B_flytimes > 0) {
									player.B_flytimes--;
								}
								if (player.getKind() != 1
										&& GameStageWait.B_mode != 3
										&& player.getKind() != 9) {
									// This reflects the shot: with i_shootangle 30 the new angle
									// is 540 - 30 = 510, and i_angle becomes 120.
									player.fixangle(360
											- player.i_shootangle + 180);
									player.i_angle = player.i_shootangle + 90;
								}
								GameMedia.playSound(R.raw.touch,
										0);
							}
							// An ordinary shot hitting an idle, non-hyper kind 3 enemy is eaten.
							// The enemy turns hyper, and the return skips all further hits for
							// this unit.
							if ((player.B_hyper != 2 && player.B_realkind != 9 // skull
									&& player.B_realkind != 11 && player.B_realkind != 10)
									&& enemyunit.getKind() == 3
									&& enemyunit.stun.B_state == 0
									&& enemyunit.frozen.B_state == 0
									&& enemyunit.scare.B_state == 0
									&& enemyunit.B_hyper == 0) {
								if (player.getKind() != 1) {
									player.initDie((byte) -1);
									player.attackmark();
								}

								enemyunit.inithyper();
								GameMedia.playSound(R.raw.eat,
										0);
								return;
							}

							switch (player.B_realkind) {
							case 10:
							case 5:
							case 3:
							case 11:
								rangeatk(player, null);
								if (player.B_realkind == 11) {
									player.initDie((byte) 20);
									player.attackmark();

								}
								if (player.B_realkind == 5) {
									if (player.B_hyper == 2) {
										// Five half-size shots spread out. Even j starts at 190
										// and odd j at 280, each plus getIntRandom(0, 70).
										for (int j = 0; j < 5; j++) {
											PlayerUnit buffpunit = new PlayerUnit(
													shootBase,
													10,
													player.f_x, player.f_y,
													(int) ((player.i_width / 2) * GameConfig.f_zoom),
													(int) ((player.i_height / 2) * GameConfig.f_zoom),
													0.1f * GameConfig.f_zoom,
													(GameLibrary.getIntRandom(
															0, 70) + 190 + (j % 2) * 90),
													0, (byte) 0);
											instance.units.add(buffpunit);

										}
									}
								}
								
								break;
							default:
								if (player.getKind() == 2
										|| player.getKind() == 4) {
									if (player.B_hyper == 2) {
										rangeatk(player, null);
									} else {
										enemyunit.initHurt(player);
									}
									break;
								} else if (player.getKind() == 12)
								{
									enemyunit.initHurt(player);
									if(player.B_hyper==2)
										rangeatk(player, enemyunit);
									break;
								} else if (player.getKind() != 9 || player
										.getKind() == 9) {
									enemyunit.initHurt(player);
								}
							}

							// Kind 9 shots show no star effect on a hit.
							if (player.getKind() != 9) {
								effectManager
										.addStarEffect(
												enemyunit,
												0,
												0,
												enemyunit.getX(),
												enemyunit.getY() - enemyunit.i_height / 2,
												enemyunit.i_width / 2);
							}
						}
					}
				}
			}
		}
	}

	Bitmap shadowBitmap;
	int survivalscore;
	private int monnumber;
	private int bossnumber;
}
