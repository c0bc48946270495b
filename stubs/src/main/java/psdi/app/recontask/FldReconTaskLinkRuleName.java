// Stand-in for the host server's psdi.app.recontask.FldReconTaskLinkRuleName: a klinkrulename of a reconciliation task, one of RECONLINKRULE.
package psdi.app.recontask;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class FldReconTaskLinkRuleName extends MAXTableDomain
{
    public FldReconTaskLinkRuleName(MboValue mbv) throws MXException
    {
        super(mbv);
        setRelationship("RECONLINKRULE", "rulename = :linkrulename");
    }
}
