package audio;

import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import com.mibeTo.MainActivity;

import java.io.IOException;

/** Short sound effects in a SoundPool. SoundFile and AudioStream reach it through instance. */
public class Audio {
	public static boolean mute;
	public static Audio instance;
	private SoundPool soundPool;
	private float masterVolume = 1f;

	public Audio() {
		instance = this;
		soundPool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
	}

	public SoundPool getSoundPool() {
		return soundPool;
	}

	public float getMasterVolume() {
		return masterVolume;
	}

	public void setMasterVolume(float volume) {
		masterVolume = volume;
	}

	/** Loads a sound from res/raw. */
	public SoundFile createSoundFile(int id) {
		return new SoundFile(soundPool.load(MainActivity.getActivity(), id, 1));
	}

	/** Loads a sound from assets. */
	public SoundFile createSoundFile(String path) {
		try {
			AssetFileDescriptor afd = MainActivity.getActivity().getAssets().openFd(path);
			return new SoundFile(soundPool.load(afd, 1));
		} catch (IOException e) {
			e.printStackTrace();
			return new SoundFile(0);
		}
	}

	public void destroy() {
		soundPool.release();
	}
}
