// Stand-in for the host server's psdi.util.MXApplicationWarningException: a warning the user is shown.
package psdi.util;

public class MXApplicationWarningException extends MXApplicationException
{
    public MXApplicationWarningException(String group, String key)
    {
        super(group, key);
    }

    public MXApplicationWarningException(String group, String key, Object[] params)
    {
        super(group, key, params);
    }
}
