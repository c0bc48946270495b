// Stand-in for the host server's psdi.app.person.FldPersonID: a field that must name a person.
package psdi.app.person;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class FldPersonID extends MAXTableDomain
{
    public FldPersonID(MboValue mbv)
    {
        super(mbv);
        setRelationship("PERSON", "personid = :" + mbv.getName());
    }
}
