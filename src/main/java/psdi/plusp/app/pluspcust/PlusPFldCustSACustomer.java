/*
 * Customer field for association rows that adds a duplicate check on top of the customer domain
 * check. The check counts the rows of the mbo's own set whose customer matches the value being
 * assigned.
 */
package psdi.plusp.app.pluspcust;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * Validates that a customer cannot be associated twice
 * within the same set.
 */
public class PlusPFldCustSACustomer extends PlusPFldCustomer
{
	public PlusPFldCustSACustomer(MboValue mbv)
	{
		super(mbv);
	}

	@Override
	public void validate() throws MXException, RemoteException
	{
		super.validate();
		validateAssociateCustomerAction();
	}

	private void validateAssociateCustomerAction() throws MXException, RemoteException, MXApplicationException
	{
		denyCustomerFoundTwice(getValueTryingToBeAssigned(), getAllAssociatedCustomers());
	}

	private void denyCustomerFoundTwice(String valueTryingToBeAssigned, MboSetRemote allCustomers) throws MXException, RemoteException, MXApplicationException
	{
		boolean customerFoundMoreThanOnce = false;
		int timesCustomerFound = 0;

		// Walks the set backwards, matching case-insensitively. One match is allowed, and the loop
		// throws as soon as a second one is counted. Example: rows A, B and a with value a give
		// two matches and throw customerAlreadySelected.
		for (int i = allCustomers.count() - 1; i >= 0; i--)
		{
			MboRemote loopCustomer = allCustomers.getMbo(i);
			if (valueTryingToBeAssigned.equalsIgnoreCase(loopCustomer.getString("customer")))
			{
				timesCustomerFound++;
			}

			customerFoundMoreThanOnce = timesCustomerFound > 1;

			if (customerFoundMoreThanOnce)
			{
				throw new MXApplicationException("pluspservprov", "customerAlreadySelected");
			}
		}
	}

	/**
	 * Only rows of the set that holds the row being validated are compared.
	 */
	private MboSetRemote getAllAssociatedCustomers()
	{
		return getMboValue().getMbo().getThisMboSet();
	}

	private String getValueTryingToBeAssigned() throws MXException
	{
		return getMboValue().getString();
	}

}
