/*
 * Checks GradeFilter's uniform upload under Robolectric by swapping three GLES20 uniform calls for
 * a shadow that records each value array in call order. The test initialises the filter and
 * resizes it, expects nothing recorded yet, then draws once and compares the three recorded arrays
 * with the expected grading numbers.
 */
package app.filter.shader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.opengl.GLES20;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowGLES20;

import java.nio.FloatBuffer;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = GradeFilterTest.UniformRecorder.class)
public class GradeFilterTest
{
    /** Keeps the values of the uniforms that the filter sets, in the order it sets them. */
    @Implements(GLES20.class)
    public static class UniformRecorder extends ShadowGLES20
    {
        static final List<float[]> values = new ArrayList<>();

        @Implementation
        protected static void glUniform1f(int location, float x)
        {
            values.add(new float[]{x});
        }

        @Implementation
        protected static void glUniform2fv(int location, int count, FloatBuffer v)
        {
            // array() is the buffer's backing array, so the whole array is recorded whatever count
            // says.
            values.add(v.array());
        }

        @Implementation
        protected static void glUniform4fv(int location, int count, FloatBuffer v)
        {
            values.add(v.array());
        }
    }

    @Test
    public void queuesGradingUniformsThatTheDrawRuns()
    {
        GradeFilter filter = new GradeFilter();
        filter.ifNeedInit();
        filter.onOutputSizeChanged(200, 100);
        // Resizing alone sets no uniform; the values reach GL only inside onDraw.
        assertEquals(0, UniformRecorder.values.size());
        // Texture id -1 and empty coordinate buffers, because only the uniform calls are checked.
        filter.onDraw(-1, FloatBuffer.allocate(8), FloatBuffer.allocate(8));
        // c = 0.47 * 0.3 + 0.1 = 0.241.
        float c = 0.47f * 0.3f + 0.1f;
        // The first array is 1 - 0.252 = 0.748, 1 - 0.126 = 0.874, then c twice; the second is
        // (0.34 - 0.5) * 0.6 = -0.096; the third is 0.01 and 0.02.
        float[][] values = {{1 - 0.42f * 0.6f, 1 - 0.42f * 0.3f, c, c}, {(0.34f - 0.5f) * 0.6f}, {0.01f, 0.02f}};
        assertEquals(3, UniformRecorder.values.size());
        for (int i = 0; i < 3; i++)
            assertArrayEquals(values[i], UniformRecorder.values.get(i), 1e-6f);
    }
}
