/*
 * Location record that carries its service address (PLUSPSRVADD) and customer associations
 * (PLUSPCUSTASSOC) through duplicate, delete and undelete. duplicate copies both sets and sets
 * flag 7 on the copied address fields. save on a duplicated location clears that flag on the same
 * fields before the inherited save. findLocationServiceAddress climbs parent locations in one
 * system until it finds a service address, and getAddressSystemForLocation returns the flagged
 * system id.
 */
package psdi.plusp.app.location;

import java.rmi.RemoteException;

import psdi.app.location.Location;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

public class PlusPLocation extends Location implements PlusPLocationRemote {
	public PlusPLocation(MboSet ms) throws MXException, RemoteException {
		super(ms);
	}
	
	/**
	 * 	Clears the flag set on the service address fields of a duplicated location before saving.
	 */
	public void save() throws MXException, RemoteException {
		
		// isDuplicated is inherited from Location; only duplicated locations reset the flags.
		if (super.isDuplicated)
		{
			String[] flaggedFields = { "addressCode", "description",
					"streetAddress", "addressLine2", "addressLine3", "city",
					"regionDistrict", "county", "stateProvince", "postalCode",
					"country", "geoCode", "timeZone", "latitude", "longitude",
					"referencePoint", "directions"
					, "staddrnumber"
					, "staddrdirprfx"
					, "staddrstreet"
					, "staddrsttype"
					, "staddrdirsfx"
					, "staddrunitnum"
			};

			// Only the first PLUSPSRVADD row is touched; if there is none, nothing is cleared.
			MboRemote srvAddrMbo = this.getMboSet("PLUSPSRVADD").getMbo(0);
			if (srvAddrMbo != null)
			{
				// This field list must match the one in duplicate, or fields flagged there stay
				// flagged after save.
				srvAddrMbo.setFieldFlag(flaggedFields, 7L,
						false);
			}
		}
		super.save();
	}
	
	
	public MboRemote duplicate() throws MXException, RemoteException {
        MboRemote mbo = super.duplicate();
        MboSetRemote srvA = this.getMboSet("PLUSPSRVADD");
        MboSetRemote srvA2 = mbo.getMboSet("PLUSPSRVADD");
        // Rows of this location's PLUSPSRVADD set are copied into the duplicate's set before flags
        // are set on the copy.
        srvA.copy(srvA2);
        
        // set the flag on the fields copied to the duplicate service address
		String flaggedFields[] = new String[]{"addressCode", "description",
				"streetAddress", "addressLine2",
				"addressLine3", "city", "regionDistrict" , "county",
				"stateProvince" , "postalCode" , "country" , "geoCode", "timeZone", "latitude" , "longitude" ,
				"referencePoint" , "directions"
				, "staddrnumber"
				, "staddrdirprfx"
				, "staddrstreet"
				, "staddrsttype"
				, "staddrdirsfx"
				, "staddrunitnum"
		};
		
		MboRemote srvAddrMbo = srvA2.getMbo(0);
		if (srvAddrMbo != null)
		{
			srvAddrMbo.setFieldFlag(flaggedFields,
					7L, true);
		}
		
        // Customer associations are copied in the same way, into the duplicate's PLUSPCUSTASSOC
        // set.
        this.getMboSet("PLUSPCUSTASSOC").copy(mbo.getMboSet("PLUSPCUSTASSOC"));
        
        return mbo;
	}

	public void setupServiceAddressCode(MboRemote mboR, long accessModifier) throws MXException, RemoteException
	{
		Location locMboR = this;
		if (locMboR != null)
		{
			// The caller's access modifier is passed through, so the caller decides whether
			// ServiceAddressCode's action and validation run.
			locMboR.setValue("ServiceAddressCode", mboR.getString("AddressCode"),accessModifier);
		}
	}
	
	private String getParentLocationWhereClause(String systemId) throws RemoteException, MXException
	{
		// Builds a clause selecting the parents of :location in :siteid within systemId, but only
		// when that system is flagged as an address system. Single quotes are doubled, so "A'B"
		// becomes 'A''B'. A null systemId becomes the literal 'null'.
		StringBuilder where = new StringBuilder();
		 where.append("location in (select lochierarchy.parent from lochierarchy,locsystem where lochierarchy.location = :location and lochierarchy.siteid = :siteid and lochierarchy.systemid = '");						    	               
         // escape quotes so the system id stays a literal
         where.append(systemId == null ? null : systemId.replace("'", "''"));
		 where.append("' and lochierarchy.systemid = locsystem.systemid and locsystem.pluspaddresssystem = :yes )");
		 return where.toString();
	}
	
	public MboRemote findLocationServiceAddress(MboRemote locMbo, String systemId) throws MXException, RemoteException
	{
		MboRemote srvAddMbo1 = null;
		if(locMbo != null)
		{
			// A location that has its own PLUSPSERVADDR row ends the search.
			srvAddMbo1= locMbo.getMboSet("PLUSPSERVADDR").getMbo(0);
			if(srvAddMbo1 == null)
			{
				// The set name includes the location, so each level gets its own set; only the
				// first parent found is followed.
				MboSetRemote mSet = locMbo.getMboSet("$LOCATIONS_"+locMbo.getString("location"), "LOCATIONS", getParentLocationWhereClause(systemId) );
				MboRemote mRemote = mSet.getMbo(0);
				// The recursion stops when no parent exists, because a null locMbo returns null.
				// For example, with L3 under L2 under L1 and only L1 holding an address, a call on
				// L3 returns L1's address.
				srvAddMbo1 = findLocationServiceAddress(mRemote, systemId);
			}
		}
		 
		return srvAddMbo1; 
	}

	public String getAddressSystemForLocation() throws MXException,
			RemoteException {
		String sysid= null;
		if(this != null)
		{
			MboSetRemote locSystemSet = this.getMboSet("LOCSYSTEMS_FOR_LOCATION");
			// Returns the systemid of the first flagged system, or null when none is flagged.
			MboRemote mb1 =  locSystemSet.moveFirst();
			while (mb1 != null)
			{
				if(mb1.getBoolean("pluspaddresssystem"))
				{
					return mb1.getString("systemid");
				}
				mb1 = locSystemSet.moveNext();
			}
		}
		return sysid; 
	}
	
	public void delete(long accessModifier) throws MXException, RemoteException{
		// The inherited delete runs first; the customer associations are then deleted with the
		// same modifier.
		super.delete(accessModifier);	
		getMboSet("PLUSPCUSTASSOC").deleteAll(accessModifier);
	}
	
	public void undelete() throws MXException, RemoteException {
		// Mirrors delete by restoring the customer associations after the location itself.
		super.undelete();	
		getMboSet("PLUSPCUSTASSOC").undeleteAll();
	} 
}
