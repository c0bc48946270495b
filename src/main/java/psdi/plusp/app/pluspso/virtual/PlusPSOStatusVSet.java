/*
 * A set of status-change rows that builds PlusPSOStatusV instances and picks the sales order
 * records a change applies to. Which records it picks depends on whether the parent's set has a
 * selection.
 */
package psdi.plusp.app.pluspso.virtual;

import java.rmi.RemoteException;
import java.util.Vector;

import psdi.app.common.virtual.ChangeStatusSet;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.NonPersistentMboSetRemote;
import psdi.mbo.SqlFormat;
import psdi.util.MXException;

public class PlusPSOStatusVSet extends ChangeStatusSet implements NonPersistentMboSetRemote {

	public PlusPSOStatusVSet(MboServerInterface iserver) throws MXException, RemoteException {
		super(iserver);
	}
	
	protected Mbo getMboInstance(MboSet auxset) throws MXException, RemoteException {
	    return new PlusPSOStatusV(auxset);
    }
	
	protected MboSetRemote getMboIntoSet(MboRemote parent) throws MXException, RemoteException {
		Vector woselected = parent.getThisMboSet().getSelection();
		// The change counts as multi-record only when the selection is neither null nor empty.
		boolean multi = (woselected != null && !woselected.isEmpty());
	
		MboSetRemote msr = null;
		if(multi){
			// A new PLUSPSALESORDER set is opened here, separate from the owner's set.
			msr = getMboServer().getMboSet("PLUSPSALESORDER", getUserInfo());
			// SqlFormat fills :salesordernum from the parent, so the new set holds only records
			// with that number.
			msr.setWhere(new SqlFormat(parent, "salesordernum = :salesordernum").format());
		}
		else {
			// With no selection, the owner's own set is used directly.
			msr = getOwner().getThisMboSet();
		}
		return msr;
	}
}
