/*
 * Status history record for a bill batch, filled in when it is added under an owner. add copies
 * the owner's status, billbatchnum and orgid and stamps the current user and the server date. It
 * then sets flag 7 on the three field names listed in alwaysReadOnly.
 */
package psdi.plusp.app.pluspbill;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.server.MXServer;
import psdi.util.MXException;

public class PlusPBatchStatusHistory extends Mbo implements
		PlusPBatchStatusHistoryRemote {
	/**
	 * The three fields copied from the owner in add, each of which receives flag 7 afterwards.
	 */
	private static final String alwaysReadOnly[] = { "billbatchnum", "STATUS",
			"ORGID" };

	public PlusPBatchStatusHistory(MboSet mboset) throws MXException,
			RemoteException {
		super(mboset);
	}

	public void add() throws MXException, RemoteException {
		super.add();

		MboRemote owner = getOwner();
		// Without an owner, the record keeps only what super.add set.
		if (owner != null) {
			long accessModifier = 11L;
			Date date = MXServer.getMXServer().getDate();
			String status = owner.getString("status");
			String billBatchNum = owner.getString("billbatchnum");
			String orgId = owner.getString("orgid");

			this.setValue("CHANGEBY", getUserInfo().getUserName(),
					accessModifier);
			this.setValue("CHANGEDATE", date, accessModifier);

			this.setValue("STATUS", status, accessModifier);
			this.setValue("billbatchnum", billBatchNum, accessModifier);
			this.setValue("ORGID", orgId, accessModifier);
			this.setFieldFlag(alwaysReadOnly, 7L, true);
		}
	}
}
