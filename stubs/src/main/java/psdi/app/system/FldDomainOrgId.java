// Stand-in for the host server's psdi.app.system.FldDomainOrgId: the ORGID of a domain value.
package psdi.app.system;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXException;

public class FldDomainOrgId extends MboValueAdapter
{
    public FldDomainOrgId(MboValue mbv) throws MXException
    {
        super(mbv);
    }
}
