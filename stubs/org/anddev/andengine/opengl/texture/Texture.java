/* Stand-in for AndEngine's Texture; no OpenGL. */
package org.anddev.andengine.opengl.texture;

public class Texture {
	public Texture(int pWidth, int pHeight, TextureOptions pTextureOptions) {
	}
}
