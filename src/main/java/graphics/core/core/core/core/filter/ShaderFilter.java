package graphics.core.core.core.core.filter;

import android.opengl.GLES20;

import java.util.LinkedList;

/**
 * A GL program made of one vertex and one fragment shader. Work queued with runOnDraw, such as
 * uniform setters, runs in order on the next draw, after the program is put in use.
 */
public class ShaderFilter {
    public final String vertexShader;
    public final String fragmentShader;
    public final LinkedList<Runnable> drawQueue = new LinkedList<>();
    public int programId;

    public ShaderFilter(String vertexShader, String fragmentShader) {
        this.vertexShader = vertexShader;
        this.fragmentShader = fragmentShader;
    }

    public void onInit() {
        programId = GLES20.glCreateProgram();
        GLES20.glAttachShader(programId, compile(GLES20.GL_VERTEX_SHADER, vertexShader));
        GLES20.glAttachShader(programId, compile(GLES20.GL_FRAGMENT_SHADER, fragmentShader));
        GLES20.glLinkProgram(programId);
    }

    private static int compile(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }

    public void onSizeChanged(int width, int height) {
    }

    public void runOnDraw(Runnable runnable) {
        synchronized (drawQueue) {
            drawQueue.addLast(runnable);
        }
    }

    /** Called by the renderer each frame. */
    public void onDraw() {
        GLES20.glUseProgram(programId);
        synchronized (drawQueue) {
            while (!drawQueue.isEmpty()) {
                drawQueue.removeFirst().run();
            }
        }
    }
}
