// Stand-in for the host server's psdi.util.BidiUtils: bidirectional text support, off in the stand-in.
package psdi.util;

public class BidiUtils
{
    public static boolean isBidiEnabled()
    {
        // Fixed false here; the host server follows its bidi setting.
        return false;
    }

    public static String pushBidiString(String value, String langCode)
    {
        return value;
    }

    public static String pushBidiStringToDir(String value, String direction)
    {
        return value;
    }

    public static String applyBidiAttributes(String objectName, String attribute, String value, String langCode)
    {
        return value;
    }

    public static String buildAndPush(Object object, String attribute, String value, String langCode)
    {
        return value;
    }
}
