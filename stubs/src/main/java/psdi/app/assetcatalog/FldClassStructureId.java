// Stand-in for the host server's psdi.app.assetcatalog.FldClassStructureId: a field that must name a classification.
package psdi.app.assetcatalog;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class FldClassStructureId extends MAXTableDomain
{
    public FldClassStructureId(MboValue mbv)
    {
        super(mbv);
        setRelationship("CLASSSTRUCTURE", "classstructureid = :" + mbv.getName());
    }

    /** The object whose classifications the field takes: the record's own. */
    public String getObjectName() throws MXException, RemoteException
    {
        return getMboValue().getMbo().getName();
    }
}
