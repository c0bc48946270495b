/*
 * Copies an address into the business-address fields of the parent bean's current record when the
 * dialog runs. If the dialog record's copybillingaddress flag is set, the source is the parent's
 * own bill-to fields. Otherwise, if copyparentsbusaddr is set, the source is the address of the
 * customer returned by customerParent. If neither flag is set, or there is no parent customer, an
 * application error is thrown and nothing is copied.
 */
package psdi.plusp.webclient.beans.pluspcust;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.plusp.app.pluspcust.PlusPCustomerRemote;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.webclient.system.beans.DataBean;

/**
 * Name: PlusPCustCopyToBusinessAddress Checkbox Bean Summary: This bean is the
 * controller of this checkbox. It copies the chosen address into the business
 * address of the parent record.
 */
public class PlusPCustCopyToBusinessAddressCheckboxBean extends DataBean
{
	public PlusPCustCopyToBusinessAddressCheckboxBean()
	{
	}

	/**
	 * Name: execute() description: gets the current checkbox object and check to
	 * see which address user wants to org/loc to have
	 */
	@Override
	public int execute() throws MXException, RemoteException
	{
		try
		{
			MboRemote mbo = getMbo();
			MboRemote parentMbo = getParent().getMbo();

			String street = "";
			String addressline2 = "";
			String city = "";
			String region = "";
			String stateprov = "";
			String postalcode = "";
			String country = "";
			String county = "";

			// When both flags are set, the billing branch wins because it is tested first.
			boolean copyBillingAdd = mbo.getBoolean("copybillingaddress");
			boolean copyParentsAddress = mbo.getBoolean("copyparentsbusaddr");

			if (copyBillingAdd == true)
			{
				street = parentMbo.getString("BILLTOSTREETADD");
				addressline2 = parentMbo.getString("BILLTOADDRESSLINE2");
				city = parentMbo.getString("BILLTOCITY");
				region = parentMbo.getString("BILLTOREGION");
				stateprov = parentMbo.getString("BILLTOSTATEPROV");
				postalcode = parentMbo.getString("BILLTOPOSTALCODE");
				country = parentMbo.getString("BILLTOCOUNTRY");
				county = parentMbo.getString("BILLTOCOUNTY");

				// Each bill-to field goes to the business field of the same kind; for example,
				// BILLTOCITY goes to city.
				parentMbo.setValue("streetAddress", street);
				parentMbo.setValue("addressline2", addressline2);
				parentMbo.setValue("city", city);
				parentMbo.setValue("region", region);
				parentMbo.setValue("stateprov", stateprov);
				parentMbo.setValue("postalcode", postalcode);
				parentMbo.setValue("country", country);
				parentMbo.setValue("county", county);
			}
			else
			{
				if (copyParentsAddress == true)
				{
					PlusPCustomerRemote switchMBO = (PlusPCustomerRemote) parentMbo;
					// customerParent gives the parent customer record. A null result means there
					// is none and leads to the error below.
					PlusPCustomerRemote copyParentsAddressMBO = (PlusPCustomerRemote) switchMBO.customerParent();
					if (copyParentsAddressMBO != null)
					{
						street = copyParentsAddressMBO.getString("STREETADDRESS");
						addressline2 = copyParentsAddressMBO.getString("ADDRESSLINE2");
						city = copyParentsAddressMBO.getString("CITY");
						region = copyParentsAddressMBO.getString("REGION");
						stateprov = copyParentsAddressMBO.getString("STATEPROV");
						postalcode = copyParentsAddressMBO.getString("POSTALCODE");
						country = copyParentsAddressMBO.getString("COUNTRY");
						county = copyParentsAddressMBO.getString("COUNTY");

						parentMbo.setValue("streetAddress", street);
						parentMbo.setValue("addressline2", addressline2);
						parentMbo.setValue("city", city);
						parentMbo.setValue("region", region);
						parentMbo.setValue("stateprov", stateprov);
						parentMbo.setValue("postalcode", postalcode);
						parentMbo.setValue("country", country);
						parentMbo.setValue("county", county);
					}
					else
					{
						throw new MXApplicationException("pluspservprov", "copyToBusinessAddressDoNotHaveParent");
					}
				}
				else
				{
					// Reached when neither checkbox is set.
					throw new MXApplicationException("pluspservprov", "copyToBusinessAddressMustSelectOne");
				}
			}
		}
		catch (RemoteException re)
		{
			// A RemoteException goes to the bean's handler instead of propagating, and execution
			// falls through to super.execute. MXApplicationException is not caught here, so it
			// leaves before super.execute runs.
			handleRemoteException(re);
		}
		super.execute();
		// Returns 1 whatever super.execute returned.
		return 1;

	}
}
