package app.filter.shader;

import android.opengl.GLES20;

import lib.util.text.codec.ShaderStrings;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

/**
 * Colour grading filter with a fixed tint, a single offset value and the texel size.
 */
public class GradeFilter extends GPUImageFilter {
    public float saturation;
    public int colorLocation;
    public int texelSizeLocation;
    public float warmth;
    public int offsetLocation;
    public float contrast;

    public GradeFilter() {
        super(ShaderStrings.decode(""), ShaderStrings.decode(""));
    }

    @Override
    public void onInit() {
        super.onInit();

        colorLocation = GLES20.glGetUniformLocation(getProgram(), ShaderStrings.decode(""));
        offsetLocation = GLES20.glGetUniformLocation(getProgram(), ShaderStrings.decode(""));
        texelSizeLocation = GLES20.glGetUniformLocation(getProgram(), ShaderStrings.decode(""));
        contrast = 0.47f;
        warmth = 0.42f;
        saturation = 0.34f;

        // Red and green are pulled down by warmth, blue and alpha share a value derived from contrast
        float[] color = new float[4];
        color[0] = 1.0f - warmth * 0.6f;
        color[1] = 1.0f - warmth * 0.3f;
        color[3] = color[2] = contrast * 0.3f + 0.1f;
        setFloatVec4(colorLocation, color);

        setFloat(offsetLocation, (saturation - 0.5f) * 0.6f);
    }

    @Override
    public void onOutputSizeChanged(int width, int height) {
        setFloatVec2(texelSizeLocation, new float[]{2.0f / width, 2.0f / height});
    }
}
