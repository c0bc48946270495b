// Stand-in for the host server's psdi.common.commtmplt.CommTemplateSet: the set of COMMTEMPLATE.
package psdi.common.commtmplt;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;

public class CommTemplateSet extends MboSet implements MboSetRemote
{
    public CommTemplateSet(MboServerInterface ms) throws RemoteException
    {
        super(ms);
    }

    protected Mbo getMboInstance(MboSet ms) throws RemoteException
    {
        return new CommTemplate(ms);
    }
}
