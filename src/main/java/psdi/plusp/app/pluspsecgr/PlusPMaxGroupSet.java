/*
 * Group set that creates PlusPMaxGroup objects. On the first query criterion set after a reset, it
 * adds one sub-QBE named auth over the five customer authorization flags, joined with or.
 */
package psdi.plusp.app.pluspsecgr;

import java.rmi.RemoteException;

import psdi.app.signature.MaxGroupSet;
import psdi.mbo.Mbo;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.util.MXException;

public class PlusPMaxGroupSet extends MaxGroupSet implements PlusPMaxGroupSetRemote {

	public PlusPMaxGroupSet(MboServerInterface ms) throws MXException, RemoteException {
		super(ms);
	}

	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
		return new PlusPMaxGroup(ms);
	}

	/**
	 * True until the sub-QBE has been added. resetQbe turns it back on, so the next query adds the
	 * sub-QBE again.
	 */
	boolean mAddSubqbe = true;

	public void setQbe(String attribute, String value) throws MXException, RemoteException {
		if (mAddSubqbe) {
			addSubQbe("auth", new String[] { "PLUSPAUTHALLCUST", "PLUSPAUTHNONCUST", "PLUSPAUTHPERSLST",
					"PLUSPAUTHGRPLST", "PLUSPAUTHCUSTVND" }, "or");
			mAddSubqbe = false;
		}
		super.setQbe(attribute, value);
	}

	public void resetQbe() {
		super.resetQbe();
		mAddSubqbe = true;
	}
}
