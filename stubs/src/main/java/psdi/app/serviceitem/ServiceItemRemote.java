// Stand-in for the host server's psdi.app.serviceitem.ServiceItemRemote: a remote interface.
package psdi.app.serviceitem;

import psdi.mbo.MboRemote;

public interface ServiceItemRemote extends MboRemote
{
}
