/*
 * Lookup domain that validates kpiname against KPIMAIN by matching kpiname, and nulls the record's
 * description when kpiname is cleared.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldKPIName extends MAXTableDomain
{

    public PlusPFldKPIName(MboValue mbovalue)
        throws MXException, RemoteException
    {
        super(mbovalue);
        setRelationship("KPIMAIN", "kpiname = :kpiname");
        String sourceKeys[] = {
            "kpiname"
        };
        String targetKeys[] = {
            "kpiname"
        };
        // Picking a KPI from the list copies its kpiname back into this field.
        setLookupKeyMapInOrder(targetKeys, sourceKeys);
    }

    public void action()
        throws MXException, RemoteException
    {
        super.action();
        MboValue mbovalue = getMboValue();
        // Only the null case is handled here; a non-null value leaves description unchanged.
        if(mbovalue.isNull())
            getMboValue("description").setValueNull(2L);
    }
}
