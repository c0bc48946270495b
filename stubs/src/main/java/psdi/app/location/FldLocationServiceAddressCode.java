// Stand-in for the host server's psdi.app.location.FldLocationServiceAddressCode: the service address of a location, which must name a SERVICEADDRESS of the organization.
package psdi.app.location;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class FldLocationServiceAddressCode extends MAXTableDomain
{
    public FldLocationServiceAddressCode(MboValue mbv)
    {
        super(mbv);
        setRelationship("SERVICEADDRESS", "addresscode = :saddresscode and orgid = :orgid");
    }
}
