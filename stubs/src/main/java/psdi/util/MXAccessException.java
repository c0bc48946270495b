// Stand-in for the host server's psdi.util.MXAccessException: a refusal of the server.
package psdi.util;

public class MXAccessException extends MXApplicationException
{
    public MXAccessException(String group, String key)
    {
        super(group, key);
    }

    public MXAccessException(String group, String key, Object[] params)
    {
        super(group, key, params);
    }
}
