// Stand-in for the host server's psdi.app.serviceitem.ServiceItemSetRemote: a remote interface.
package psdi.app.serviceitem;

import psdi.mbo.MboSetRemote;

public interface ServiceItemSetRemote extends MboSetRemote
{
}
