// Stand-in for the host server's psdi.app.persongroup.FldPersonGroup: a field that must name a person group.
package psdi.app.persongroup;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class FldPersonGroup extends MAXTableDomain
{
    public FldPersonGroup(MboValue mbv)
    {
        super(mbv);
        setRelationship("PERSONGROUP", "persongroup = :" + mbv.getName());
    }
}
