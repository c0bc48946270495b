// Stand-in for the host server's psdi.util.MXApplicationException: a business rule refused the action.
package psdi.util;

public class MXApplicationException extends MXException
{
    public MXApplicationException(String group, String key)
    {
        super(group, key);
    }

    public MXApplicationException(String group, String key, Object[] params)
    {
        super(group, key, params);
    }

    public MXApplicationException(String group, String key, Throwable cause)
    {
        super(group, key, null, cause);
    }

    public MXApplicationException(String group, String key, Object[] params, Throwable cause)
    {
        super(group, key, params, cause);
    }
}
