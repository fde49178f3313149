package com.fentera.growaway;

import android.graphics.Bitmap;

import com.mibeTo.GameConfig;
import com.mibeTo.GameLibrary;
import com.mibeTo.GameMedia;
import com.mibeTo.KeyButton;

import java.util.ArrayList;

public class GameUnit extends com.mibeTo.Module
{
	static GameUnit instance;
	PlayerUnit[] SpecialplayerUnit;
	int i_specialkind;
	public byte i_weaponunlock;
	int i_gem;
	int i_hitratenum;
	EffectManager effectManager;
	public boolean b_begin;
	byte B_showweapon;
	int B_ItemTornado;
	int B_vaccinestate;
	private Bitmap[] recoverbitmap;

	private int i_bulletnumlimit;
	int i_gamblebulletnum;
	// player
	ShootBase shootBase;

	int playernum;
	int enemynum;
	private byte B_lastwave;
	int coinx,coiny,gemx,gemy,htcx,htcy;
	static byte Chargestate = 0;
	static int B_yanhuatime = -1;
	short	StagePlayer[];
	byte QueueList[];
	float SortEdge = 0.0F;
	Bitmap[][] player;
	ObjectUnit[] root;
	GameButton[] itemButton;
	Bitmap itemFrame;
	Bitmap[] itembitmap;
	Bitmap[] itemcoinBitmap;
	Bitmap[] liwubitmap;
	private Bitmap[] weaponunlockbitmap;
	Bitmap[] baoshidaoju;
	byte baoshidaoju2;
	boolean isbaishidaoju;
	ArrayList<GambleDropMoney> gambledrop;
	ArrayList<Unit> units;

	private void refreshPlayer(boolean b_reset) {

		sortwidth = (int) (58 * GameConfig.f_zoom);
		if (GameStageWait.B_mode == 3) {
			// In gamble mode the bullet limit stops the refill before any unit is made, and before
			// both counters are incremented.
			if (i_gamblebulletnum >= i_bulletnumlimit)
				return;
			i_gamblebulletnum++;
			playernum++;
		}
		short kind = StagePlayer[GameLibrary.getIntRandom(0, StagePlayer.length - 1)];
		// The unit defaults to the last queue slot. On reset it takes the first free slot (0)
		// instead and marks it 1.
		byte queue_index = (byte) (QueueList.length - 1);
		if (b_reset) {
			for (byte g = 0; g < QueueList.length; g++) {
				if (QueueList[g] == 0) {
					queue_index = g;
					QueueList[g] = 1;
					break;
				}
			}
		}
		// With f_zoom 1, sortwidth is 58, so slot 2 sits at SortEdge - 116.
		float posx = SortEdge - sortwidth * queue_index;
		// This is ((q % 2) * h) / 2, so odd slots are raised by half the pad height, giving a
		// staggered two-row queue.
		float posy = shootBase.pad.inity + shootBase.padbitmap[0].getHeight() - queue_index % 2 * shootBase.padbitmap[0].getHeight() / 2;
		if (!b_reset)
			posy = shootBase.pad.inity + shootBase.padbitmap[0].getHeight() - shootBase.padbitmap[0].getHeight() / 2;

		PlayerUnit temp3 = new PlayerUnit(shootBase, kind, posx, posy, player[kind][0].getWidth(), player[kind][0].getHeight(), 5, queue_index);
		units.add(temp3);
		if (b_begin)
			GameMedia.playSound(R.raw.reload, 0);
		if (shootBase.B_canpressed == 1) {
			GameUnit.instance.effectManager.addEffect(temp3, 15, temp3.getX(), temp3.getY() - temp3.i_height / 2);
		}
		// A non-reset unit is placed at the half-height row and then sent to its slot's staggered
		// position.
		if (!b_reset) {
			temp3.initResetQueue(posx, shootBase.pad.inity + shootBase.padbitmap[0].getHeight() - queue_index % 2 * shootBase.padbitmap[0].getHeight() / 2);
		}

	}

	private void shootBasereload() {

		if (shootBase.getState() == 0) {
			PlayerUnit Player = GameUnit.instance.getQueuePlayer(0);
			if (Player != null) {
				// Kinds 8 and 6 are reloaded but not counted in the hit-rate total.
				if (Player.B_realkind != 8 && Player.B_realkind != 6) {
					i_hitratenum++;
				}
				GameUnit.instance.reloadPlayer(Player);
			}
			// Slot 0 is freed even when no idle unit held it.
			GameUnit.instance.QueueList[0] = 0;
		}


	}

	private void shootlogic(int x, int y) {
		if (shootBase.pad.getState() == 3) {
			GameMedia.playSound(R.raw.shoot, 0);
			shootBase.pad.setState((byte) 4);
			shootBase.setShootpower(shootBase.power);
			shootBase.move[0] = x;
			shootBase.move[1] = y;
		}
		// Special and queue selection only happen while nothing is charging and the pad is in
		// state 2.
		if (Chargestate == 0 && shootBase.pad.getState() != 3 && shootBase.B_canpressed == 0 && shootBase.pad.getState() == 2) {
			for (int i = 0; i < SpecialplayerUnit.length; i++) {
				if (SpecialplayerUnit[i].getTouch(x, y) && SpecialplayerUnit[i].getState() == 0) {
					boolean b = false;
					if (i_specialkind == -1) {
						i_specialkind = SpecialplayerUnit[i].getKind();
						b = true;
					} else if (i_specialkind != SpecialplayerUnit[i].getKind()) {
						initSpecialCoolDown(i_specialkind);
						i_specialkind = SpecialplayerUnit[i].getKind();
						b = true;
					}
					if (b) {
						getPlayerUnit((byte) 4).initSpecialCharge(SpecialplayerUnit[i].getKind(), SpecialplayerUnit[i].i_width, SpecialplayerUnit[i].i_height);
					}
					break;
				}
			}
			
			int size = units.size();
			
			for(int i=0;i<size;i++)
			{
				Unit temp = units.get(i);
				
				if (temp.getType() == 0) {
					PlayerUnit temp3 = (PlayerUnit) temp;
					
					if (temp.getTouch(x, y) && temp.getState() == 0) {
						PlayerUnit playerUnitChange = getPlayerUnit((byte) 4);
						// While a special charge is active, a touched queue unit is refused. Kinds
						// 8 and 6 are turned to 270 and 90 degrees.
						if (playerUnitChange.i_specailstate == 1) {
							temp3.initNoCharge();
							if (playerUnitChange.getKind() == 6 || playerUnitChange.getKind() == 8) {
								if (playerUnitChange.getKind() == 8) {
									playerUnitChange.i_angle = 270;
								} else
									playerUnitChange.i_angle = 90;
							}
							return;
						}
						if (playerUnitChange.getKind() == 6 || playerUnitChange.getKind() == 8)
							playerUnitChange.i_angle = 0;
						temp.inity = temp.f_y;
						temp.initx = temp.f_x;
						Chargestate = 1;
						shootBase.pad.setState((byte) 1);
						playerUnitChange.initCharge(temp.initx, temp.inity);
						// swap queue positions with the touched unit
						byte b = playerUnitChange.getQueueIndex();
						playerUnitChange.setQueueIndex(temp3.getQueueIndex());
						temp3.setQueueIndex(b);
						reCharged(temp3);

						break;
					}
				}
			}

		

		}
	}

	private void touchDropItem(KeyButton keybutton) {
		if (!item.isPressed()&& GameUnit.instance.B_automoney==0) {
		} else
			return;
		int x = (int) keybutton.i_x;
		int y = (int) keybutton.i_y;

		int size = units.size();
		for (int i = 0; i < size; i++) {
			if (units.get(i).getType() == 3) {
				ItemUse temp = (ItemUse) units.get(i);
				// Only these kinds can be picked up by touch. x and y become the point the item
				// flies to.
				if (temp.getKind() == 13 || temp.getKind() == 14 || temp.getKind() == 21 || temp.getKind() == 28 || temp.getKind() == 17 || temp.getKind() >= 30) {
					if (temp.B_exist != 0 && temp.B_istouch == 0 && temp.getTouch(x, y)) {
						{
							x = this.coinx;
							y = this.coiny;
							if (temp.getKind() == 14) {
								x = gemx;
								y = gemy;
							} else if (temp.getKind() == 21) {
								x = htcx;
								y = htcy;
							} else
							if (temp.getKind() == 17) {
								x = GameSetting.GameScreenWidth / 2;
								y = GameSetting.GameScreenHeight / 2;
								B_showweapon = 1;
							}

							boolean b_pick = false;
							if (GameStageWait.B_mode == 1) {
								// In mode 1 a pickup needs a free equip slot (-1). The slot is
								// reserved as -2 at once; with no free slot the item stays where
								// it is.
								for (int m = 0; m < GameData.B_equitem.length; m++) {
									if (GameData.B_equitem[m][0] == -1 && GameData.B_equitem[m][0] != -2) {
										x = itemButton[m].getCircleX();
										y = itemButton[m].getCircleY();
										GameData.B_equitem[m][0] = -2;
										b_pick = true;
										break;
									}
								}
							}
							if (b_pick && GameStageWait.B_mode == 1 || GameStageWait.B_mode != 1) {
								GameMedia.playSound(R.raw.droppickup, 0);
								temp.initTouch(x, y);
							}
							// At most one item is collected per touch.
							break;
						}
					}
				}
			}
		}

	}

	private void touchItem(KeyButton keybutton) {
		int x, y;
		x = (int) keybutton.i_x;
		y = (int) keybutton.i_y;
		if (!item.isPressed() && item.dropstate == 0) {
			for (int i = 0; i < itemButton.length; i++) {
				if (itemButton[i].getTouch(x, y) && !itemButton[i].getisPressed() && GameData.getEquitemNum((byte) i) > 0) {
					touchItem2(GameData.getItemKind(i), i, x, y);
					break;
				}
			}
			if (GameSetting.baoshidaoju && baoshidaoju2 == 0) {
				int pricex = itemButton[itemButton.length - 1].x + itemFrame.getWidth() + (int) (5 * GameConfig.f_zoom);
				int pricey = itemButton[itemButton.length - 1].y + (int) (itemFrame.getHeight() - baoshidaoju[1].getHeight() / 2);
				if (Library2.CollisionTest(x, y, pricex, pricey, pricex + baoshidaoju[1].getWidth(), pricey + baoshidaoju[1].getHeight())) {

					// An item held in the gem slot is used. Its count drops only when touchItem2
					// applied it at once; dragged kinds are handled elsewhere.
					if (GameData.B_equitem2[0] >= 0 && GameData.B_equitem2[1] > 0) {
						if (Library2.CollisionTest(x, y, pricex, pricey, pricex + baoshidaoju[0].getWidth(),
								pricey + baoshidaoju[0].getHeight())) {
							if (touchItem2(GameData.B_equitem2[0], -1, pricex + baoshidaoju[0].getWidth() / 2,
									pricey + baoshidaoju[0].getHeight() / 2)) {
								GameData.B_equitem2[1]--;
							}
							baoshidaoju2 = -1;
						}
					} else if (Library2.CollisionTest(x, y, pricex, pricey, pricex + baoshidaoju[1].getWidth(),
							pricey + baoshidaoju[1].getHeight())) {
						boolean b = false;
						// Gems earned in this session are spent before stored gems.
						if (i_gem > 0) {
							i_gem--;
							b = true;
						} else if (GameData.getGem() > 0) {
							GameData.addgem(-1);
							b = true;
						}
						if (b) {
							GameData.B_equitem2[0] = ItemData.B_item[Library2.throwDice(0, ItemData.B_item.length - 1)][0];
							// Kind 7 is never handed out here; a roll of 7 becomes kind 0.
							if (GameData.B_equitem2[0] == 7) {
								GameData.B_equitem2[0] = 0;
							}
							GameData.B_equitem2[1] = 1;
							baoshidaoju2 = -1;
						}
					}
				}
			}

		} else
			return;
	}

	/**
	 * Returns true only for kinds applied at once (2, 7, 10). An index of -1 means the item came
	 * from the gem slot, so no equip slot is used.
	 */
	private boolean touchItem2(int kind, int i, int x, int y) {
		boolean b = false;
		switch (kind) {
		case 2:
			GameMedia.playSound(R.raw.hyperboom, 0);
			initCrazyShoot();
			if (i >= 0) {
				GameData.useequitem((byte) i, (byte) 1);
				itemButton[i].setisPressed(true);
			}
			b = true;
			effectManager.addEffect(null, 9, GameSetting.GameScreenWidth >> 1, GameSetting.GameScreenHeight >> 1);
			break;
		case 7:
			B_ItemTornado = 1;
			initTornado();
			if (i >= 0) {
				GameData.useequitem((byte) i, (byte) 1);
				itemButton[i].setisPressed(true);
			}
			b = true;
			break;
		case 10:
			if (i >= 0) {
				GameData.useequitem((byte) i, (byte) 1);
				itemButton[i].setisPressed(true);
			}
			// Vaccine markers are added only when no vaccine is active, but initvaccine runs every
			// time.
			if (B_vaccinestate == 0) {
				ItemUse temp;
				for (int g = 0; g < root.length; g++) {
					temp = new ItemUse(10, root[g].getX(), root[g].getY(), recoverbitmap[0].getWidth(), recoverbitmap[0].getHeight(), -1, 0);
					units.add(temp);
				}
			}

			initvaccine();
			b = true;
			break;

		default:
			if (i == -1)
				isbaishidaoju = true;
			else
				isbaishidaoju = false;
			// Other kinds become a dragged item drawn at twice the icon size.
			item.setItem(x, y, itembitmap[kind].getWidth() * 2, itembitmap[kind].getHeight() * 2, kind);
			break;
		}
		return b;
	}


	// item
	Item item = new Item();
	int sortwidth = 0;
	ArrayList<DropMoney> DropMoney;
	Bitmap[] itemhtcBitmap;

	public void Enemydropitem(Unit droprole) {

		String result2 = "";
		EnemyUnit temp2 = (EnemyUnit) droprole;
		GameUnit.instance.effectManager.addEffect(droprole, 2,
				droprole.f_x, droprole.f_y - droprole.i_height / 2);
		float orgy = temp2.f_orgy;
		// An enemy carried by a tornado drops at the tornado's height, not its own ground line.
		if (temp2.TornadoState == 2) {
			orgy = temp2.TornadoUnit.f_y;

		}
		if (GameStageWait.B_mode == 3) {
			switch (GameStageWait.B_gamblemode) {
			case 0:
				switch (droprole.getKind()) {
				case 90:
					result2 = "+5";
					break;
				case 91:
					result2 = "+25";
					break;
				case 92:
					result2 = "+50";
					GameData.addAchnum(9, 1);
					break;
				case 94:
					result2 = "-10";
					break;
				case 95:
					result2 = "-50";
					break;
				default:
					break;
				}
				break;
			case 1:
				switch (droprole.getKind()) {
				case 90:
					result2 = "+25";
					break;
				case 91:
					result2 = "+50";
					break;
				case 92:
					result2 = "+100";
					break;
				case 93:
					result2 = "+100";
					GameData.addAchnum(9, 1);
					break;
				case 94:
					result2 = "-100";
					break;
				case 95:
					result2 = "-200";
					break;
				default:
					break;
				}
				break;
			case 2:
				switch (droprole.getKind()) {
				case 96:
					result2 = "-500";
					break;
				case 91:
					result2 = "+50";
					break;
				case 92:
					result2 = "+100";
					break;
				case 93:
					result2 = "+200";
					GameData.addAchnum(9, 1);
					break;
				case 94:
					result2 = "-100";
					break;
				case 95:
					result2 = "-300";
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
			switch (droprole.getKind()) {
			case 97:
				initGambleSpeed((byte) 97);
				break;
			case 98:
				initGambleSpeed((byte) 98);
				break;
			case 99:
				initGambleSpeed((byte) 99);
				break;
			case 100:
				result2 = "*2";
				break;
			default:
				break;
			}

			// An empty result means no popup. A leading '-' selects the losing sound.
			if (!result2.equals("")) {
				if (result2.charAt(0) != '-')
					GameMedia.playSound(R.raw.gamblereward, 0);
				else
					GameMedia.playSound(R.raw.gamblelose, 0);
				gambledrop.add(new GambleDropMoney(coinx, coiny, droprole.f_x, orgy, result2));
			}
		} else if (GameStageWait.B_mode != 1) {
			// The weapon card drops once, from the enemy that empties the last wave.
			if (!b_dropweapon && i_weaponunlock != -1 && B_lastwave == 1 && enemynum == 0) {
				DropMoney.add(new DropMoney(17, droprole.f_x, orgy - droprole.i_height / 2, weaponunlockbitmap[0].getWidth(), weaponunlockbitmap[0].getHeight(), orgy, 0, 1));
				b_dropweapon = true;
				GameMedia.playSound(R.raw.kapian, 0);
			}
			// dropitem entry: [0] item type, [2] chance per mille, [3] amount
			if (!temp2.b_issummon) {
				int dropkind;
				boolean bBao = true;
				for (int i = 0; i < EnemyData.dropitem[temp2.B_realkind].length; i++) {
					dropkind = 13;
					if (EnemyData.dropitem[temp2.B_realkind][i][0] == 1)
						dropkind = 14;
					else if (GameSetting.MODE_HTC && EnemyData.dropitem[temp2.B_realkind][i][0] == 2) {
						dropkind = 21;
					}
					// The roll is compared per mille against entry [2] below, so a chance of 1000
					// always drops.
					int r = GameLibrary.getIntRandom(0, 1000);
					if (droprole.getKind() == 0 && GameStageWait.B_mode == 2) {
						r = 0;
					}
					if (EnemyData.dropitem[temp2.B_realkind][i][0] == 1 && GameStageWait.B_mode == 2) {
						r = 1001;
					}
					// count down the gift drop of the current level, once per enemy
					if (bBao) {
						bBao = false;
						for (int j = 0; j < GameData.B_wubao.length; j++) {
							if (GameData.B_wubao[j] > 0 &&
									GameData.B_wubaolv[j][0] == GameData.B_MapSelect &&
									GameData.B_wubaolv[j][1] == GameData.B_selectlv) {
								GameData.B_wubao[j]--;
								if (GameData.B_wubao[j] == 0) {
									GameData.B_wubao[j] = -1;
									// The fireworks timer only starts from idle (-1), so a second
									// gift does not restart a running one.
									if(B_yanhuatime<0)
										B_yanhuatime=0;
									DropMoney.add(new DropMoney(28, droprole.f_x, orgy - droprole.i_height / 2, liwubitmap[0].getWidth(), liwubitmap[0].getHeight(), orgy, EnemyData.dropitem[temp2.B_realkind][i][1], 1));
									effectManager.addStarEffect(temp2, 2, 2, droprole.f_x, orgy
											- droprole.i_height / 2, (int) (60 * GameConfig.f_zoom));
									GameMedia.playSound(R.raw.shock, 0);
								}
							}
						}
					}
					
					// Type 2 entries are skipped entirely unless MODE_HTC is set; without it they
					// are not turned into coins.
					if (GameSetting.MODE_HTC || !(EnemyData.dropitem[temp2.B_realkind][i][0] == 2) ) {
						if (GameMap2.MapID1_1 || r <= EnemyData.dropitem[temp2.B_realkind][i][2]) {
							short amount = EnemyData.dropitem[temp2.B_realkind][i][3];
							// MapID1_1 forces the first passing drop at amount 5 and is then
							// cleared, so only one drop gets that treatment.
							if (GameMap2.MapID1_1) {
								amount = 5;
							}
							GameMap2.MapID1_1=false;
							DropMoney.add(new DropMoney(dropkind, droprole.f_x, orgy - droprole.i_height / 2, itemcoinBitmap[0].getWidth(), itemcoinBitmap[0].getHeight(), orgy, EnemyData.dropitem[temp2.B_realkind][i][1], amount));
						}
					}

				}
			}

		}
	}

	public void ObjectHurt(int i) {
		// Integer division: a hit of 120 costs 2 hp, and any hit under 50 costs none.
		instance.i_totalhp -= i / 50;
		for (int j = 0; j < root.length; j++) {
			// Roots already in state 10 skip the hurt animation.
			if (root[j].getState() != 10)
				root[j].initHurt(null);
		}
		GameMedia.playSound(R.raw.enemyatk, 0);
	}

	@Override
	public void Release() {

	}

	private boolean b_dropweapon;

	
	/**
	 * Returns the first idle player unit in slot i, or null when that slot's unit is charging or
	 * absent.
	 */
	public PlayerUnit getQueuePlayer(int i) {
		int size=units.size();
		for(int k=0;k<size;k++)
			if (units.get(k).getType() == 0){
				if (units.get(k).getState() == 0) {
					PlayerUnit temp3 = (PlayerUnit) units.get(k);
					if (temp3.getQueueIndex() == i) {
						return temp3;
					}
				}
			}
		return null;
	}
	
	
	public void initSpecialCoolDown(int kind) {
		for (int i = 0; i < SpecialplayerUnit.length; i++) {
			// Only the first special unit of that kind is put into cooldown.
			if (SpecialplayerUnit[i].getKind() == kind) {
				SpecialplayerUnit[i].initCoolDown();
				break;
			}
		}

	}

}
