package lib.util.text.codec;

/**
 * Holds the hidden strings: decode hands its argument back as it is and decodes nothing.
 */
public final class ShaderStrings
{
    public static String decode(String text)
    {
        return text;
    }
}
