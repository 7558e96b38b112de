/* Stand-in for the AndEngine GLES2 engine: runs the project's code as the engine does, draws and plays nothing. */
package org.andengine.audio.sound;

public class Sound {
	private boolean mReleased;

	public void release() {
		mReleased = true;
	}

	public boolean isReleased() {
		return mReleased;
	}
}
