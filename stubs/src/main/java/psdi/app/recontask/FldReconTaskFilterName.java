// Stand-in for the host server's psdi.app.recontask.FldReconTaskFilterName: a kfiltername of a reconciliation task, one of RECONTASKFILTER.
package psdi.app.recontask;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class FldReconTaskFilterName extends MAXTableDomain
{
    public FldReconTaskFilterName(MboValue mbv) throws MXException
    {
        super(mbv);
        setRelationship("RECONTASKFILTER", "filtername = :filtername");
    }
}
