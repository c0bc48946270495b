/*
 * Non-persistent set of PlusPSrvAdd records that shows the service address in effect for its
 * owning location and copies address fields between records. On init, setupServiceAddress clears
 * the set and asks getServiceAddressCodeFromAncestor for the location that holds a service address
 * code: the owner, or the location found by findLocationServiceAddress. It copies that location's
 * first PLUSPSERVADDR record into a new member and marks the source when it is not the owner.
 * copyToServiceAddress works the other way: it pushes the current member's fields into that
 * member's related PLUSPSERVADDR record. createNewServiceAddress sets a code and description on a
 * target record and saves its set.
 */
package psdi.plusp.app.location.virtual;

import java.rmi.RemoteException;

import psdi.app.location.Location;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.NonPersistentMboSet;
import psdi.plusp.app.location.PlusPLocationRemote;
import psdi.util.MXException;

public class PlusPSrvAddSet extends NonPersistentMboSet implements PlusPSrvAddrSetRemote
{

  public PlusPSrvAddSet(MboServerInterface ms) throws MXException, RemoteException
  {
    super(ms);
  }

  /**
   * Every member added to this set is a PlusPSrvAdd, and the cast in setupServiceAddress depends
   * on that.
   */
  protected Mbo getMboInstance(MboSet ms) throws MXException, RemoteException
  {
    return new PlusPSrvAdd(ms);

  }

  public void init() throws MXException, RemoteException
  {
    super.init();

    // Fills the set from the owning location as soon as it is initialised, so a new set already
    // shows the effective service address.
    this.setupServiceAddress();
  }

  /**
   * Copies from the set's current member into the first record of that member's PLUSPSERVADDR
   * relationship. It copies all address fields when copyAll is true and only the street parts
   * otherwise. It does nothing when there is no current member or the related set is empty.
   */
  public void copyToServiceAddress(boolean copyAll) throws MXException, RemoteException
  {
    // Get source and destination MboSets
    if(this.getMbo() == null)
    {
      return;
    }

    MboRemote targetMbo = this.getMbo().getMboSet("PLUSPSERVADDR").getMbo(0);
    // Check target MBO
    if(targetMbo != null)
    {
      // Get reference to source Mbo
      MboRemote sourceMbo = this.getMbo();
      if(sourceMbo != null)
      {
        if(copyAll)
        {
          this.copyAllAddressFields(sourceMbo, targetMbo);
        }
        else
          // copy only street address
        {
          this.copyAddress(sourceMbo, targetMbo);
        }
      }
    }
  }

  private void copyAddress(MboRemote sourceMbo, MboRemote targetMbo) throws java.rmi.RemoteException, psdi.util.MXException
  {
    // Copies the six street parts and streetAddress; city, region, coordinates and the other
    // fields keep their target values.
    long flag = 11L;
    targetMbo.setValue("staddrnumber", sourceMbo.getString("staddrnumber"), flag);
    targetMbo.setValue("staddrdirprfx", sourceMbo.getString("staddrdirprfx"), flag);
    targetMbo.setValue("staddrstreet", sourceMbo.getString("staddrstreet"), flag);
    targetMbo.setValue("staddrsttype", sourceMbo.getString("staddrsttype"), flag);
    targetMbo.setValue("staddrdirsfx", sourceMbo.getString("staddrdirsfx"), flag);
    targetMbo.setValue("staddrunitnum", sourceMbo.getString("staddrunitnum"), flag);
    targetMbo.setValue("streetAddress", sourceMbo.getString("streetAddress"), flag);

  }

  /**
   * Copies value from source mbo to target mbo
   * 
   * @param sourceMbo
   *          MboRemote
   * @param targetMbo
   *          MboRemote
   * @throws RemoteException
   * @throws MXException
   */
  public void copyAllAddressFields(MboRemote sourceMbo, MboRemote targetMbo) throws java.rmi.RemoteException, psdi.util.MXException
  {
    // Copy source-Mbo values to target-Mbo fields
    long flag = 11L;

    targetMbo.setValue("streetAddress", sourceMbo.getString("streetAddress"), flag);
    targetMbo.setValue("addressLine2", sourceMbo.getString("addressLine2"), flag);
    targetMbo.setValue("addressLine3", sourceMbo.getString("addressLine3"), flag);
    targetMbo.setValue("city", sourceMbo.getString("city"), flag);
    targetMbo.setValue("regionDistrict", sourceMbo.getString("regionDistrict"), flag);
    targetMbo.setValue("county", sourceMbo.getString("county"), flag);
    targetMbo.setValue("stateProvince", sourceMbo.getString("stateProvince"), flag);
    targetMbo.setValue("postalCode", sourceMbo.getString("postalCode"), flag);
    targetMbo.setValue("country", sourceMbo.getString("country"), flag);
    targetMbo.setValue("geoCode", sourceMbo.getString("geoCode"), flag);
    targetMbo.setValue("timeZone", sourceMbo.getString("timeZone"), flag);

    // special handling for doubles
    if(sourceMbo.isNull("latitude"))
    {
      // Latitude and longitude are numeric, so a null source value is cleared on the target with
      // setValueNull instead of being read with getDouble.
      targetMbo.setValueNull("latitude", flag);
    }
    else
    {
      targetMbo.setValue("latitude", sourceMbo.getDouble("latitude"), flag);
    }
    if(sourceMbo.isNull("longitude"))
    {
      targetMbo.setValueNull("longitude", flag);
    }
    else
    {
      targetMbo.setValue("longitude", sourceMbo.getDouble("longitude"), flag);
    }

    targetMbo.setValue("referencePoint", sourceMbo.getString("referencePoint"), flag);
    targetMbo.setValue("directions", sourceMbo.getString("directions"), flag);
    targetMbo.setValue("directions_longdescription", sourceMbo.getString("directions_longdescription"), flag);
    targetMbo.setValue("staddrnumber", sourceMbo.getString("staddrnumber"), flag);
    targetMbo.setValue("staddrdirprfx", sourceMbo.getString("staddrdirprfx"), flag);
    targetMbo.setValue("staddrstreet", sourceMbo.getString("staddrstreet"), flag);
    targetMbo.setValue("staddrsttype", sourceMbo.getString("staddrsttype"), flag);
    targetMbo.setValue("staddrdirsfx", sourceMbo.getString("staddrdirsfx"), flag);
    targetMbo.setValue("staddrunitnum", sourceMbo.getString("staddrunitnum"), flag);
  }

  // create new pplocadrservice for using create new service address
  public void createNewServiceAddress(MboRemote sourceMbo, MboRemote targetMbo) throws MXException, RemoteException
  {
    // Sets the code, description and long description on the target, then saves the target's whole
    // set, so any other pending changes in that set are saved as well.
    targetMbo.setValue("addresscode", sourceMbo.getString("addresscode"), 11L);
    targetMbo.setValue("description", sourceMbo.getString("description"), 11L);
    targetMbo.setValue("description_longdescription", sourceMbo.getString("description_longdescription"), 11L);
    targetMbo.getThisMboSet().save();
  }

  /**
   * Rebuilds the set to exactly one member and returns it. Example: an owner with a blank code
   * whose ancestor BLDG1 has code A1 and a PLUSPSERVADDR record gets one member with that record's
   * fields, plus ancestorsAddress A1 and addressFromLoc BLDG1. If no location with a code is
   * found, or the found location has no PLUSPSERVADDR record, the member is blank.
   */
  public MboRemote setupServiceAddress() throws MXException, RemoteException
  {
    // get owner mbo
	Location locMbo = (Location) this.getOwner();
	
    // Leaves the set untouched and returns null when there is no owner, the owner is not
    // LOCATIONS-based, or it is a zombie.
    if(locMbo == null || !locMbo.isBasedOn("LOCATIONS") || locMbo.isZombie()){
        return null;
    }
    long flag = 11L;

    // clear existing addresses
    MboSetRemote copyTo = this;
    // Empties the set first so that repeated calls do not stack addresses; the loop ends only when
    // index 0 holds no member.
    while(copyTo.getMbo(0) != null)
    {
      copyTo.remove(0);
    }

    // Get ancestor location record with service address code attached
    MboRemote sourceLocMbo = this.getServiceAddressCodeFromAncestor(locMbo);

    // check for null service address code
    if(sourceLocMbo != null)
    {
      String ancestorsAddressCode = sourceLocMbo.getString("ServiceAddressCode");
      String originLocation = sourceLocMbo.getString("location");
      // A code made only of spaces counts as empty, so that location's address is not copied and a
      // blank record is added instead.
      if(ancestorsAddressCode != null && ancestorsAddressCode.trim().length() != 0)
      {
        // Get servic address from source location
        MboRemote pplocadrMbo = sourceLocMbo.getMboSet("PLUSPSERVADDR").getMbo(0);
        // Only the first related PLUSPSERVADDR record is used.
        if(pplocadrMbo != null)
        {
          String ancestorsAddress = "";
          String addressFromLoc = "";

          // If the address comes from an ancestor location, record the
          // ancestor's address code and location; otherwise leave them blank
          if(!locMbo.equals(sourceLocMbo))
          {
            // The ancestor fields are filled only when the source is a different location from the
            // owner; for the owner's own address, both stay empty strings.
            ancestorsAddress = ancestorsAddressCode;
            addressFromLoc = originLocation;
          }

          // Create new PlusPSrvAdd record
          PlusPSrvAdd psaMbo = (PlusPSrvAdd) this.add();
          if(psaMbo != null)
          {
            // Copy from record from source argument mbo
            psaMbo.setValue("addresscode", pplocadrMbo.getString("addresscode"), flag);
            psaMbo.setValue("streetaddress", pplocadrMbo.getString("streetaddress"), flag);
            psaMbo.setValue("addressline2", pplocadrMbo.getString("addressline2"), flag);
            psaMbo.setValue("addressline3", pplocadrMbo.getString("addressline3"), flag);
            psaMbo.setValue("city", pplocadrMbo.getString("city"), flag);
            psaMbo.setValue("regiondistrict", pplocadrMbo.getString("regiondistrict"), flag);
            psaMbo.setValue("county", pplocadrMbo.getString("county"), flag);
            psaMbo.setValue("stateprovince", pplocadrMbo.getString("stateprovince"), flag);
            psaMbo.setValue("postalcode", pplocadrMbo.getString("postalcode"), flag);
            psaMbo.setValue("country", pplocadrMbo.getString("country"), flag);
            psaMbo.setValue("geocode", pplocadrMbo.getString("geocode"), flag);
            psaMbo.setValue("timezone", pplocadrMbo.getString("timezone"), flag);

            // special handling for doubles
            if(pplocadrMbo.isNull("latitude"))
            {
              psaMbo.setValueNull("latitude", flag);
            }
            else
            {
              psaMbo.setValue("latitude", pplocadrMbo.getString("latitude"), flag);
            }

            // special handling for doubles
            if(pplocadrMbo.isNull("longitude"))
            {
              psaMbo.setValueNull("longitude", flag);
            }
            else
            {
              psaMbo.setValue("longitude", pplocadrMbo.getString("longitude"), flag);
            }

            psaMbo.setValue("referencePoint", pplocadrMbo.getString("referencePoint"), flag);
            psaMbo.setValue("directions", pplocadrMbo.getString("directions"), flag);
            psaMbo.setValue("directions_longdescription", pplocadrMbo.getString("directions_longdescription"), flag);
            psaMbo.setValue("addressFromLoc", addressFromLoc, flag);
            psaMbo.setValue("ancestorsAddress", ancestorsAddress, flag);
            psaMbo.setValue("orgid", pplocadrMbo.getString("orgid"), flag);
            psaMbo.setValue("description", pplocadrMbo.getString("description"), flag);
            psaMbo.setValue("description_longdescription", pplocadrMbo.getString("description_longdescription"), flag);
            psaMbo.setValue("staddrnumber", pplocadrMbo.getString("staddrnumber"), flag);
            psaMbo.setValue("staddrdirprfx", pplocadrMbo.getString("staddrdirprfx"), flag);
            psaMbo.setValue("staddrstreet", pplocadrMbo.getString("staddrstreet"), flag);
            psaMbo.setValue("staddrsttype", pplocadrMbo.getString("staddrsttype"), flag);
            psaMbo.setValue("staddrdirsfx", pplocadrMbo.getString("staddrdirsfx"), flag);
            psaMbo.setValue("staddrunitnum", pplocadrMbo.getString("staddrunitnum"), flag);
          }
        }
      }
    }

    // If no record was added in previous step, create a blank record
    if(this.getMbo(0) == null)
    {
      // Ensures the set has a member even when nothing was copied, so for any live LOCATIONS owner
      // the caller gets a record rather than null.
      this.add();
    }

    // return pointer to first mbo in address set
    return this.getMbo(0);

  }

  /**
   * Get ancestor location mbo - which has/had value in Address Code field
   * 
   * @param m
   *          the location
   * @return MboRemote
   * @throws RemoteException
   * @throws MXException
   */
  public MboRemote getServiceAddressCodeFromAncestor(Location m) throws RemoteException, MXException
  {
    MboRemote x = m;

    if(x != null)
    {
      // Check value
      String addressCode = x.getString("ServiceAddressCode");
      // A blank or whitespace-only code triggers the lookup through the location's address system;
      // a location with its own code is returned as it is.
      if(addressCode == null || addressCode.trim().length() == 0)
      {
        // If not found, get the location whose service address applies to this one
        PlusPLocationRemote locmbo = (PlusPLocationRemote) m;
        MboRemote retval = locmbo.findLocationServiceAddress(m, locmbo.getAddressSystemForLocation());
        // If the lookup finds nothing, execution falls through and the argument is returned even
        // though its code is blank; setupServiceAddress then adds a blank record.
        if(retval != null)
        {
          return retval.getOwner(); // since it was related
        }
      }
    }

    // Otherwise the argument location itself is returned
    return x;
  }
}
