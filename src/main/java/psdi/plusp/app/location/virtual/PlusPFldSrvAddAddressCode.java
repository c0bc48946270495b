package psdi.plusp.app.location.virtual;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;
import psdi.plusp.app.location.PlusPLocationRemote;
import psdi.util.MXException;

/**
 * Validate: Address Code must exist in the service addresses of the organization.
 */
public class PlusPFldSrvAddAddressCode extends MAXTableDomain
{

	/**
	 * Ties the field to PLUSPSERVADDR rows matching both orgid and addresscode, so a code from
	 * another organization fails. A lookup pick fills both orgid and addresscode.
	 */
	public PlusPFldSrvAddAddressCode(MboValue mbv) throws MXException, RemoteException
	{
		super(mbv);

		// Add relationship to domain
		setRelationship("PLUSPSERVADDR", "orgid=:orgid and addresscode=:addresscode");

		// Add optional condition for orgid
		addConditionalListWhere("orgid", "1", "orgid=:orgid");

		// Map value from list
		setLookupKeyMapInOrder(new String[]
		{ "orgid", "addresscode" }, new String[]
		{ "orgid", "addresscode" });

		// Set error message
		this.setErrorMessage("site", "InvalidAddressCode");

	}

	public void action() throws MXException, RemoteException
	{
		super.action();

		// Get the owning location
		if(this.getMboValue() != null)
		{
			// The owner must implement PlusPLocationRemote; any other owner type fails this cast.
			PlusPLocationRemote locationMbo = (PlusPLocationRemote) this.getMboValue().getMbo().getOwner();
			if(locationMbo != null)
			{
				locationMbo.setupServiceAddressCode(this.getMboValue().getMbo(), 3L);
			}
		}
	}
}
