/*
 * A status history record that, when added under an owner, copies the owner's status date, status,
 * sales order number and GL account. It also records the current user, sets HASLD to 1 and then
 * makes salesordernum, status and orgid read-only. With no owner, only the parent's add runs.
 */
package psdi.plusp.app.pluspso;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPSOStatus extends Mbo implements PlusPSOStatusRemote
{
	/**
	 * Fields locked after add; ORGID is among them even though add does not set it here.
	 */
	private static final String[] alwaysReadOnly = { "SALESORDERNUM", "STATUS", "ORGID" };
	
	public PlusPSOStatus(MboSet ms) throws MXException, RemoteException
	{
		super(ms);
	}

	@Override
	public void add()throws MXException, RemoteException
        {
		super.add();

		MboRemote owner = this.getOwner();

		if(owner != null)
		{
			long flag = 11L;
			// CHANGEDATE takes the owner's statusdate, not the current time, so the row carries
			// the order's own status timestamp.
			Date statusDate = owner.getDate("statusdate");
			String status = owner.getString("status");
			String salesOrderNum = owner.getString("salesordernum");
			String changeBy = getUserInfo().getUserName();
			String ledgerAccount = owner.getString("glaccount");
			
			setValue("CHANGEDATE", statusDate, flag);
			setValue("STATUS", status, flag);
			setValue("SALESORDERNUM", salesOrderNum, flag);
			setValue("CHANGEBY", changeBy, flag);
			setValue("GLACCOUNT", ledgerAccount, flag);
			setValue("HASLD", "1", flag);

			setFieldFlag(alwaysReadOnly, 7L, true);
		}
	}

}
