/*
 * Validates a location against LOCATIONS by site and location, and resets the location's child
 * options whenever it changes. A new location sets includechildren to false, turns flag 7 on for
 * it only when the location is empty, nulls systemid and turns flag 7 on for systemid.
 * PlusPFldIncludeChildrenLoc later drives systemid's flag 7 from the checkbox.
 */
package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldLocation extends MAXTableDomain
{

  public PlusPFldLocation(MboValue mbo)
  {
    super(mbo);
    setRelationship("LOCATIONS", "siteid = :siteid and location = :location");
    String[] sourceKeys = {"orgid", "siteid", "location"};
    String[] targetKeys = {"orgid", "siteid", "location"};
    // The lookup also maps orgid back, although the relationship matches only siteid and location.
    setLookupKeyMapInOrder(sourceKeys, targetKeys);
  }

  public void initValue()
    throws MXException, RemoteException
  {
    super.initValue();
    if(getMboValue().isNull())
    {
      MboValue includeChildren = getMboValue("includechildren");
      includeChildren.setFlag(7L, true);
    }
  }

  public void action()
    throws MXException, RemoteException
  {
    MboRemote location = getMboValue().getMbo();
    if(location == null)
    {
      return;
    }
    setDescription();
    location.setValue("includechildren", false, 11L);
    location.setFieldFlag("includechildren", 7L, getMboValue().isNull());
    location.setValueNull("systemid", 11L);
    location.setFieldFlag("systemid", 7L, true);
  }

  private void setDescription()
    throws RemoteException, MXException
  {
    MboRemote location = getMboValue().getMbo();
    if(location == null)
    {
      return;
    }
    if(location.isBasedOn("PLUSPAPPLLOC"))
    {
      PlusPAppliesToLocRemote appliesToLoc = (PlusPAppliesToLocRemote)location;
      appliesToLoc.setDescription();
    }
  }
}
