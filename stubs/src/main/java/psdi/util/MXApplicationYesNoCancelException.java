// Stand-in for the host server's psdi.util.MXApplicationYesNoCancelException: a question put to the user.
// The caller (the UI, or a test acting as it) posts the answer with postUserInput and runs the action again;
// getUserInput then hands the answer back once and forgets it.
package psdi.util;

import psdi.security.UserInfo;

public class MXApplicationYesNoCancelException extends MXApplicationException
{
    public static final int NULL = -1;
    public static final int OK = 2;
    public static final int CANCEL = 4;
    public static final int YES = 8;
    public static final int NO = 16;

    private final String id;

    public MXApplicationYesNoCancelException(String id, String group, String key)
    {
        this(id, group, key, null);
    }

    public MXApplicationYesNoCancelException(String id, String group, String key, Object[] params)
    {
        super(group, key, params);
        this.id = id;
    }

    public String getId()
    {
        return id;
    }

    public void postUserInput(Object server, int input, UserInfo userInfo)
    {
        userInfo.getAnswers().put(id, input);
    }

    public static int getUserInput(String id, Object server, UserInfo userInfo)
    {
        if (userInfo == null)
            return NULL;
        Integer answer = userInfo.getAnswers().remove(id);
        return answer == null ? NULL : answer;
    }
}
