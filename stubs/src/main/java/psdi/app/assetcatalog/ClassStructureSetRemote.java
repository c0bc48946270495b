// Stand-in for the host server's psdi.app.assetcatalog.ClassStructureSetRemote: a remote interface.
package psdi.app.assetcatalog;

import psdi.mbo.MboSetRemote;

public interface ClassStructureSetRemote extends MboSetRemote
{
}
