// Stand-in for the host server's psdi.util.MXException: an error with a message group, key and parameters.
package psdi.util;

public class MXException extends Exception
{
    private final String group;
    private final String key;
    private final Object[] params;

    public MXException(String group, String key)
    {
        this(group, key, null, null);
    }

    public MXException(String group, String key, Object[] params)
    {
        this(group, key, params, null);
    }

    public MXException(String group, String key, Object[] params, Throwable cause)
    {
        // Message is only group#key and parameters; the host server gives translated text.
        super(group + "#" + key + (params == null ? "" : " " + java.util.Arrays.toString(params)), cause);
        this.group = group;
        this.key = key;
        this.params = params;
    }

    public String getErrorGroup() { return group; }

    public String getErrorKey() { return key; }

    public Object[] getParameters() { return params; }

    public boolean hasParameters() { return params != null && params.length > 0; }
}
