// Stand-in for the host server's psdi.app.labor.LabTrans: a record of LABTRANS, a labor transaction.
package psdi.app.labor;

import java.rmi.RemoteException;
import psdi.mbo.Mbo;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class LabTrans extends Mbo implements LabTransRemote
{
    public LabTrans(MboSet ms) throws RemoteException
    {
        super(ms);
    }

    /** Takes the revision of the labor's contract in force on the transaction's date. */
    public void setContractRevision() throws MXException, RemoteException
    {
    }
}
