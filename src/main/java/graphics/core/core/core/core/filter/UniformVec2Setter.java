package graphics.core.core.core.core.filter;

import android.opengl.GLES20;

/**
 * Sets a vec2 uniform of the filter's program when run.
 */
public class UniformVec2Setter extends UniformFloatSetter {
    public UniformVec2Setter(ShaderFilter filter, int location, float[] values) {
        super(filter, location, values);
    }

    @Override
    public void run() {
        GLES20.glUniform2fv(location, 1, values, 0);
    }
}
