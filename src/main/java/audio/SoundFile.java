package audio;

/** SoundFile is an Audio file loaded into memory to be used on demand. <br>
 * An instances of this class is re-playable.
 */
public class SoundFile {
	private AudioStream audioStream;
	private boolean res;
	private int result;
	private int id;

	public SoundFile( int id ) {
		this.id = id;
	}

	/** Gets the ID assigned when the sound was loaded by SoundPool.
	 * 
	 * @return Id number. */
	public int getId() {
		return id;
	}
	
	/** Plays this sound, pans center, and scales volume to master volume. <br>
	 * If mute flag is true this will just return null. <br>
	 * If sound fails to play, this will return null.
	 * 
	 * @return Null if mute is set, or on an error, otherwise an AudioStream
	 *         instance. */
	public AudioStream play() {
		// Mute is checked before touching the pool, so nothing plays and null is returned.
		if( Audio.mute )
			return null;
		// Left and right both get master volume, priority 1, loop 0 (play once), rate 1.
		result = Audio.instance.getSoundPool().play( id, Audio.instance.getMasterVolume(), Audio.instance.getMasterVolume(), 1, 0, 1 );

		// SoundPool.play returns 0 on failure, so only a nonzero stream ID gets a wrapper.
		if( result != 0 ) {
			// Only the latest stream is kept here; earlier ones are held only by callers.
			audioStream = new AudioStream( result, false, Audio.instance.getMasterVolume() );
			return audioStream;
		}
		return null;
	}

	/** Plays this sound, pans center, and scales volume to master volume. <br>
	 * If mute flag is true this will just return null. <br>
	 * If sound fails to play, this will return null.
	 * 
	 * @param loop
	 * number of times you want the sound to loop: loop = -1 (loop forever),
	 * loop = 0 (no loop), loop = 1 (loop once)
	 * @return Null if mute is set, or on an error, otherwise an AudioStream
	 *         instance. */
	public AudioStream playContinuous( int loop ) {
		if( Audio.mute )
			return null;
		
		// Priority 0 here; the loop count is passed straight through.
		int streamId = Audio.instance.getSoundPool().play( id, Audio.instance.getMasterVolume(), Audio.instance.getMasterVolume(), 0, loop, 1 );

		if( streamId != 0 ) {
			audioStream = new AudioStream( streamId, true, Audio.instance.getMasterVolume() );
			return audioStream;
		}
		return null;
	}



	/** UnLoads this sound from memory. */
	public void unload() {
		// Unloads by sound ID; every stream from this sound becomes unusable.
		res = Audio.instance.getSoundPool().unload( id );
	}

}
