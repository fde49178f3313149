package com.fentera.growaway;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import com.mibeTo.GameConfig;
import com.mibeTo.GameLibrary;
import com.mibeTo.GameManager;

import java.util.ArrayList;

public class GameUnit extends com.mibeTo.Module {
	/**
	 * This is static, so the survival wave count is shared across instances.
	 */
	public static int i_survivalwave =0;
	private int B_KeyLock;
	private int B_enemyDie;
	private int B_moneynone;
	private int B_scriptrun;
	private int B_showpicstate;
	ArrayList<DropMoney> DropMoney;
	Bitmap[] SpeedUpbitmap;
	Bitmap[][] bulletbitmap;
	ArrayList<DrawBullet> drawBullets;
	Bitmap[][] enemy;
	Bitmap[] energy;
	Bitmap[] footpart;
	private int i_wave;
	private int i_wavetime;
	Bitmap[][] part;
	ArrayList<ReEnemy> reEnemyUnits;
	short[][][] reFreshScript;
	ObjectUnit[] root;
	private int showpicmovex;
	private int showpicspeed;
	private Bitmap teachpic;
	ArrayList<Unit> units;
	int i_refreshtime;
	int i_refreshlimit;
	int survivalscore;
	int enemynum;
	int moneynum;
	private byte B_lastwave;
	private int i_prog;
	public byte B_appear;
	Rect showRect;

	// Runs the wave script: tutorial pictures, waits and enemy refreshes
	private void ScriptRun() {
		// The flag is cleared first so this picture is shown only once.
		if(GameShowKeyPic.iskai[1]){
			GameShowKeyPic.iskai[1] = false;
			GameManager.forbidModule((new GameShowKeyPic("language/t5",
					"language/" + GameSetting.Language + "/teach/t5")));

			return;
		}
		if(GameShowKeyPic.iskai[2]){
			GameShowKeyPic.iskai[2] = false;
			GameManager.forbidModule((new GameShowKeyPic("language/t6",
					"language/" + GameSetting.Language + "/teach/t6")));

			return;
		}
		int i;
		int size;
		// show the teaching picture of each equipped special bullet once
		for(i=0;i<GameData.B_equbullet.length;i++){
			if(GameData.B_equbullet[i]>-1){
				int getfind = GameEquipMent2.getfind(
						GameData.B_equbullet[i], GameData.B_speicalbullet);
				if(getfind>-1){
					if(GameData.B_speicalbullet[getfind][2]==0){
						GameData.B_speicalbullet[getfind][2]=1;
						GameManager.forbidModule((new GameShowKeyPic("teach/a"
								+ getfind)));
						return;
					}
				}

			}
		}
		
		// While any wait flag is set and its condition is unmet, the call returns here. Nothing in
		// this method clears B_lastwave, so once it is 1 the script never runs past this point.
		if (B_lastwave == 1 || B_appear == 1 || B_enemyDie == 1
				|| B_moneynone == 1) {
			if (B_moneynone == 1 && DropMoney.isEmpty() && moneynum == 0) {

				B_moneynone = 0;
				i_prog++;
			}
			else if (B_enemyDie == 1 && reEnemyUnits.isEmpty() && enemynum == 0) {

				B_enemyDie = 0;
				i_prog++;
			}
			else if (B_appear == 1) {
				size = units.size();
				for (i = 0; i < size; i++) {
					Unit unit = units.get(i);
					if (unit.getType() == 1)
					{
						if (unit.getState() == 20)
							return;
					}

					// B_appear clears only when the loop reaches the last unit with no type-1 unit
					// in state 20. With an empty units list it stays set and the script continues
					// this call.
					if (i == size - 1) {
						B_appear = 0;
						i_prog++;

					}
				}
			}
			else {
				return;
			}

		}

		if (B_showpicstate == 1) {
			if (showpicmovex > 0) {
				// The speed grows by 1 per call, so the picture accelerates. For example, speeds
				// 10, 11, 12 move it 10, 21, then 33 pixels in total.
				showpicmovex -= showpicspeed;
				showpicspeed++;
				if (showpicmovex <= 0) {
					showpicmovex = 0;
					i_prog++;
					B_showpicstate = 2;

				}
			}
			// State 2 does not return, so the script keeps running while the picture stays on
			// screen.
			return;
		} else if (B_showpicstate == 3 && showpicmovex > -GameSetting.GameScreenWidth) {
			showpicmovex -= showpicspeed;
			showpicspeed++;
			if (showpicmovex <= -GameSetting.GameScreenWidth) {
				showpicmovex = 0;
				i_prog++;
				teachpic=null;
				B_showpicstate = 0;
			}
			return;
		}
		if (i_refreshlimit != 0) {
			i_refreshtime++;
			// The call count is converted to whole seconds. For example, with a 50 ms sleep time
			// and a limit of 3, the wait lasts 60 calls.
			if (i_refreshtime * GameConfig.getSleepTime() / 1000 < i_refreshlimit) {
				return;
			}
			else {
				i_refreshlimit = 0;
				i_refreshtime = 0;
			}
		}

		if (B_scriptrun == 0)

		{

			// Opcodes 6, 11 and 12 advance i_prog and keep looping, so several run in one call.
			// Opcodes 1, 4, 5, 13, 14, 16, 17 and 18 advance and stop. Opcodes 3, 7, 8, 9, 10 and
			// 19 stop without advancing. Opcodes 0, 2 and 15 advance only when their call returns
			// true.
			if (i_wave <= reFreshScript.length - 1) {
				for (i = i_prog; i < reFreshScript[i_wave].length; i++) {
					if (reFreshScript[i_wave][i][0] == 1) {
						GameScriptWait(reFreshScript[i_wave][i][1]);
						i_prog++;
						break;
					}

					if (reFreshScript[i_wave][i][0] == 6) {

						showRect = null;
						i_prog++;

					} else if (reFreshScript[i_wave][i][0] == 12) {
						GameScriptAddItem(reFreshScript[i_wave][i]);
						i_prog++;
					} else if (reFreshScript[i_wave][i][0] == 11) {
						GameScriptAddBullet(reFreshScript[i_wave][i]);
						i_prog++;
					}

					else if (reFreshScript[i_wave][i][0] == 10) {
						B_moneynone = 1;
						break;
					} else if (reFreshScript[i_wave][i][0] == 9) {
						B_enemyDie = 1;
						break;
					} else if (reFreshScript[i_wave][i][0] == 14) {
						B_KeyLock = 0;
						i_prog++;
						break;
					} else if (reFreshScript[i_wave][i][0] == 13) {
						B_KeyLock = 1;
						i_prog++;
						break;
					} else if (reFreshScript[i_wave][i][0] == 7) {
						GameScriptShowPic(reFreshScript[i_wave][i][1]);
						break;
					}
					else if (reFreshScript[i_wave][i][0] == 19) {
						GameScriptShowKeyPic(reFreshScript[i_wave][i][1]);
						break;
					} else if (reFreshScript[i_wave][i][0] == 8) {
						GameScriptClosePic();

						break;
					}

					else if (reFreshScript[i_wave][i][0] == 5) {
						GameScriptShowRect((byte) reFreshScript[i_wave][i][1]);

						i_prog++;
						break;
					} else if (reFreshScript[i_wave][i][0] == 4) {
						GameScriptShowTalk((byte) reFreshScript[i_wave][i][1]);

						i_prog++;
						break;
					}

					else if (reFreshScript[i_wave][i][0] == 3) {
						GameScriptAppear(((byte) reFreshScript[i_wave][i][1]),
								(byte) reFreshScript[i_wave][i][2]);

						break;
					}
					else if (reFreshScript[i_wave][i][0] == 16) {
						GameScriptlocationRefresh(
								reFreshScript[i_wave][i][1],
								reFreshScript[i_wave][i][2],
								reFreshScript[i_wave][i][3]);
						i_prog++;
						break;
					}
					else if (reFreshScript[i_wave][i][0] == 18) {
						int mini=getlocation((byte)reFreshScript[i_wave][i][1],1);
						// Each copy spawns from the same location, mini, delayed by i2*2500. For
						// example, three copies get delays of 0, 2500 and 5000.
						for(int i2 =0;i2<reFreshScript[i_wave][i][2];i2++){
							GameScriptLineRefresh(
									reFreshScript[i_wave][i][1],
									mini,
									reFreshScript[i_wave][i][3],
									i2*(3000-500));
						}
						i_prog++;
						break;
					}
					else if (reFreshScript[i_wave][i][0] == 17) {
						GameScriptRowRefresh(
								reFreshScript[i_wave][i][1],
								reFreshScript[i_wave][i][2],	
								reFreshScript[i_wave][i][3]);
						i_prog++;
						break;
					}
					else if (reFreshScript[i_wave][i][0] == 2) {
						if (GameScriptRanRefresh(
								reFreshScript[i_wave][i][1],
								reFreshScript[i_wave][i])) {
							i_prog++;
						}
					} else if (reFreshScript[i_wave][i][0] == 0) {
						if (GameScriptReFresh(
								(byte) reFreshScript[i_wave][i][1],
								(byte) reFreshScript[i_wave][i][2])) {
							i_prog++;
						}
					}

					else if (reFreshScript[i_wave][i][0] == 15) {
						if (GameSpecialReFresh(reFreshScript[i_wave][i])) {
							i_prog++;
						}
					}
				}
			}

		}
		if (B_scriptrun == 0)
		{
  
			if (i_wave < reFreshScript.length) {
				// Once i_prog passes the last entry, the wave is finished. The counter moves to
				// the next wave, and the next wave waits for the field to clear.
				if (i_prog > reFreshScript[i_wave].length - 1) {
					B_scriptrun = 1;
					i_wave++;
					
				}
			}

		} else if (B_scriptrun == 1) {
			if (reEnemyUnits.isEmpty())
			{
				size = units.size();
				// The next wave starts only when no type-1 unit remains. With an empty units list
				// the loop body never runs and nothing resets.
				for (i = 0; i < size; i++) {
					if (units.get(i).getType() == 1)
					{
						break;
					}
					if (i == size - 1) {
						if (i_wavetime * GameConfig.getSleepTime() / 1000 < 0) {

							i_wavetime++;
							break;
						}

						B_scriptrun = 0;
						i_prog = 0;
						initrefreshlocation();
						// survival mode: score for each cleared wave
						if(GameStageWait.B_mode==1){
							// i_wave has already been incremented here, so clearing the first wave
							// of a cycle scores nothing.
							if(i_wave>1){
								survivalscore+=3500;
								i_survivalwave++;
							}
						}
						i_wavetime = 0;

					} else {
						i_wavetime++;
					}
				}

				if (i_wave > reFreshScript.length - 1) {
					if(reEnemyUnits.isEmpty())
					{
						// Survival mode restarts from wave 0 after the last wave. Other modes set
						// B_lastwave to 1, which stops the script.
						if (GameStageWait.B_mode == 1) {
							B_lastwave=2;
						}
						else {
							B_lastwave = 1;
					
						}
						if(	B_lastwave==2){
							i_wave=0;
						}
					}
					
				}

			}

		}

	}
	private void autotouchitem(){
		int size = units.size();
		for (int i = 0; i < size; i++) {
			if (units.get(i).getType() == 3)
			{
				ItemUse itemuse = (ItemUse) units.get(i);
				// Existing, untouched items of kinds 13 and 14 are marked as touched
				// automatically.
				if(itemuse.getKind() == 13 || itemuse.getKind() == 14){
					if(itemuse.B_exist==1){
						if(itemuse.B_istouch==0){
							itemuse.B_istouch = 1;
						}
					}
				}
				
			}
		}
	}
	private void bulletlogic(){
		int size = drawBullets.size();
		for (int i = 0; i < size; i++) {
			DrawBullet drawBullet = drawBullets.get(i);
			
			// run() is called before the existence check, so a bullet removed on this call still
			// advances once.
			drawBullet.run();
			if(drawBullet.B_exist != 1)continue;
			for(int i2=0;i2<root.length;i2++)
			{
				// b_atk keeps a type-1 bullet from hitting again after its first contact.
				if(!drawBullet.b_atk)
					if(Rect.intersects(root[i2].getRect(), drawBullet.getRect()))
					{
						if(drawBullet.B_type != 1)
						{
							drawBullet.B_exist = 0;
							ObjectHurt(drawBullet.i_damage);
							break;
						}
						if(drawBullet.B_type==1)
						{
							drawBullet.b_atk = true;
							// Instead of disappearing, a type-1 bullet is pushed down by twice the
							// height of the root it hit.
							drawBullet.f_y += root[i2].getRect().height()*2;
						}
						// A bullet hits at most one root per call.
						break;
					}
			}
			
		}
		// remove bullets that no longer exist
		for (int i = 0; i < size; i++)
		{
			DrawBullet drawBullet = drawBullets.get(i);
			if (drawBullet.B_exist == 0) {
				drawBullets.remove(drawBullet);
				// size is refreshed after each removal so the index stays inside the shrunk list.
				size = drawBullets.size();
			}
		}
	}
	private void drawBullet(Canvas canvas){
		int size = drawBullets.size();
		for (int i = 0; i < size; i++) {
			DrawBullet drawBullet = drawBullets.get(i);
			int arrayindex = 0;
			Bitmap[] bullets=null;
			switch (drawBullet.B_type) {
			case 0:
				arrayindex = 0;
				bullets = this.bulletbitmap[arrayindex];
				break;
				
			case 1:
				arrayindex = 1;
				bullets = this.bulletbitmap[arrayindex];
				break;
			// Types other than 0 and 1 get a null bitmap array.
			default:
				break;
			}
			
			drawBullet.paint(canvas, bullets);
		}
	}
	private void drawEnemyPart(Canvas canvas,EnemyUnit enemyUnit ,  Matrix matrix,Paint paint,boolean isapp){
		// Enemies in state 20 get no parts drawn.
		if(enemyUnit.getState() == 20)return;
		if(isapp){
			if(enemyUnit.B_realkind == 16){
				enemyUnit.B_partframe[0] = this.getHurtFrame(part[7].length -1, enemyUnit);
				float ax = EnemyData.PartCoor[7][enemyUnit.B_partframe[0]][0] * GameConfig.f_zoom - this.enemy[enemyUnit.getKind()][0].getWidth() / 2;
				float ay = EnemyData.PartCoor[7][enemyUnit.B_partframe[0]][1] * GameConfig.f_zoom;
				this.drawPart(enemyUnit, canvas, part[7][enemyUnit.B_partframe[0]], enemyUnit.f_x +enemyUnit.fixx +ax, enemyUnit.f_y +enemyUnit.fixy +enemyUnit.floatingy -(this.enemy[enemyUnit.getKind()][0].getHeight())+ay,
						matrix, (byte)0, paint);
			
				for(int i=0;i<2;i++){
					enemyUnit.B_partframe[1] = this.getHurtFrame(part[6].length -1, enemyUnit);
					ax = EnemyData.PartCoor[6][i][0] * GameConfig.f_zoom - this.enemy[enemyUnit.getKind()][0].getWidth() / 2;
					ay = EnemyData.PartCoor[6][i][1] * GameConfig.f_zoom;
					Bitmap bit=part[6][enemyUnit.B_partframe[1]];
					if(i==1){
						bit=footpart[enemyUnit.B_partframe[1]];
					}
					this.drawPart(enemyUnit, canvas,bit, enemyUnit.f_x +enemyUnit.fixx +ax, enemyUnit.f_y +enemyUnit.fixy -(this.enemy[enemyUnit.getKind()][0].getHeight())+ay,
							matrix, (byte)0, paint);
				}
			}
			
			if(enemyUnit.B_realkind ==10||enemyUnit.B_realkind ==11){
				int j = 1;
				// Frame 5 uses part set 2 instead of set 1.
				if(enemyUnit.getFrame() == 5)j =2;
					enemyUnit.B_partframe[0] = this.getHurtFrame(part[j].length -1, enemyUnit);
					// For these kinds, PartCoor is offset by one enemy-bitmap width per frame, so
					// that offset is subtracted.
					float ax = EnemyData.PartCoor[j][enemyUnit.getFrame()][0]* GameConfig.f_zoom - this.enemy[enemyUnit.getKind()][0].getWidth() * enemyUnit.getFrame() - this.enemy[enemyUnit.getKind()][0].getWidth() / 2;
					float ay = EnemyData.PartCoor[j][enemyUnit.getFrame()][1]* GameConfig.f_zoom;

					this.drawPart(enemyUnit, canvas, part[j][enemyUnit.B_partframe[0]], enemyUnit.f_x +enemyUnit.fixx +ax, enemyUnit.f_y +enemyUnit.fixy +enemyUnit.floatingy -(this.enemy[enemyUnit.getKind()][0].getHeight())+ay,
							matrix, (byte)0, paint);
			}
			if(enemyUnit.B_realkind ==11){
				int j = 0;
					float ax = EnemyData.PartCoor[j][enemyUnit.getFrame()][0]* GameConfig.f_zoom - this.enemy[enemyUnit.getKind()][0].getWidth() * enemyUnit.getFrame() - this.enemy[enemyUnit.getKind()][0].getWidth() / 2;
					float ay = EnemyData.PartCoor[j][enemyUnit.getFrame()][1]* GameConfig.f_zoom;
					// There is one angle per frame, so getFrame() must be 0..5. A negative angle
					// also mirrors the part horizontally.
					short[] rotatearr={30,30,-66,(short)14,(short)254,(short)-40};
					// This rotation is set on the caller's matrix and is not reset in this method.
					matrix.setRotate(rotatearr[enemyUnit.getFrame()]);
					if(rotatearr[enemyUnit.getFrame()]<0){
						matrix.postScale(-1, 1);
					}
					this.drawPart(enemyUnit, canvas, part[j][0], enemyUnit.f_x +enemyUnit.fixx +ax, enemyUnit.f_y +enemyUnit.fixy +enemyUnit.floatingy -(this.enemy[enemyUnit.getKind()][0].getHeight())+ay,
							matrix, (byte)0, paint);
				
			}
			
			if(enemyUnit.B_realkind ==13||enemyUnit.B_realkind ==14){
				int j = 3;
					float ax = EnemyData.PartCoor[j][enemyUnit.getFrame()][0]* GameConfig.f_zoom - this.enemy[enemyUnit.getKind()][0].getWidth() * enemyUnit.getFrame() - this.enemy[enemyUnit.getKind()][0].getWidth() / 2;
					float ay = EnemyData.PartCoor[j][enemyUnit.getFrame()][1]* GameConfig.f_zoom;
					if(enemyUnit.getFrame()==3){
						matrix.setRotate(-10);
					}
					enemyUnit.B_partframe[0] = this.getHurtFrame(part[j].length -1, enemyUnit);
					this.drawPart(enemyUnit, canvas, part[j][enemyUnit.B_partframe[0]], enemyUnit.f_x +enemyUnit.fixx +ax, enemyUnit.f_y +enemyUnit.fixy+enemyUnit.floatingy -(this.enemy[enemyUnit.getKind()][0].getHeight())+ay,
							matrix, (byte)0, paint);
			}
			if(enemyUnit.B_realkind ==2&& enemyUnit.speedup.B_state ==1 &&!EffectManager.outTime){
				
				GameLibrary.DrawBitmap(canvas, this.SpeedUpbitmap[enemyUnit.speedup.B_frame], enemyUnit.f_x, enemyUnit.f_y+10*GameConfig.f_zoom, matrix, 0x6, paint);
			}
			// B_frame maps to B_frame-14, clamped to 0..1: only frame 15 gives part 1, and frames
			// 11-14, 16 and 17 give part 0.
			if(enemyUnit.B_realkind ==15 && enemyUnit.getState() == 22 &&enemyUnit.B_frame>=11&&enemyUnit.B_frame<=17){
				int j = 5;
				enemyUnit.B_partframe[0] = (byte) (enemyUnit.B_frame-14);
				if(enemyUnit.B_partframe[0]>1)enemyUnit.B_partframe[0]=0;
				if(enemyUnit.B_partframe[0]<0)enemyUnit.B_partframe[0]=0;
				float ax = EnemyData.PartCoor[j][enemyUnit.B_partframe[0]][0]* GameConfig.f_zoom - this.enemy[enemyUnit.getKind()][0].getWidth() / 2;
				float ay = EnemyData.PartCoor[j][enemyUnit.B_partframe[0]][1]* GameConfig.f_zoom;
				this.drawPart(enemyUnit, canvas, part[j][0], enemyUnit.f_x +enemyUnit.fixx +ax, enemyUnit.f_y +enemyUnit.fixy +enemyUnit.floatingy -(this.enemy[enemyUnit.getKind()][0].getHeight())+ay,
						matrix, (byte)0, paint);
			}

			
		}
		else {
			if(!isapp){
				Matrix matrix2 = new Matrix();
				canvas.setDrawFilter(GameLibrary.pDrawFilter);
			
				if(enemyUnit.B_realkind ==14){
					
					matrix.reset();
					for(int i2=0;i2<2;i2++){
						// The two parts read PartCoor entries frame and frame+4.
						float ax = EnemyData.PartCoor[4][enemyUnit.getFrame()+i2*4][0]* GameConfig.f_zoom - this.enemy[enemyUnit.getKind()][0].getWidth() * enemyUnit.getFrame() - this.enemy[enemyUnit.getKind()][0].getWidth() / 2;
						float ay = EnemyData.PartCoor[4][enemyUnit.getFrame()+i2*4][1]* GameConfig.f_zoom;
						if(enemyUnit.getFrame()==3){
							
							matrix2.setRotate(-10);
						}
						// second part is drawn mirrored
						if(i2==1)
							matrix2.postScale(-1, 1, part[4][enemyUnit.B_partframe[1]].getWidth()/2, part[4][enemyUnit.B_partframe[1]].getHeight()/2);
						
						this.drawPart(enemyUnit, canvas, part[4][enemyUnit.B_partframe[1]], enemyUnit.f_x +enemyUnit.fixx +ax,
								enemyUnit.f_y+enemyUnit.fixy +enemyUnit.floatingy -(this.enemy[enemyUnit.getKind()][0].getHeight())+ay,
							matrix2, (byte)0, paint);
					}
				}
			}
		}
	}
	
	private void drawEtSpecial(Canvas canvas ,EnemyUnit enemyUnit,  Paint paint){
		if(enemyUnit.drawColletGas != null)
		{
			if(enemyUnit.drawColletGas.B_exist != 0)
				if(enemyUnit.drawColletGas.getCollectstate()!=3)
					{
					
						Matrix matrix = new Matrix();
						// energy grows with the elapsed collect time
						float scale = GameLibrary.getPercent(enemyUnit.continuetime*GameConfig.getSleepTime()/1000 +1>=enemyUnit.continuetimelimit?enemyUnit.continuetimelimit:enemyUnit.continuetime*GameConfig.getSleepTime()/1000,1.0F,enemyUnit.continuetimelimit);
						matrix.setScale(scale, scale, this.energy[0].getWidth()/2, this.energy[0].getHeight()/2);
						// Frames play 0, 1, 2, 1 and then wrap, giving a back-and-forth cycle.
						int[] s={0,1,2,1};
						GameLibrary.DrawBitmap(canvas, this.energy[s[enemyUnit.etframe]], enemyUnit.drawColletGas.i_aimx, enemyUnit.drawColletGas.i_aimy, matrix, 0x4,
								paint);
						enemyUnit.etframe++;
						if(enemyUnit.etframe>s.length-1)enemyUnit.etframe=0;
						
					}
			// The gas is painted even in collect state 3, when the energy bitmap is skipped.
			enemyUnit.drawColletGas.paint(canvas);
		}
	}
	
}
