package com.mibeTo;

import audio.Audio;
import audio.Music;
import audio.SoundFile;

import com.fentera.growaway.GameData2;
import com.fentera.growaway.Main;
import com.fentera.growaway.R;

import java.util.ArrayList;
import java.util.HashMap;

public class GameMedia {

	private static Audio audio = new Audio();
	/** For playing sound effect (small audio effect) */
	private static HashMap<Integer, SoundFile> soundMap;
	/** For playing the background music (big audio effect). */
	private static String musicFile = null;
	/** File ID corresponding to musicFile. */
	private static int musicFileID = -1;
	/** Status whether the music is mute. */
	public static boolean isMusicMute = false;
	/** Music volume */
	public static float musicVolume = 1.0f;
	
	
	private static ArrayList<Integer> playList = new ArrayList<Integer>();
	
	public static void clearBuffer()
	{
		playList = null;
		playList = new ArrayList<Integer>();
	}
	
	/** Deallocate. */
	public static void dealloc(){
		
		// A NullPointerException at any step skips the remaining steps without notice.
		try{
		audio.destroy();
		Music.stop();
		Music.getMediaPlayer().release();
		soundMap.clear();
		audio = null;
		soundMap = null;
		musicFile = null;
		}
		catch(NullPointerException e)
		{
			
		}
	}
	/** @return True if the music is mute; False otherwise. */
	public static boolean getMusicmute() {
		return isMusicMute;
	}
	/** @return True if the sound is mute; False otherwise. */
	public static boolean getSoundmute() {
		return Audio.mute;
	}
	/** Load up the sounds.
	 * @param effects An integer array of file assets of the sound effects. */
	public static void loadSounds(int[] effects){
		int count = effects.length;
		// Each load replaces the whole map; sounds from an earlier call are dropped.
		GameMedia.soundMap = new HashMap<Integer, SoundFile>(count);
		for(int id : effects){
			GameMedia.soundMap.put(id, audio.createSoundFile(id));
		}
	}
	/** Load up the sounds.
	 * @param effects An integer array of file assets of the sound effects. */
	public static void loadSounds(int[] effects, String[] sounds) {
		int count = effects.length;
		GameMedia.soundMap = new HashMap<Integer, SoundFile>(count);
		// sounds needs at least as many entries as effects; each name is prefixed with the audio
		// folder.
		for (int i = 0; i < effects.length; ++i) {
			GameMedia.soundMap.put(effects[i], audio.createSoundFile("audio/" + sounds[i]));
		}
	}
	/** Mute the music. */
	public static void muteMusic(boolean mute) {

		isMusicMute = mute;
		GameData2.music = isMusicMute;
		// Persists the mute setting right away, before the player is touched.
		new GameData2().saveGame();
		if (mute) {

			if (Music.getMediaPlayer() != null) {
				if (Music.getMediaPlayer().isPlaying()) {
					
					// Focus is given up before pausing and requested before every play.
					Main.abandonAudioFocus();
					Music.pause();

				}
			}
		}
		else {

			// With no player yet, start the last stored track, preferring the file id over the
			// file name; otherwise resume the existing player.
			if(Music.getMediaPlayer() == null)
			{
				if(musicFileID != -1)
				{
					Main.requestAudioFocus();
					Music.play(musicFileID, true);
				}
				else
				{
					if(musicFile != null)
					{
						Main.requestAudioFocus();
						Music.play(musicFile,true);
						Music.getMediaPlayer().setVolume(GameMedia.musicVolume,
								GameMedia.musicVolume);
					}
				}
			
			}
			else{
				
				LogShow.d("playmusic");
				Main.requestAudioFocus();
				Music.play();
			}
		}
	}
	/** Mute the sound. */
	public static void muteSound(boolean mute){
		Audio.mute = mute;
		GameData2.sound = mute;
		new GameData2().saveGame();
	}
	/** Pause the music. */
	public static void pauseMusic(){
		Main.abandonAudioFocus();
		Music.pause();
	}
	/** Play the music; fresh restart of the media player.	
	 * @param music File ID of the audio
	 * @param loop True if you want to loop the audio; False otherwise. */
	public static void playMusic(int music,boolean loop,boolean start){
		// Restarts only when the id changes or nothing is playing; a repeat call for the playing
		// id does nothing.
		if(GameMedia.musicFileID != music || Music.getMediaPlayer() == null || !Music.getMediaPlayer().isPlaying()){
		// Stored even while muted, so muteMusic(false) can later start this track.
		GameMedia.musicFileID = music;
		if (!isMusicMute && GameManager.b_GameStart) {
			Main.requestAudioFocus();

			Music.stop();
			Music.play(music, loop, start);
			Music.getMediaPlayer().setVolume(GameMedia.musicVolume,
					GameMedia.musicVolume);
		}
		}

	}
	/** Play the music; fresh restart of the media player.
	 * @param music File name of the audio.
	 * @param loop True if you want to loop the audio; False otherwise. */
	public static void playMusic(String music,boolean loop,boolean start){
		if(!music.equals(musicFile) || Music.getMediaPlayer() == null || !Music.getMediaPlayer().isPlaying()){
		musicFile = music;
		if (!isMusicMute) {
			Main.requestAudioFocus();
			Music.stop();
			Music.play(music, loop, start);
			Music.getMediaPlayer().setVolume(GameMedia.musicVolume,
					GameMedia.musicVolume);
		}
		}

	}
	/** Play the music; fresh restart of the media player, even before the game has started.
	 * @param music File ID of the audio.
	 * @param loop True if you want to loop the audio; False otherwise. */
	public static void playMusic2(int music,boolean loop,boolean start){
		if(musicFileID != music || Music.getMediaPlayer() == null || !Music.getMediaPlayer().isPlaying()){
		musicFileID = music;
		if (!isMusicMute) {
			Main.requestAudioFocus();
			Music.stop();
			Music.play(music, loop, start);
			Music.getMediaPlayer().setVolume(musicVolume, musicVolume);
		}
		}

	}
	/** Play the sound.
	 * @param id File Id of the sound.
	 * @param loopCount Loop count of the sound; 0 for just playing once. */
	public static void playSound(int id,int loopCount){
		// Each id plays at most once until clearBuffer empties playList; only R.raw.result may
		// repeat.
		if(id == R.raw.result || !playList.contains(id))
		{
			// The id is recorded even while muted or before the game starts, so it stays blocked
			// until clearBuffer.
			playList.add(id);
			if (!Audio.mute && GameManager.b_GameStart) {
				SoundFile sound = soundMap.get(id);
				if(loopCount !=0)
					sound.playContinuous(loopCount);
				else {
					try {
						sound.play();
					} catch (Exception e) {
						e.printStackTrace();
						LogShow.d(e.toString());
						LogShow.d("id=" +id+" is not found");
					}
					
				}
			}
		}
	}
	/** Resume the music only.*/
	public static void resumeMusic() {

		if (!isMusicMute && Music.getloop()) {
				Main.requestAudioFocus();
				Music.play();
		}
	}
	/** Set the music volume.
	 * @param volume Values range (0-1).  */
	public static void setMusicVolume(float volume){
		// Affects only the current player; musicVolume is unchanged, so the next playMusic call
		// applies musicVolume again.
		if (Music.getMediaPlayer() != null)
			
			Music.getMediaPlayer().setVolume(volume, volume);
	}
	/** Set the sound volume.
	 * @param volume Values range (0-1). */
	public static void setSoundVolume(float volume){
		audio.setMasterVolume(volume);
	}
}
