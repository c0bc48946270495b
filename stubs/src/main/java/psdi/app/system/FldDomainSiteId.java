// Stand-in for the host server's psdi.app.system.FldDomainSiteId: the SITEID of a domain value.
package psdi.app.system;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXException;

public class FldDomainSiteId extends MboValueAdapter
{
    public FldDomainSiteId(MboValue mbv) throws MXException
    {
        super(mbv);
    }
}
