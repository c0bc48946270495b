/*
 * Keeps the customer-aware keys and lookups of the ALN info class but gives each field a numeric
 * domain listener, told whether the record's object has value conditions.
 */
package psdi.plusp.mbo;

import psdi.mbo.MboValue;
import psdi.mbo.MboValueListener;
import psdi.mbo.NumericDomain;

public class PlusPNUMERICDomainInfo extends PlusPALNDomainInfo
{
    public PlusPNUMERICDomainInfo(String name)
    {
        super(name);
    }

    public MboValueListener getDomainObject(MboValue mv)
    {
        NumericDomain domainObject = new NumericDomain(mv);
        domainObject.setDomainId(getName(), hasValueCondition(mv.getMbo().getName()));
        return domainObject;
    }

    public String toString()
    {
        return "Numeric Domain : " + getName() + "\n";
    }
}
