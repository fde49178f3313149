package com.mibeTo;

import android.content.Context;

import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Saves and loads a named record in the app's own files. A record that is missing or can't be
 * read leaves the object as it is.
 */
public class GameRecord {

	public static void saveGame(String name, GameSave save) {
		try {
			ObjectOutputStream os = new ObjectOutputStream(MainActivity.getActivity().openFileOutput(name, Context.MODE_PRIVATE));
			try {
				save.writefile(os);
			} finally {
				os.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void loadGame(String name, GameSave save) {
		try {
			ObjectInputStream is = new ObjectInputStream(MainActivity.getActivity().openFileInput(name));
			try {
				save.loadfile(is);
			} finally {
				is.close();
			}
		} catch (Exception e) {
			LogShow.d("no record " + name + ": " + e);
		}
	}
}
