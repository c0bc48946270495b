package psdi.plusp.webclient.beans.common;

import java.rmi.RemoteException;

import psdi.app.bulletinboard.BB;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.SqlFormat;
import psdi.plusp.app.common.PlusPCustAssocOwnerRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerSetRemote;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;
import psdi.webclient.system.beans.MultiselectDataBean;
import psdi.webclient.system.controller.WebClientEvent;

/**
 * Multiselect dialog bean for customers, which lists only customers that are
 * not yet associated with the owner record.
 */
public class PlusPMultiSelectCustomerBean extends MultiselectDataBean {

	static final String notPrimaryCustDialog = "pluspcustassocnotprimary";
	static final String primaryCustDialog = "pluspcustassocprimary";
	static final String personCustTable = "customer_access_showlist";
	static final String bulletinBoardCustTable = "main_customer_tab_table";

	/**
	 * Sets the appWhere onto the customer mboSet to prevent duplicate customer
	 * association being created. Gets the customer mboset from super and sets
	 * SelectMultiCustomersDialog to true.
	 * 
	 * 
	 * @return the customer mboset
	 * @throws MXException
	 * @throws RemoteException
	 */
	protected MboSetRemote getMboSetRemote() throws MXException, RemoteException {
		PlusPCustomerSetRemote customerSetRemote = (PlusPCustomerSetRemote) super.getMboSetRemote();
		customerSetRemote.setSelectMultiCustomersDialog(true);
		MboSetRemote mboSet = this.getCustAssocBean().getMboSet();
		MboRemote owner = mboSet.getOwner();
		customerSetRemote.setOwner(owner);
		StringBuilder whereClause = null;
		boolean firsttime = true;
		if (owner.isBasedOn("PERSON"))
			whereClause = new StringBuilder(
					new SqlFormat(owner,
							"customer not in (select customer from plusppersoncust where personid=:personid)")
							.format());
		else{
			SqlFormat sql = new SqlFormat(owner, "customer not in (select customer from pluspcustassoc where ownertable=:&MBONAME& and ownerid=:1)");
			sql.setLong(1, owner.getUniqueIDValue());
			whereClause = new StringBuilder(sql.format());
		}
		MboRemote custassoc = mboSet.moveLast();
		while (custassoc != null && custassoc.isNew()) {
			if (!custassoc.isNull("customer")) {
				if (firsttime) {
					whereClause.append(" and customer not in (");
					firsttime = false;
				} else
					whereClause.append(",");
				whereClause.append(new SqlFormat(custassoc,
						":customer").format());
			}
			custassoc = mboSet.movePrev();
		}
		// close the list of newly added customers
		if (!firsttime)
			whereClause.append(")");

		if (owner instanceof PlusPCustAssocOwnerRemote) {
			String customerList = ((PlusPCustAssocOwnerRemote) owner)
					.getCustomerListToRestrictCommonLookups();
			if (customerList != null)
				whereClause.append(" and customer in " + customerList);
		}
		customerSetRemote.setAppWhere(whereClause.toString());
		return customerSetRemote;
	}

	/**
	 * Adds the selected customers to the owner's customer associations.
	 */
	public int execute() throws MXException, RemoteException {
		((PlusPCustomerSetRemote) getMboSet()).copyCustomersToTarget(getMboSet());
		return super.execute();
	}

	/**
	 * Overides the default call method for the multiple customer dialog and
	 * reloads the customer association table
	 * 
	 * @param e
	 *            event
	 * 
	 * 
	 * @return the result of the default call method
	 * @throws MXException
	 */
	public int callMethod(WebClientEvent e) throws MXException {
		int ret = 0;
		try {
			ret = super.callMethod(e);
		} catch (Exception e2) {
			if (e2 instanceof MXException)
				throw (MXException) e2;
			throw new MXApplicationException("system", "serverexception", e2);
		}
		DataBean custassocbean = this.getCustAssocBean();
		custassocbean.reloadTable();
		return ret;
	}

	/*
	 * Gets the customer association databean.
	 * 
	 * 
	 * @return DataBean
	 * 
	 * 
	 * @throws MXException
	 */
	private DataBean getCustAssocBean() throws MXException {
		DataBean custAssocbean = null;
		try {
			DataBean appbean = this.app.getDataBean();
			if (appbean != null && appbean.getMbo() != null
					&& appbean.getMbo() instanceof BB)
				// BB
				custAssocbean = this.app
						.getDataBean("main_customer_tab_table");
			else {
				custAssocbean = this.app.getDataBean(primaryCustDialog);
				if (custAssocbean == null) {
					custAssocbean = this.app.getDataBean(notPrimaryCustDialog);
					if (custAssocbean == null) {
						// Person
						custAssocbean = this.app
								.getDataBean(personCustTable);
					}
				}
			}
		} catch (RemoteException re) {
			throw new MXApplicationException("system", "serverexception", re);
		}
		return custAssocbean;
	}

}
