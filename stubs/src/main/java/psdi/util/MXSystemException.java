// Stand-in for the host server's psdi.util.MXSystemException: a failure of the system, such as the database.
package psdi.util;

public class MXSystemException extends MXException
{
    public MXSystemException(String group, String key)
    {
        super(group, key);
    }

    public MXSystemException(String group, String key, Object[] params)
    {
        super(group, key, params);
    }

    public MXSystemException(String group, String key, Throwable cause)
    {
        super(group, key, null, cause);
    }

    public MXSystemException(String group, String key, Object[] params, Throwable cause)
    {
        super(group, key, params, cause);
    }
}
