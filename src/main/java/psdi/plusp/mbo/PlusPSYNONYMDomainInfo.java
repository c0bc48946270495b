/*
 * Keeps the customer-aware keys and lookups of the ALN info class but gives each field a synonym
 * domain listener, told whether the record's object has value conditions.
 */
package psdi.plusp.mbo;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueListener;
import psdi.mbo.SynonymDomain;

public class PlusPSYNONYMDomainInfo extends PlusPALNDomainInfo
{
    public PlusPSYNONYMDomainInfo(String name)
    {
        super(name);
    }

    public MboValueListener getDomainObject(MboValue mv)
    {
        SynonymDomain rv = new SynonymDomain(mv);
        rv.setDomainId(getName(), hasValueCondition(mv.getMbo().getName()));
        return rv;
    }

    public String toString()
    {
        return "Synonym Domain : " + getName() + "\n";
    }
}
