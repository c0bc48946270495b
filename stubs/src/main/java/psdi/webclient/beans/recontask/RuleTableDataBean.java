// Stand-in for the host server's psdi.webclient.beans.recontask.RuleTableDataBean: the table of rules on a reconciliation task.
package psdi.webclient.beans.recontask;

import psdi.webclient.system.beans.DataBean;

public class RuleTableDataBean extends DataBean
{
}
