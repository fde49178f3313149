package com.fentera.growaway;

/**
 * Unit with no animation, effect or behaviour: every override is empty or returns a fixed value.
 */
public class BulletObject extends Unit{

	public BulletObject(int ID, float x, float y, int width, int height) {
		super(ID, x, y, width, height);
	}

	/* (non-Javadoc)
	 * @see com.fentera.growaway.Unit#getFrame()
	 */
	@Override
	public int getFrame() {
		// Always frame 0.
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.fentera.growaway.Unit#geteffectCoordinates()
	 */
	@Override
	public float[] geteffectCoordinates() {
		// No effect point; callers must handle null.
		return null;
	}

	/* (non-Javadoc)
	 * @see com.fentera.growaway.Unit#initAtk(byte, com.fentera.growaway.Unit)
	 */
	@Override
	public void initAtk(byte atkID, Unit unit) {
	}

	/* (non-Javadoc)
	 * @see com.fentera.growaway.Unit#initDie(byte)
	 */
	@Override
	public void initDie(byte dieID) {
	}

	/* (non-Javadoc)
	 * @see com.fentera.growaway.Unit#initHurt(com.fentera.growaway.Unit)
	 */
	@Override
	public void initHurt(Unit targetunit) {
	}

	/* (non-Javadoc)
	 * @see com.fentera.growaway.Unit#logic()
	 */
	@Override
	public void logic() {
	}
}
