package psdi.plusp.app.common;

import java.rmi.RemoteException;
import java.util.ArrayList;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetInfo;
import psdi.mbo.MboSetRemote;
import psdi.mbo.Translate;
import psdi.plusp.app.pluspcust.PlusPCustomerServiceRemote;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * Wraps an Mbo with functionality for the customer attribute
 */
public class PlusPCustomerUtil {

	/**
	 * The wrapped record. Several methods answer null or false when it is null, but
	 * changeAssetLocCi, setCustomerFieldFlag and showCustomerChangeWarning need it set.
	 */
	MboRemote currentMbo = null;

	public PlusPCustomerUtil(MboRemote currentMbo) {
		this.currentMbo = currentMbo;
	}

	/**
	 * Used by Work Order, SR and IR to change Cust Cost Change and Cost Center
	 * values, whenever the Asset, Location or CI are changed. Also checks for
	 * existence of associated Agreement.
	 * 
	 * @throws RemoteException
	 * @throws MXException
	 */
	public void changeAssetLocCi() throws RemoteException, MXException {
		// customer currently loaded, compared against the derived one when an agreement exists
		String loadedCustomer = currentMbo.getString("PLUSPCUSTOMER");

		MboRemote custOwner = null;
		String customer = "";
		Translate xlat = MXServer.getMXServer().getMaximoDD().getTranslator();

		// try CI
		MboRemote owner = currentMbo.getMboSet("CI").getMbo(0);
		// Sources are tried in order: CI, then asset, then location. A source is passed over when
		// it is missing, has no primary customer, or its primary customer's status is not internal
		// ACTIVE. A work order uses WO_LOCATION, other objects LOCATION. The location gets no
		// status check here; the check below applies to it.
		if (owner == null || (owner.getMboSet("PLUSPPRIMARYCUST").isEmpty())
				|| !"ACTIVE".equals(xlat.toInternalString("PLUSPCUSTSTATUS", (owner.getMboSet("PLUSPPRIMARYCUST").getMbo(0)).getString("STATUS"),
						(owner.getMboSet("PLUSPPRIMARYCUST").getMbo(0))))) {
			// try Asset
			owner = currentMbo.getMboSet("ASSET").getMbo(0);
			if (owner == null || (owner.getMboSet("PLUSPPRIMARYCUST").isEmpty())
					|| !"ACTIVE".equals(xlat.toInternalString("PLUSPCUSTSTATUS", (owner.getMboSet("PLUSPPRIMARYCUST").getMbo(0)).getString("STATUS"),
							(owner.getMboSet("PLUSPPRIMARYCUST").getMbo(0))))) {
				// try location
				if (!currentMbo.isBasedOn("WORKORDER"))
					owner = currentMbo.getMboSet("LOCATION").getMbo(0);
				else
					owner = currentMbo.getMboSet("WO_LOCATION").getMbo(0);
			}
		}
		if (owner != null)
			custOwner = owner.getMboSet("PLUSPPRIMARYCUST").getMbo(0);

		// An absent or inactive primary customer leaves customer empty. The agreement check that
		// follows runs before any setValue, so a rejected change writes nothing.
		if (custOwner != null && "ACTIVE".equals(xlat.toInternalString("PLUSPCUSTSTATUS", custOwner.getString("STATUS"), custOwner)))
			customer = custOwner.getString("CUSTOMER");

		// throw an error if the customer changes while an agreement is loaded
		if (!currentMbo.isNull("PLUSPAGREEMENT") && !loadedCustomer.equals(customer))
			throw new psdi.util.MXApplicationException("pluspcust", "changeCustomerAgreementExists");

		// take charge account and cost center from the asset, if it has none use the location
		String chAcct = null;
		String costCenter = null;

		// The asset is used if it has either value. The location is used only when the asset is
		// missing or both fields are null, so a half filled on the asset is not completed from the
		// location.
		owner = currentMbo.getMboSet("ASSET").getMbo(0);
		if (owner == null || (owner.isNull("plusPCustChAcct") && owner.isNull("plusPCostCenter"))) {
			// try location
			if (!currentMbo.isBasedOn("WORKORDER"))
				owner = currentMbo.getMboSet("LOCATION").getMbo(0);
			else
				owner = currentMbo.getMboSet("WO_LOCATION").getMbo(0);
		}
		// With neither asset nor location, both values stay null and are written as null.
		if (owner != null) {
			// set customer change charge account
			chAcct = owner.getString("plusPCustChAcct");
			// set cost center
			costCenter = owner.getString("plusPCostCenter");

		}

		// set the customer field
		currentMbo.setValue("PLUSPCUSTOMER", customer, 3L);

		// set payable
		currentMbo.setValue("plusPCustChAcct", chAcct, 11L);
		currentMbo.setValue("plusPCostCenter", costCenter, 11L);
	}

	/**
	 * Makes the customer field read-only when an agreement or a classification
	 * is set.
	 * 
	 * @throws RemoteException
	 * @throws MXException
	 */
	public void setCustomerFieldFlag() throws RemoteException, MXException {
		// Recomputed on every call, so the flag is cleared again once both agreement and
		// classification are empty.
		currentMbo.setFieldFlag("PLUSPCUSTOMER", 7L, !currentMbo.isNull("pluspagreement") || !currentMbo.isNull("classstructureid"));
	}

	/**
	 * Entries are upper case. The list is built once and never rebuilt.
	 */
	private static volatile ArrayList<String> notPrimaryAssociations = null;

	/**
	 * initialize singleton
	 */
	private static synchronized void buildPrimaryHashSingleton() {
		// Only the first caller builds the list. If the service lookup fails, the six base entries
		// are kept and the lookup is not tried again.
		if (notPrimaryAssociations == null) {
			ArrayList<String> notPrimaryAssociations = new ArrayList<String>();

			// add base list of associations not using primary customer
			notPrimaryAssociations.add("CLASSSTRUCTURE");
			notPrimaryAssociations.add("CLASSSPEC");
			notPrimaryAssociations.add("SERVICEITEMS");
			notPrimaryAssociations.add("ITEM");
			notPrimaryAssociations.add("SOLUTION");
			notPrimaryAssociations.add("BULLETINBOARD");

			try {
				PlusPCustomerServiceRemote remote = (PlusPCustomerServiceRemote) MXServer.getMXServer().lookup("PLUSPCUST");
				if (remote != null) {
					notPrimaryAssociations.addAll(remote.getExtraNotPrimaryCustomerAssociationObjects());
				}
			} catch (RemoteException e) {
				e.printStackTrace();
			} catch (MXException e) {
				e.printStackTrace();
			}
			PlusPCustomerUtil.notPrimaryAssociations = notPrimaryAssociations;
		}
	}

	/**
	 * test if this associated object shouldn't use primary functionality
	 * 
	 * @param associationName
	 * @return
	 */
	public static boolean isNotPrimaryAssociation(String associationName) {
		// Built on first use.
		if (null == notPrimaryAssociations) {
			buildPrimaryHashSingleton();
		}

		if (null == associationName) {
			return false;
		}

		// The argument is upper-cased, so the match ignores its case. Null never matches.
		return notPrimaryAssociations.contains(associationName.toUpperCase());
	}

	/**
	 * test if this associated object shouldn't use primary functionality
	 * 
	 * @return
	 * @throws RemoteException
	 */
	public boolean isNotPrimaryAssociation() throws RemoteException {
		if (currentMbo != null) {
			// When base object info exists, its name decides rather than this set's own name.
			MboSetInfo base = currentMbo.getThisMboSet().getMboSetInfo().getBaseMboInfo();

			if (base == null) {
				base = currentMbo.getThisMboSet().getMboSetInfo();
			}
			return isNotPrimaryAssociation(base.getName());
		} else {
			return false;
		}
	}

	/**
	 * return customer field
	 * 
	 * @return
	 * @throws MXException
	 * @throws RemoteException
	 */
	public String getCustomerField() throws MXException, RemoteException {
		// get field that forms relationship to customer
		if (currentMbo != null) {
			// pluspcustomer wins when an object has both attributes. Null comes back when it has
			// neither or there is no record.
			MboSetInfo set = currentMbo.getThisMboSet().getMboSetInfo();

			// some objects use a different field
			if (set.getAttribute("pluspcustomer") != null) {
				return "pluspcustomer";
			} else if (set.getAttribute("customer") != null) {
				return "customer";
			}
		}

		return null;
	}

	/**
	 * return customer value
	 * 
	 * @return
	 * @throws MXException
	 */
	public String getCustomer() throws MXException {
		try {
			String field = getCustomerField();
			// A RemoteException gives null, the same answer as an object without a customer field.
			return (field == null) ? null : currentMbo.getString(field);
		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * return selectively if this object has a customer matching or not attached
	 * 
	 * @param conditionVal
	 * @param owner
	 * @param cond
	 * @throws MXException
	 * @throws RemoteException
	 */
	public static void setQbe(String conditionVal, MboSetRemote owner, String cond) throws RemoteException, MXException {
		setQbe(conditionVal, owner, cond, true);
	}

	/**
	 * return selectively if this object has a customer matching or not attached
	 * 
	 * @param conditionVal
	 * @param owner
	 * @param cond
	 * @param equalN
	 * @throws RemoteException
	 * @throws MXException
	 */
	public static void setQbe(String conditionVal, MboSetRemote owner, String cond, boolean equalN) throws RemoteException, MXException {
		// A blank or null condition removes the filter entirely.
		if (conditionVal == null || conditionVal.trim().length() == 0) {
			owner.setWhere("");
		} else {
			// The condition value is applied as a QBE on DUMMY_YORN; only whether that returns
			// rows matters.
			MboSetRemote pmLst = MXServer.getMXServer().getMboSet("DUMMY_TABLE", owner.getUserInfo());
			boolean noRows;
			try {
				pmLst.setQbe("DUMMY_YORN", conditionVal);
				noRows = pmLst.isEmpty();
			} finally {
				pmLst.close();
			}

			// cond is a column name put into the SQL lower-cased. The owner set name limits the
			// match to associations of that object type.
			String check = "exists (select 1 from pluspcustassoc where " + cond.toLowerCase() + " = ownerid and ownertable='" + owner.getName() + "')";

			// With equalN true, no matching row gives the not-exists filter; false swaps the two
			// branches.
			if (noRows == equalN)
				owner.setWhere("not " + check);
			else
				owner.setWhere(check);
		}
	}

	/**
	 * return the customer field for domain filter
	 * 
	 * @return
	 * @throws RemoteException
	 * @throws MXException
	 */
	public String getCustomerFieldForDomainFilter() throws RemoteException, MXException {
		// Not-primary objects get no domain filter, so their lookups are not limited to a
		// customer.
		if (isNotPrimaryAssociation()) {
			return null;
		} else {
			return getCustomerField();
		}
	}

	/**
	 * return the customer value for domain filter
	 * 
	 * @return
	 * @throws MXException
	 */
	public String getCustomerForDomainFilter() throws MXException {
		try {
			String field = getCustomerFieldForDomainFilter();
			return (field == null) ? null : currentMbo.getString(field);
		} catch (RemoteException e) {
			e.printStackTrace();
			return null;
		}
	}

	/**
	 * show a customer changing warning
	 * 
	 * @param attrName
	 * @throws RemoteException
	 * @throws MXException
	 */
	public void showCustomerChangeWarning(String attrName) throws RemoteException, MXException {
		// Warns only on a real change; setting a first value gives no warning. The warning is
		// added to the set and does not stop the change.
		if (!isNotPrimaryAssociation() && !((Mbo) currentMbo).getMboValue(attrName).getPreviousValue().isNull()) {
			((MboSet) currentMbo.getThisMboSet()).addWarning(new MXApplicationException("pluspcust", "customerChangeWarning"));
		}
	}
}
