// Stand-in for the host server's psdi.util.BidiUtils: bidirectional text support, off in the stand-in.
package psdi.util;

public class BidiUtils
{
    public static boolean isBidiEnabled()
    {
        return false;
    }

    public static String buildAndPush(String object, String attribute, String value, String langCode)
    {
        return value;
    }
}
