// Stand-in for the host server's psdi.webclient.beans.common.ChangeStatusBean: the change-status dialog; its
// OK runs the dialog's change-status set.
package psdi.webclient.beans.common;

import psdi.webclient.system.beans.DataBean;

public class ChangeStatusBean extends DataBean
{
}
