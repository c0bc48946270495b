// Stand-in for the host server's psdi.app.escalation.engine.EscalationTask: runs an escalation's cron task
// instance; the stand-in has no cron engine and logs the run.
package psdi.app.escalation.engine;

import psdi.security.UserInfo;
import psdi.util.logging.MXLogger;

public class EscalationTask
{
    private MXLogger logger;

    public void setLogger(MXLogger logger)
    {
        this.logger = logger;
    }

    public void setUserInfo(UserInfo userInfo)
    {
    }

    public void performTask(String cronTaskName, String instanceName)
    {
        logger.debug(cronTaskName + " " + instanceName);
    }
}
