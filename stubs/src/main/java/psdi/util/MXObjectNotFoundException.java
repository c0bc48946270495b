// Stand-in for the host server's psdi.util.MXObjectNotFoundException: a refusal of the server.
package psdi.util;

public class MXObjectNotFoundException extends MXApplicationException
{
    public MXObjectNotFoundException(String group, String key)
    {
        super(group, key);
    }

    public MXObjectNotFoundException(String group, String key, Object[] params)
    {
        super(group, key, params);
    }
}
