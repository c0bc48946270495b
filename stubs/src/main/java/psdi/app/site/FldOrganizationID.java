// Stand-in for the host server's psdi.app.site.FldOrganizationID: an organization id.
package psdi.app.site;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class FldOrganizationID extends MAXTableDomain
{
    public FldOrganizationID(MboValue mbv)
    {
        super(mbv);
    }
}
