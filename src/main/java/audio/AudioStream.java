package audio;

/** Audio stream which is used to manipulate a sound after it's started playing.
 * 
 */
public class AudioStream {
	/**
	 * Local flags only; SoundPool itself is not queried back for state.
	 */
	private boolean paused;
	private int id;
	private boolean continuous;
	private float volume;
	private float rate;

	/**
	 * id is the stream ID returned by SoundPool.play, not the loaded sound ID. Rate starts at 1,
	 * normal speed.
	 */
	public AudioStream( int id, boolean continuous, float volume ) {
		this.id = id;
		this.continuous = continuous;
		this.volume = volume;
		rate = 1;
	}

	/** Gets the StreamID for this stream.
	 * 
	 * @return StreamID */
	public int getId() {
		return id;
	}

	/** Gets the last rate set:
	 * 
	 * @return The playback rate. */
	public float getRate() {
		return rate;
	}
	
	/** Gets the last volume set.
	 * 
	 * @return The volume. */
	public float getVolume() {
		return volume;
	}
	
	/** Returns true if this is a continuous sound.
	 * 
	 * @return Whether loop is set. */
	public boolean isContinuous() {
		return continuous;
	}

	/** Returns whether this stream is paused.
	 * 
	 * @return Whether stream is paused. */
	public boolean isPaused() {
		return paused;
	}
	
	/** Pauses this stream. */
	public void pause() {
		paused = true;
		Audio.instance.getSoundPool().pause( id );
	}

	/** Resumes this stream if paused. */
	public void resume() {
		paused = false;
		Audio.instance.getSoundPool().resume( id );
	}

	/** Causes sound to stream repeatedly.
	 * 
	 * @param continuous Whether to loop. */
	public void setContinuous( boolean continuous ) {
		// SoundPool loop count: -1 repeats until stopped, 0 plays once.
		if( continuous )
			Audio.instance.getSoundPool().setLoop( id, -1 );
		else
			Audio.instance.getSoundPool().setLoop( id, 0 );
		this.continuous = continuous;
	}

	/** Changes the sound's pitch or speed, 1 is default.
	 * 
	 * @param rate The rate. */
	public void setRate( float rate ) {
		this.rate = rate;
		Audio.instance.getSoundPool().setRate( id, rate );
	}

	/** Changes this stream's volume.
	 * 
	 * @param volume The volume to set. */
	public void setVolume( float volume ) {
		this.volume = volume;
		// The same value goes to left and right, so the pan stays centred.
		Audio.instance.getSoundPool().setVolume( id, volume, volume );
	}

	/** Stops playback of this stream */
	public void stop() {
		// The paused and continuous flags are left as they are.
		Audio.instance.getSoundPool().stop( id );
	}

}
