/* Stand-in for AndEngine's VertexBufferObjectManager (stubs/, not the engine): nothing is rendered, so it holds nothing. */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
