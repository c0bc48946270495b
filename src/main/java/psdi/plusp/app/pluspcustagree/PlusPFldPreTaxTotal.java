/*
 * Recomputes TOTALBILLED as PRETAXTOTAL plus TOTALTAX whenever this field changes, treating a null
 * in either as zero; for example, 100 with a null tax gives 100.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXException;

public class PlusPFldPreTaxTotal extends MboValueAdapter
{

    public PlusPFldPreTaxTotal()
    {
    }

    public PlusPFldPreTaxTotal(MboValue mbovalue)
    {
        super(mbovalue);
    }

    public void action()
        throws MXException, RemoteException
    {
        MboRemote mboremote = getMboValue().getMbo();
        double preTaxTotal = mboremote.isNull("PRETAXTOTAL") ? 0.0D : mboremote.getDouble("PRETAXTOTAL");
        double totalTax = mboremote.isNull("TOTALTAX") ? 0.0D : mboremote.getDouble("TOTALTAX");
        // TOTALBILLED is set before the base action runs, so it is already updated when the
        // inherited processing happens.
        mboremote.setValue("TOTALBILLED", preTaxTotal + totalTax, 2L);
        super.action();
    }
}
