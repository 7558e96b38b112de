/* Stand-in for the AndEngine GLES2 engine: runs the project's code as the engine does, draws and plays nothing. */
package org.andengine.opengl.texture.atlas.bitmap;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;

/**
 * Keeps whether it is loaded; uploads nothing. Unloading twice is harmless.
 */
public class BitmapTextureAtlas implements ITexture {
	private boolean mLoaded;

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight) {
		this(pTextureManager, pWidth, pHeight, TextureOptions.DEFAULT);
	}

	public BitmapTextureAtlas(TextureManager pTextureManager, int pWidth, int pHeight, TextureOptions pTextureOptions) {
	}

	@Override
	public void load() {
		mLoaded = true;
	}

	@Override
	public void unload() {
		mLoaded = false;
	}

	public boolean isLoaded() {
		return mLoaded;
	}
}
