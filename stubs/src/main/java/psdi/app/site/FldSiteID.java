// Stand-in for the host server's psdi.app.site.FldSiteID: a site id.
package psdi.app.site;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class FldSiteID extends MAXTableDomain
{
    public FldSiteID(MboValue mbv)
    {
        super(mbv);
    }
}
