package app.filter.shader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import graphics.core.core.core.core.filter.UniformFloatSetter;

@RunWith(RobolectricTestRunner.class)
public class GradeFilterTest
{
    @Test
    public void queuesGradingUniformsThatTheDrawRuns()
    {
        GradeFilter filter = new GradeFilter();
        filter.onInit();
        filter.onSizeChanged(200, 100);
        float c = 0.47f * 0.3f + 0.1f;
        float[][] values = {{1 - 0.42f * 0.6f, 1 - 0.42f * 0.3f, c, c}, {(0.34f - 0.5f) * 0.6f}, {0.01f, 0.02f}};
        int[] locations = {filter.colorLocation, filter.offsetLocation, filter.texelSizeLocation};
        assertEquals(3, filter.drawQueue.size());
        for (int i = 0; i < 3; i++)
        {
            UniformFloatSetter setter = (UniformFloatSetter) filter.drawQueue.get(i);
            assertEquals(locations[i], setter.location);
            assertArrayEquals(values[i], setter.values, 1e-6f);
        }
        filter.onDraw();
        assertTrue(filter.drawQueue.isEmpty());
    }
}
