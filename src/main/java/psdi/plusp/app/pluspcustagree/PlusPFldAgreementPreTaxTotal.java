/*
 * Recomputes TOTALBILLED on the owning record each time this field changes, as the sum of
 * PRETAXTOTAL and TOTALTAX.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.util.MXException;

public class PlusPFldAgreementPreTaxTotal extends MboValueAdapter {
	public PlusPFldAgreementPreTaxTotal(MboValue mbv) {
		super(mbv);
	}

	public PlusPFldAgreementPreTaxTotal() {
		super();
	}

	@Override
	public void action() throws MXException, RemoteException {
		// TOTALBILLED = PRETAXTOTAL + TOTALTAX, nulls counted as zero
		MboRemote ownerMbo = getMboValue().getMbo();
		// Example: PRETAXTOTAL 100.00 and a null TOTALTAX give a TOTALBILLED of 100.00. The total
		// is written with flag 2L.
		ownerMbo.setValue("TOTALBILLED", (ownerMbo.isNull("PRETAXTOTAL") ? 0d : ownerMbo.getDouble("PRETAXTOTAL"))
				+ (ownerMbo.isNull("TOTALTAX") ? 0d : ownerMbo.getDouble("TOTALTAX")), 2L);
		super.action();
	}
}
