// Stand-in for the host server's psdi.webclient.beans.sla.SLAAppBean: the SLA application's bean.
package psdi.webclient.beans.sla;

import psdi.webclient.beans.common.StatefulAppBean;

public class SLAAppBean extends StatefulAppBean
{
}
