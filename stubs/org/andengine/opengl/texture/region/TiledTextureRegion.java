/* Stand-in for the AndEngine GLES2 engine: runs the project's code as the engine does, draws and plays nothing. */
package org.andengine.opengl.texture.region;

/**
 * An image from the assets cut into columns x rows tiles; its size is one tile's. A plain region
 * is one tile.
 */
public class TiledTextureRegion implements ITiledTextureRegion {
	private final String mAssetName;
	private final float mTileWidth, mTileHeight;
	private int mCurrentTileIndex;

	public TiledTextureRegion(String pAssetName, int pWidth, int pHeight, int pTileColumns, int pTileRows) {
		mAssetName = pAssetName;
		mTileWidth = pWidth / (float) pTileColumns;
		mTileHeight = pHeight / (float) pTileRows;
	}

	@Override
	public float getWidth() {
		return mTileWidth;
	}

	@Override
	public float getHeight() {
		return mTileHeight;
	}

	@Override
	public String getAssetName() {
		return mAssetName;
	}

	@Override
	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	@Override
	public void setCurrentTileIndex(int pCurrentTileIndex) {
		mCurrentTileIndex = pCurrentTileIndex;
	}
}
