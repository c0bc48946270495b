// Stand-in for the host server's psdi.app.recontask.FldReconTaskCompRuleName: a kcomprulename of a reconciliation task, one of RECONCOMPRULE.
package psdi.app.recontask;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class FldReconTaskCompRuleName extends MAXTableDomain
{
    public FldReconTaskCompRuleName(MboValue mbv) throws MXException
    {
        super(mbv);
        setRelationship("RECONCOMPRULE", "rulename = :comprulename");
    }
}
