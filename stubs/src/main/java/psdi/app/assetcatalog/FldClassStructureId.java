// Stand-in for the host server's psdi.app.assetcatalog.FldClassStructureId: a classification of the record;
// the stand-in checks no classification against its object.
package psdi.app.assetcatalog;

import java.rmi.RemoteException;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXException;

public class FldClassStructureId extends MboValueAdapter
{
    public FldClassStructureId(MboValue mbv)
    {
        super(mbv);
    }

    /** The object whose classifications the field takes: the record's own. */
    public String getObjectName() throws MXException, RemoteException
    {
        return getMboValue().getMbo().getName();
    }
}
