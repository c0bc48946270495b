// Stand-in for the host server's psdi.webclient.beans.common.OwnerGroupBean: the table of person groups that
// an owner group is picked from; picking a row is the DataBean's selectrecord.
package psdi.webclient.beans.common;

import psdi.webclient.system.beans.DataBean;

public class OwnerGroupBean extends DataBean
{
}
