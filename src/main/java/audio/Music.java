package audio;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import com.mibeTo.MainActivity;

/**
 * The background music in one MediaPlayer. Each play with a track makes a new player; a track
 * that can't be opened leaves a player that plays nothing.
 */
public class Music {
	private static MediaPlayer mediaPlayer;
	private static boolean loop;
	private static boolean stopped;

	public static MediaPlayer getMediaPlayer() {
		return mediaPlayer;
	}

	public static boolean getloop() {
		return loop;
	}

	public static void play(int id, boolean isloop) {
		play(id, isloop, true);
	}

	public static void play(String path, boolean isloop) {
		play(path, isloop, true);
	}

	/** Plays the res/raw track id; with start false it is only made ready for play(). */
	public static void play(int id, boolean isloop, boolean start) {
		try {
			open(MainActivity.getActivity().getResources().openRawResourceFd(id), isloop, start);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/** Plays the track at path in assets; with start false it is only made ready for play(). */
	public static void play(String path, boolean isloop, boolean start) {
		try {
			open(MainActivity.getActivity().getAssets().openFd(path), isloop, start);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static void open(AssetFileDescriptor afd, boolean isloop, boolean start) throws Exception {
		if (mediaPlayer != null)
			mediaPlayer.release();
		mediaPlayer = new MediaPlayer();
		loop = isloop;
		stopped = false;
		mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
		mediaPlayer.setLooping(isloop);
		mediaPlayer.prepare();
		if (start)
			mediaPlayer.start();
		afd.close();
	}

	/** Starts or resumes the current track. */
	public static void play() {
		if (mediaPlayer == null)
			return;
		try {
			if (stopped) {
				mediaPlayer.prepare();
				stopped = false;
			}
			mediaPlayer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void pause() {
		if (mediaPlayer != null && mediaPlayer.isPlaying())
			mediaPlayer.pause();
	}

	public static void stop() {
		if (mediaPlayer != null) {
			mediaPlayer.stop();
			stopped = true;
		}
	}
}
