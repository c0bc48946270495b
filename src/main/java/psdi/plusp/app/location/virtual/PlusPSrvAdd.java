/*
 * Non-persistent record that holds one service address. Its init locks the address fields; when
 * maxvar PLUSPSTREETADDRDET is "REQUIRED", it then unlocks the address code and locks the
 * description and street address. setupFieldsForNewServiceAddress applies the same rule after
 * unlocking the address fields for entry. buildStreetAddress copies the street parts from another
 * record.
 */
package psdi.plusp.app.location.virtual;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.NonPersistentMbo;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPSrvAdd extends NonPersistentMbo implements PlusPSrvAddRemote
{
	/**
	 * Holds the last value read for PLUSPSTREETADDRDET; init and setupFieldsForNewServiceAddress
	 * each overwrite it whenever they run.
	 */
	private String streetAddDetailsMaxvars;

	public PlusPSrvAdd(MboSet ms) throws MXException, RemoteException
	{
		super(ms);
	}

    public void init() throws MXException
    {
        super.init();
        
        try{
        // Set address fields Read Only
         setReadOnlyFlagsToAddressInformation(true);
        
        	 //Check to Decide whether to show or hide Address Code,Street Address and Description Information
        	  streetAddDetailsMaxvars=this.getMboServer().getMaxVar().getString("PLUSPSTREETADDRDET", "");
        	  // Flag 7L is the read-only flag that setReadOnlyFlagsToAddressInformation uses. Any
        	  // value other than exactly "REQUIRED", including null, leaves the address code and
        	  // description as they were.
        	  if(streetAddDetailsMaxvars!=null && streetAddDetailsMaxvars.equals("REQUIRED"))
        		 {
        		       this.setFieldFlag("addressCode", 7L, false);
        		       this.setFieldFlag("description", 7L, true);
        		       this.setFieldFlag("description_longdescription", 7L, true);
        		       this.setFieldFlag("streetAddress", 7L, true);
        		 }
        }catch(java.rmi.RemoteException rmx)
        {
        	// A remote failure while reading the maxvar is reported as the system remoteexception
        	// application error, because init may throw only MXException.
        	throw new MXApplicationException("system", "remoteexception");
        }
    }
	
	/**
	 * Copies the six street parts and the combined street address from the given record with
	 * modifier 11L; every other address field keeps its value.
	 */
	public void buildStreetAddress(MboRemote pplocationsMbo) throws MXException, RemoteException {
		long flag = 11L;
		this.setValue("staddrnumber", pplocationsMbo.getString("staddrnumber"), flag);
		this.setValue("staddrdirprfx", pplocationsMbo.getString("staddrdirprfx"), flag);
		this.setValue("staddrstreet", pplocationsMbo.getString("staddrstreet"), flag);
		this.setValue("staddrsttype", pplocationsMbo.getString("staddrsttype"), flag);
		this.setValue("staddrdirsfx", pplocationsMbo.getString("staddrdirsfx"), flag);
		this.setValue("staddrunitnum", pplocationsMbo.getString("staddrunitnum"), flag);
		this.setValue("streetaddress", pplocationsMbo.getString("streetaddress"), flag);
		
	}

	/**
	 * Unlocks the address fields and then rereads the maxvar. Under "REQUIRED", streetAddress is
	 * locked again because this check runs after the unlock.
	 */
	public void setupFieldsForNewServiceAddress() throws MXException, RemoteException {
		// Make address fields editable
		this.setReadOnlyFlagsToAddressInformation(false);

		// Check to Decide whether to show or hide Address Code,Street Address and Description Information
		streetAddDetailsMaxvars = this.getMboServer().getMaxVar().getString("PLUSPSTREETADDRDET", "");
		if(streetAddDetailsMaxvars != null && streetAddDetailsMaxvars.equals("REQUIRED"))
		{
			this.setFieldFlag("addressCode", 7L, false);
			this.setFieldFlag("description", 7L, true);
			this.setFieldFlag("description_longdescription", 7L, true);
			this.setFieldFlag("streetAddress", 7L, true);
		}
	}
    /**
     * Sets ReadOnly flags on the service address fields.
     *
     * @param i_bValue will set flag to read-only if true, else false
     * @exception MXException
     */
    private void setReadOnlyFlagsToAddressInformation(boolean i_bValue) throws MXException
    {
        String[] os_fieldsToSet =
        {
            "addressLine2", "addressLine3", "city", "regionDistrict",
            "county", "stateProvince", "postalCode", "country", "geoCode", "timeZone",
            "latitude", "longitude", "streetAddress", "referencePoint", "directions", "directions_longdescription"
        };


        this.setFieldFlag(os_fieldsToSet, 7L, i_bValue);
    }
}
