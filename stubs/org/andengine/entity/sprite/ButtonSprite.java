/* Stand-in for the AndEngine GLES2 engine: runs the project's code as the engine does, draws and plays nothing. */
package org.andengine.entity.sprite;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Shows tile 1 while pressed and tile 0 otherwise, and takes every touch it is offered.
 */
public class ButtonSprite extends TiledSprite {
	public ButtonSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		setCurrentTileIndex(pSceneTouchEvent.isActionUp() ? 0 : 1);
		return true;
	}
}
