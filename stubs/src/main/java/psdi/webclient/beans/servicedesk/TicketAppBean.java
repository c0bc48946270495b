// Stand-in for the host server's psdi.webclient.beans.servicedesk.TicketAppBean: the app of service requests,
// incidents and problems.
package psdi.webclient.beans.servicedesk;

import psdi.webclient.beans.common.StatefulAppBean;

public class TicketAppBean extends StatefulAppBean
{
}
