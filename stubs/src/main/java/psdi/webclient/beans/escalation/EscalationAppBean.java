// Stand-in for the host server's psdi.webclient.beans.escalation.EscalationAppBean: the escalation application's bean.
package psdi.webclient.beans.escalation;

import psdi.webclient.system.beans.AppBean;

public class EscalationAppBean extends AppBean
{
}
