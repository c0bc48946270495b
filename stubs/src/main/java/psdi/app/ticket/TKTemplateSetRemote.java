// Stand-in for the host server's psdi.app.ticket.TKTemplateSetRemote: a set of TKTEMPLATE.
package psdi.app.ticket;

import psdi.mbo.MboSetRemote;

public interface TKTemplateSetRemote extends MboSetRemote
{
}
