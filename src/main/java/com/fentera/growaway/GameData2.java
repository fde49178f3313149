/*
 * Keeps three static flags (tishi, sound, music) and stores or restores them through GameRecord
 * under one fixed key. Because the flags are static, any instance saves and loads the same values.
 */
package com.fentera.growaway;

import com.mibeTo.GameRecord;
import com.mibeTo.GameSave;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class GameData2 implements GameSave 
{
	public static boolean tishi = true; //是否提示
	public static boolean sound = false;
	public static boolean music = false;
	public GameData2()
	{
		
	}
	
	public void saveGame()
	{
		GameRecord.saveGame("FireVeg1", this);
	}

	public void loadGame()
	{
		GameRecord.loadGame("FireVeg1", this);
	}
	
	/**
	 * loadfile must read the flags back in this same order.
	 */
	public void writefile(ObjectOutputStream OOS) throws Exception {
		OOS.writeBoolean(tishi);
		OOS.writeBoolean(sound);
		OOS.writeBoolean(music);
	}
	
	public void loadfile(ObjectInputStream OIS) throws Exception {
		tishi = OIS.readBoolean();
		sound = OIS.readBoolean();
		music = OIS.readBoolean();
	}
	
}
