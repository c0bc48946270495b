/*
 * A non-persistent row used to enter a status change. When it is added under an owner, it copies
 * the owner's status, sales order number, organisation, site and GL account. It stamps both dates
 * with the server time and then makes the key fields read-only.
 */
package psdi.plusp.app.pluspso.virtual;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.NonPersistentMbo;
import psdi.mbo.NonPersistentMboRemote;
import psdi.server.MXServer;
import psdi.util.MXException;

public class PlusPSOStatusV extends NonPersistentMbo implements
		NonPersistentMboRemote {
	/**
	 * These fields are locked after add() copies them, so the copied keys cannot be edited.
	 */
	private static final String[] alwaysReadOnly = { "SALESORDERNUM", "ORGID" };

	public PlusPSOStatusV(MboSet argSet) throws MXException, RemoteException {
		super(argSet);
	}

	public void add() throws MXException, RemoteException {
		super.add();
		MboRemote mr = this.getOwner();

		// With no owner, the row is added with none of these fields set and nothing is locked.
		if (mr != null) {
			long fs = 11L;
			// The time comes from the server rather than the client, and the same value is used
			// for both dates.
			Date currentdate = MXServer.getMXServer().getDate();
			String status = mr.getString("status");
			String salesOrderNum = mr.getString("salesordernum");
			String orgId = mr.getString("orgid");
			String siteId = mr.getString("siteid");
            String glAccount = mr.getString("glaccount");

            setValue("ASOFDATE", currentdate, fs);
            setValue("CHANGEDATE", currentdate, fs);
            setValue("STATUS", status, fs);
			setValue("SALESORDERNUM", salesOrderNum, fs);
			setValue("ORGID", orgId, fs);
			setValue("SITEID", siteId, fs);
            setValue("GLACCOUNT", glAccount, fs);
            
			// Key fields are read-only
			setFieldFlag(alwaysReadOnly, 7L, true);

		}
	}

}
