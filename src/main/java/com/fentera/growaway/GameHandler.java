package com.fentera.growaway;

/**
 * Messages that Main.handler brings to the main thread. Only 5 is sent, after a weapon-unlock
 * card; the unlock is already in GameData and GameStage saves it, so nothing is left to do.
 */
public class GameHandler {
	public static void receiveMessage(int what) {
	}
}
