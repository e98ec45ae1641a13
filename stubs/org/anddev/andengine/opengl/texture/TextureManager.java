/* Stand-in for AndEngine's TextureManager. */
package org.anddev.andengine.opengl.texture;

import java.util.HashSet;

public class TextureManager {
	private final HashSet<Texture> mTexturesLoaded = new HashSet<>();

	/**
	 * Only records the texture; AndEngine also queues it for upload to OpenGL.
	 */
	public boolean loadTexture(Texture pTexture) { return mTexturesLoaded.add(pTexture); }
}
