/* Stand-in for the AndEngine GLES2 engine: runs the project's code as the engine does, draws and plays nothing. */
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	int getCurrentTileIndex();

	void setCurrentTileIndex(int pCurrentTileIndex);
}
