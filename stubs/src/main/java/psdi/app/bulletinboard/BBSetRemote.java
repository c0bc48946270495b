// Stand-in for the host server's psdi.app.bulletinboard.BBSetRemote: a remote interface.
package psdi.app.bulletinboard;

import psdi.mbo.MboSetRemote;

public interface BBSetRemote extends MboSetRemote
{
}
