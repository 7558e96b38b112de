/* Stand-in for the AndEngine GLES2 engine: runs the project's code as the engine does, draws and plays nothing. */
package org.andengine.engine.options;

public enum WakeLockOptions {
	SCREEN_ON
}
