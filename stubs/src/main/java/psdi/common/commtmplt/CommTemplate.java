// Stand-in for the host server's psdi.common.commtmplt.CommTemplate: a record of COMMTEMPLATE.
package psdi.common.commtmplt;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboSet;

public class CommTemplate extends Mbo
{
    public CommTemplate(MboSet ms) throws RemoteException
    {
        super(ms);
    }
}
