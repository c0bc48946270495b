/*
 * A non-persistent set that builds PlusPSrvAddSO rows. Its saveTransaction is empty, so saving it
 * writes nothing. It also offers a search up a location hierarchy for the nearest location with a
 * service address code.
 */
package psdi.plusp.app.pluspso.virtual;

import java.rmi.RemoteException;

import psdi.app.location.Location;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.NonPersistentMboSet;
import psdi.txn.MXTransaction;
import psdi.util.MXException;

public class PlusPSrvAddSOSet extends NonPersistentMboSet implements
		PlusPSrvAddSOSetRemote {

	public PlusPSrvAddSOSet(MboServerInterface msi) throws MXException,
			RemoteException {
		super(msi);
	}

	protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException {
		return new PlusPSrvAddSO(ms);
	}

	public void saveTransaction(MXTransaction tr) throws MXException,
			RemoteException {
	}

	/**
	 * Always returns false, whatever the set's real parent.
	 */
	public boolean hasParentNull() {
		return false;
	}

	public MboRemote getMboFromAddressSystem() {
		return null;
	}

	/**
	 * Returns the given location if it has a non-blank code. Otherwise it returns the first parent
	 * with a code, or whatever a recursive search above that parent finds. For example, if A and
	 * its parent B are blank and B's parent C has a code, the call on B returns C, and C is
	 * returned. If nothing is found, the result is the last location examined, or null for null
	 * input.
	 */
	public MboRemote getServiceAddressCodeFromAncestor(Location mbo)
			throws RemoteException, MXException {
		String str = null;
		Location mref = mbo;

		if (mref != null) {
			str = mref.getString("ServiceAddressCode");

			if ((str == null) || (str.trim().length() == 0)) {
				MboSetRemote parents = mbo.getParents();
				int iCount = parents.count();

				for (int x = 0; x < iCount; x++) {
					MboRemote parent = parents.getMbo(x);
					if (parent != null) {
						String serviceAdressCode = parent.getMboValueData("ServiceAddressCode").getData();

						if ((serviceAdressCode != null)	&& (serviceAdressCode.trim().length() != 0)) {
							return parent;
						}
						// search further up the hierarchy of this parent
						mref = (Location) getServiceAddressCodeFromAncestor((Location) parent);
						String ancestorCode = mref.getString("ServiceAddressCode");
						if ((ancestorCode != null) && (ancestorCode.trim().length() != 0)) {
							return mref;
						}
					}

				}
			}

		}

		return mref;

	}

}
