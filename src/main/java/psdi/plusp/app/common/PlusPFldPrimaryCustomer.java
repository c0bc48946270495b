/*
 * Keeps a record's primary customer field in step with the record's PLUSPCUSTASSOC association
 * rows. On load, the field is filled from those rows. Its lookup is narrowed to the customers the
 * owning record allows. When the value changes, the row flagged isprimary is swapped for a new
 * row, and the swap is rolled back if the new customer is rejected. Spec-class customer matches
 * are then re-scored for asset, location and CI records, and on new records the value is copied
 * into an insert-customer field.
 */
package psdi.plusp.app.common;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetEnumeration;
import psdi.mbo.MboSetInfo;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.plusp.app.assetcatalog.PlusPAssetCatalogServiceRemote;
import psdi.plusp.app.pluspcust.PlusPFldCustomer;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXFormat;

public class PlusPFldPrimaryCustomer extends PlusPFldCustomer {

	public PlusPFldPrimaryCustomer(MboValue mbv) {
		super(mbv);
	}

	/**
	 * Zombie records are skipped. With no association rows nothing is set. With one row a new
	 * record shows that row's customer. With two or more rows it shows the MULTIPLE value of the
	 * PLUSPMULTCUST domain, and the field becomes read-only so the list cannot be collapsed by
	 * typing.
	 */
	public void initValue() throws MXException, RemoteException {
		super.initValue();
		Mbo mbo = getMboValue().getMbo();
		if (mbo.isZombie()) {
			return;
		}

		MboSetRemote customers = mbo.getMboSet("PLUSPCUSTASSOC");
		int size = customers.count();
		if (size < 1) {
			return;
		}

		if (size > 1) {
			getMboValue().setReadOnly(true);
		}

		// Only records not yet saved get this default; saved records keep their stored value.
		if (!getMboValue().isPersistent()) {
			if (size == 1) {
				getMboValue().setValue(customers.getMbo(0).getString("customer"), 11L);
			} else {
				getMboValue().setValue(getTranslator().toExternalDefaultValue("PLUSPMULTCUST", "MULTIPLE", mbo),
						11L);
			}
		}
	}

	/**
	 * Overriding the list method to manually reset the list with where clause
	 * built from the customers allowed by the owning record.
	 */
	public MboSetRemote getList() throws MXException, RemoteException {

		MboSetRemote list = super.getList();
		Mbo mbo = getMboValue().getMbo();
		// Only owners that implement PlusPCustAssocOwnerRemote narrow the list. Their text is
		// appended after "customer in", so it must be a parenthesised list or subquery. A null
		// result clears any earlier where, and reset re-runs the query with the new clause.
		if (mbo instanceof PlusPCustAssocOwnerRemote) {
			String whereClause = ((PlusPCustAssocOwnerRemote) mbo).getCustomerListToRestrictCommonLookups();
			if (whereClause != null) {
				list.setWhere("customer in " + whereClause);
			} else {
				list.setWhere("");
			}

			list.reset();

		}

		return list;
	}

	public void action() throws MXException, RemoteException {
		super.action();
		boolean primaryCustomerNull = getMboValue().isNull();
		Mbo mbo = getMboValue().getMbo();

		MboSetRemote custAssocSet = mbo.getMboSet("PLUSPCUSTASSOC");
		// Narrows the association set to the current primary row, so getMbo(0) is that row or null
		// when none is flagged.
		custAssocSet.setQbe("isprimary", MXFormat.getStoreYesValue());
		custAssocSet.reset();

		MboRemote oldCust = custAssocSet.getMbo(0);
		if (oldCust != null) {
			// The old primary is unflagged and marked deleted before the new row is added, so at
			// most one primary row stays live.
			oldCust.setValue("isprimary", false, 11L);
			oldCust.delete();
		}

		if (!primaryCustomerNull) {
			MboRemote newCust = custAssocSet.addAtEnd();
			// If the new customer is rejected, the old row is undeleted and flagged primary again,
			// the new row is deleted and the error is rethrown. In every case the finally block
			// leaves the field editable.
			try {
				newCust.setValue("customer", getMboValue().getString(), 2L);
			} catch (MXException ex) {
				if (oldCust != null) {
					oldCust.undelete();
					oldCust.setValue("isprimary", true, 3L);
				}
				if (newCust != null) {
					newCust.delete();
				}
				throw ex;
			} finally {
				getMboValue().setReadOnly(false);
			}
		}
		// the record's set lists all its customers again, not only the primary
		custAssocSet.setQbe("isprimary", "");

		// Re-evaluate the customer match on the specification classes
		if (mbo.isBasedOn("ASSET") || mbo.isBasedOn("LOCATIONS") || mbo.isBasedOn("CI")) {
			// The spec-class set name comes from the service, for example getCorrectObjectName
			// result plus "SPECCLASS". Each row's PLUSPCUSTMATCH is recomputed against the
			// customer found through the record's pluspcustomer value.
			PlusPAssetCatalogServiceRemote service = (PlusPAssetCatalogServiceRemote) MXServer.getMXServer()
					.lookup("ASSETCATALOG");
			MboRemote primaryCust = mbo.getMboSet("$primaryCust", "PLUSPCUSTOMER", "customer = :pluspcustomer").getMbo(0);
			MboSetEnumeration mboSetEnum = new MboSetEnumeration(
					mbo.getMboSet(service.getCorrectObjectName(mbo) + "SPECCLASS"));

			while (mboSetEnum.hasMoreElements()) {
				MboRemote mboSpecClass = mboSetEnum.nextMbo();
				mboSpecClass.setValue("PLUSPCUSTMATCH", service.evaluateCustomerMatch(mboSpecClass, primaryCust),
						11L);
			}

			// On a classified record the change still goes through, but a warning is added to the
			// record's set.
			if (!getMboValue("classstructureid").isNull()) {
				mbo.getThisMboSet().addWarning(new MXApplicationException("pluspcust", "changeCustomerClasWarning"));
			}

		}

		// Pass change to the insertcustomer field
		if (!getMboValue().isPersistent()) {
			// Prefers pluspinsertcustomer, falls back to insertcustomer, and copies nothing if the
			// object has neither attribute.
			MboSetInfo setInfo = getMboValue().getMbo().getThisMboSet().getMboSetInfo();
			String customerFieldName = "pluspinsertcustomer";
			if (setInfo.getAttribute(customerFieldName) == null) {
				// fall back to insertcustomer
				customerFieldName = "insertcustomer";
			}
			if (setInfo.getAttribute(customerFieldName) != null) {
				getMboValue(customerFieldName).setValue(getMboValue().getString());
			}
		}

	}
}
