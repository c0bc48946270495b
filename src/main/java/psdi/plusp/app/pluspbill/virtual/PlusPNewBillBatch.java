/*
 * Temporary bill batch used before a real batch is created. Its constructor defaults the org to
 * the insert organization, and isBillable reports whether the agreement already has an open batch.
 */
package psdi.plusp.app.pluspbill.virtual;

import java.rmi.RemoteException;

import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.NonPersistentMbo;
import psdi.util.MXException;

public class PlusPNewBillBatch extends NonPersistentMbo
	implements PlusPNewBillBatchRemote
{

	public PlusPNewBillBatch(MboSet ms) throws MXException, RemoteException
	{
		super(ms);
		setValue("orgid", getInsertOrganization(), 11L);
		
		System.out.println("----[DEBUG]---- PlusPNewBillBatch - constructor");
	}
	
	@Override
	public void init() {
		// MXException from the superclass is printed and not rethrown, so init never fails with
		// it.
		try {
			super.init();
		} catch (MXException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public boolean isBillable() throws MXException, RemoteException
	{
		System.out.println("----[DEBUG]---- PlusPNewBillBatch.isBillable()");
		
		// Fetched through a named relationship and then given its own where clause, so the rows
		// counted depend only on the text built below.
		MboSetRemote currentNonInvoicedBatches = getMboSet("$PLUSPBILLBATCH", "PLUSPBILLBATCH");
		StringBuffer where = new StringBuffer();
		
		where.append("agreement = '");
		// escape quotes so the agreement value stays a single SQL literal
		where.append(getString("agreement").replace("'", "''"));
		where.append("' and status in (");
		where.append(getTranslator().toExternalList("PLUSPBILLBATCHST", "INPROGRESS"));
		where.append(",");
		where.append(getTranslator().toExternalList("PLUSPBILLBATCHST", "REVIEWED"));
		where.append(",");
		where.append(getTranslator().toExternalList("PLUSPBILLBATCHST", "PREBILL"));
		where.append(")");
		
		currentNonInvoicedBatches.setWhere(where.toString());
		currentNonInvoicedBatches.reset();
		
		// Any batch of this agreement in INPROGRESS, REVIEWED or PREBILL status makes a new batch
		// not billable.
		if(currentNonInvoicedBatches.count() > 0)
			return false;
		return true;
	}
}
