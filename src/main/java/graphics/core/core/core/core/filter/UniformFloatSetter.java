package graphics.core.core.core.core.filter;

import android.opengl.GLES20;

/**
 * Sets a float uniform of the filter's program when run; the vector setters extend it.
 */
public class UniformFloatSetter implements Runnable {
    public final ShaderFilter filter;
    public final int location;
    public final float[] values;

    public UniformFloatSetter(ShaderFilter filter, int location, float value) {
        this(filter, location, new float[]{value});
    }

    protected UniformFloatSetter(ShaderFilter filter, int location, float[] values) {
        this.filter = filter;
        this.location = location;
        this.values = values;
    }

    @Override
    public void run() {
        GLES20.glUniform1fv(location, 1, values, 0);
    }
}
