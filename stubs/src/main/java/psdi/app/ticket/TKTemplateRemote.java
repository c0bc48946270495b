// Stand-in for the host server's psdi.app.ticket.TKTemplateRemote: a record of TKTEMPLATE.
package psdi.app.ticket;

import psdi.mbo.MboRemote;

public interface TKTemplateRemote extends MboRemote
{
}
