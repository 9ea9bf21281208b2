package graphics.core.core.core.core.filter;

import android.opengl.GLES20;

/**
 * Sets a vec4 uniform of the filter's program when run.
 */
public class UniformVec4Setter extends UniformFloatSetter {
    public UniformVec4Setter(ShaderFilter filter, int location, float[] values) {
        super(filter, location, values);
    }

    @Override
    public void run() {
        GLES20.glUniform4fv(location, 1, values, 0);
    }
}
