/*
 * Non-persistent record that holds a service address's street parts. On init it locks or unlocks
 * those parts to match the read-only state of ADDRESSLINE2 on the owner's PLUSPSRVADD record. Its
 * add fills a new record's orgid, address code, description and street parts from that same
 * record.
 */
package psdi.plusp.app.location.virtual;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.NonPersistentMbo;
import psdi.util.MXException;

public class PlusPSrvAddStreet extends NonPersistentMbo implements PlusPSrvAddStreetRemote
{

  public PlusPSrvAddStreet(MboSet ms) throws MXException, RemoteException
  {
    super(ms);
  }

  public void init() throws MXException
  {
    super.init();
    try
    {
      // Set the ReadOnly flags
      MboRemote owner = this.getOwner();
      if(owner.isBasedOn("LOCATIONS"))
      {
        MboSetRemote pplocaddr = owner.getMboSet("PLUSPSRVADD");
        MboRemote locAddr = pplocaddr.getMbo();
        // When there is no current member, the set's zombie stands in, so the read-only check
        // below still has a record to read.
        if(locAddr == null)
        {
          locAddr = pplocaddr.getZombie();
        }
        // The street parts follow ADDRESSLINE2, so they are editable exactly when ADDRESSLINE2 is.
        if(locAddr.getMboValueData("ADDRESSLINE2").isReadOnly())
        {
          this.setReadOnlyFlagsToStreetAddress(true);
        }
        else
        {
          this.setReadOnlyFlagsToStreetAddress(false);
        }
      }
    }
    catch(RemoteException remoteEx)
    {
      // A remote failure only prints its stack trace; init then returns with the flags unchanged.
      remoteEx.printStackTrace();
    }
  }

  /**
   * Sets ReadOnly flags on the street address field.
   * 
   * @param i_bValue to set flag to read-only
   * @exception MXException
   */
  private void setReadOnlyFlagsToStreetAddress(boolean i_bValue) throws MXException
  {
    String[] os_fieldsToSet =
    { "staddrnumber", "staddrdirprfx", "staddrstreet", "staddrsttype", "staddrdirsfx", "staddrunitnum" };

    this.setFieldFlag(os_fieldsToSet, 7L, i_bValue);
  }

  public void add() throws MXException, RemoteException
  {
    super.add();

    // Copy values from owner
    MboRemote owner = this.getOwner();
    if(owner != null)
    {
      // orgid is copied for any owner, with modifier 2L. The other values use 11L and are copied
      // only when the owner is LOCATIONS-based and has a current PLUSPSRVADD record.
      this.setValue("orgid", owner.getString("orgid"), 2L);
      if(owner.isBasedOn("LOCATIONS"))
      {
        // copy values from address code if owner is location
        MboRemote pplocaddr = owner.getMboSet("PLUSPSRVADD").getMbo();
        if(pplocaddr != null)
        {
          long flag = 11L;
          this.setValue("addresscode", pplocaddr.getString("addresscode"), flag);
          this.setValue("description", pplocaddr.getString("description"), flag);
          this.setValue("description_longdescription", pplocaddr.getString("description_longdescription"), flag);
          this.setValue("staddrnumber", pplocaddr.getString("staddrnumber"), flag);
          this.setValue("staddrdirprfx", pplocaddr.getString("staddrdirprfx"), flag);
          this.setValue("staddrstreet", pplocaddr.getString("staddrstreet"), flag);
          this.setValue("staddrsttype", pplocaddr.getString("staddrsttype"), flag);
          this.setValue("staddrdirsfx", pplocaddr.getString("staddrdirsfx"), flag);
          this.setValue("staddrunitnum", pplocaddr.getString("staddrunitnum"), flag);
        }

      }

    }
  }

}
