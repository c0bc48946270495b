// Stand-in for the host server's psdi.app.assetcatalog.ClassSpecSetRemote: a remote interface.
package psdi.app.assetcatalog;

import psdi.mbo.MboSetRemote;

public interface ClassSpecSetRemote extends MboSetRemote
{
}
