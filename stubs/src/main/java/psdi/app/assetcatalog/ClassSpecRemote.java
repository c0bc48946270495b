// Stand-in for the host server's psdi.app.assetcatalog.ClassSpecRemote: a remote interface.
package psdi.app.assetcatalog;

import psdi.mbo.MboRemote;

public interface ClassSpecRemote extends MboRemote
{
}
