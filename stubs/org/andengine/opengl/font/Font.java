/* Stand-in for the AndEngine GLES2 engine: runs the project's code as the engine does, draws and plays nothing. */
package org.andengine.opengl.font;

import android.graphics.Typeface;

import org.andengine.opengl.texture.ITexture;

public class Font {
	private final ITexture mTexture;
	private final Typeface mTypeface;

	public Font(ITexture pTexture, Typeface pTypeface) {
		mTexture = pTexture;
		mTypeface = pTypeface;
	}

	public Typeface getTypeface() {
		return mTypeface;
	}

	public void load() {
		mTexture.load();
	}

	public void unload() {
		mTexture.unload();
	}

	public void prepareLetters(char... pCharacters) {
	}
}
