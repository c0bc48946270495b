package psdi.plusp.app.common;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetEnumeration;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.SqlFormat;
import psdi.plusp.app.pluspcust.PlusPFldCustomer;
import psdi.util.MXException;

/**
 * handles the changing or not of the customer for a service agreement
 */
public class PlusPFldCustAssocCustomer extends PlusPFldCustomer {
	public PlusPFldCustAssocCustomer(MboValue mbv) throws RemoteException, MXException {
		super(mbv);
	}

	/**
	 * Lists customers not yet used by other rows of the same set. The owner's restriction, when it
	 * applies, then replaces that filter.
	 */
	public MboSetRemote getList() throws MXException, RemoteException {
		MboRemote owner = getMboValue().getMbo();
		StringBuilder sb = null;
		if (!owner.isZombie()) {
			// exclude customers already associated in this set
			MboSetEnumeration enu = new MboSetEnumeration(owner.getThisMboSet());

			boolean moreCust = false;
			while (enu.hasMoreElements()) {
				MboRemote ca = enu.nextMbo();
				// This row is skipped so its own customer stays selectable.
				if (ca != owner && !ca.isNull("customer")) {
					if (moreCust)
						sb.append(",");
					else
						sb = new StringBuilder("customer not in (");

					// Each value is bound through SqlFormat; two other rows give an in-list of two
					// values.
					sb.append(new SqlFormat(ca, ":customer").format());
					moreCust = true;
				}
			}
			if (moreCust) {
				sb.append(")");
				setListCriteria(sb.toString());
			}
		}
		// 18 is the length of "customer not in ()". Cases without entries, including a zombie,
		// also clear criteria left from an earlier call.
		if ((sb == null) || (sb.length() == 18))
			setListCriteria("");

		MboSetRemote retval = super.getList();

		MboRemote mbo = getMboValue().getMbo().getOwner();
		if (mbo instanceof PlusPCustAssocOwnerRemote) {
			// customer list to display only those customers are allowed in service agreement
			String customerListToRestrictLookups = ((PlusPCustAssocOwnerRemote) mbo).getCustomerListToRestrictCommonLookups();
			if (customerListToRestrictLookups != null) {
				// setWhere replaces any previous where, and reset requeries with it.
				retval.setWhere("customer in " + customerListToRestrictLookups);
			} else
				retval.setWhere("");
			retval.reset();
		}
		return retval;
	}

	/**
	 * checks with the owner whether the customer can be added
	 */
	public void validate() throws MXException,RemoteException {
		// The owner's canAddCustomer sees the new value only after the inherited checks pass.
		super.validate();
		MboRemote owner = getMboValue().getMbo().getOwner();
		if (owner != null) {
			if (owner instanceof PlusPCustAssocOwnerRemote) {
				((PlusPCustAssocOwnerRemote) owner).canAddCustomer( getMboValue().getString());
			}
		}

	}
}
