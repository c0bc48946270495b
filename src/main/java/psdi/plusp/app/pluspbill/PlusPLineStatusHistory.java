/*
 * Fills a new line status history row with defaults taken from its owning bill line when the row
 * is added: change date, status, batch number, line number, org and the current user. The batch
 * status comes from the line's owner when that owner is the line's own bill batch; otherwise it
 * comes from a batch looked up by batch number and org. Rows added without an owner get no
 * defaults.
 */
package psdi.plusp.app.pluspbill;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.server.MXServer;
import psdi.util.MXException;

public class PlusPLineStatusHistory extends Mbo implements PlusPLineStatusHistoryRemote
{
	/**
	 * Fields locked once add() has copied the owner's values into them.
	 */
	private static final String[] alwaysReadOnly = { "LINENUM", "STATUS", "ORGID" };

	public PlusPLineStatusHistory(MboSet ms) throws MXException, java.rmi.RemoteException
	{
		super(ms);
	}
	
	public void add() throws MXException, RemoteException
	{
		super.add();
		MboRemote parent = getOwner();
		if (parent != null)
		{
			long flags = 11L;
			Date systemDate = MXServer.getMXServer().getDate();
			String parentStatus = parent.getString("status");
			String parentBillBatchNum = parent.getString("billbatchnum");
			int parentLineNum = parent.getInt("linenum");
			String parentOrgId = parent.getString("orgid");
			
			setValue("CHANGEDATE", systemDate, flags);
			setValue("STATUS", parentStatus, flags);
			setValue("BILLBATCHNUM", parentBillBatchNum, flags);
			setValue("LINENUM", parentLineNum, flags);
			setValue("ORGID", parentOrgId, flags);
			setValue("CHANGEBY", getUserInfo().getUserName(), flags);

			// Use the owning batch if it is the line's batch, otherwise look it up
			MboRemote tmp = parent.getOwner();
			// Falls back to a query when the line has no owner, when the owner is not a bill
			// batch, or when the owner has a different batch number; for example, a line of batch
			// B2 reached through batch B1 still records B2's status.
			if (tmp == null || tmp.isBasedOn("PLUSPBILLBATCH") == false || tmp.getString("billbatchnum").equals(parent.getString("billbatchnum")) == false)
			{
				MboSetRemote bbSet = parent.getMboSet("$PLUSPBILLBATCH","PLUSPBILLBATCH","billbatchnum = :billbatchnum and orgid = :orgid");
				tmp = bbSet.getMbo(0);
			}
			// The lookup can find no batch, and then BATCHSTATUS is left unset.
			if (tmp != null)
			{
				setValue("BATCHSTATUS", tmp.getString("status"), flags);
			}

			setFieldFlag(alwaysReadOnly, 7L, true);
		}
	}
}
