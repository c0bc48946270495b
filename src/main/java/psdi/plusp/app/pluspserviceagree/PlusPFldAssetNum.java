/*
 * Validates an asset number against ASSET by site and asset number, and keeps the owner's
 * asset-number and asset-type modes exclusive. Setting a number nulls assettype, moves flag 128
 * from assettype onto siteid and assetnum, and refreshes the owner's description. Clearing the
 * number only refreshes the description. PlusPFldAssetType makes the reverse switch when a type is
 * picked.
 */
package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldAssetNum extends MAXTableDomain
{

  public PlusPFldAssetNum(MboValue mbv)
  {
    super(mbv);
    setRelationship("ASSET", "siteid = :siteid and assetnum = :assetnum");
    String[] keys = new String[2];
    keys[0] = "siteid";
    keys[1] = "assetnum";
    String[] targetkeys = new String[2];
    targetkeys[0] = "siteid";
    targetkeys[1] = "assetnum";
    // The lookup returns siteid and assetnum together, so picking an asset fills both keys.
    setLookupKeyMapInOrder(keys, targetkeys);
  }

  public void action()
    throws MXException, RemoteException
  {
    super.action();
    MboValue mbo = getMboValue();
    if(!mbo.isNull())
    {
      mbo.getMbo().setValueNull("assettype", 11L);
      setRequiredFlag();
      setAssetDescription();
    } else
    {
      MboRemote owner = mbo.getMbo();
      // With no asset number the flags are left as they are and only the description is refreshed.
      if(owner.isBasedOn("PLUSPAPPLASSET"))
      {
        PlusPAppliesToAssetRemote appliesto = (PlusPAppliesToAssetRemote)owner;
        appliesto.setDescription();
      }
    }
  }

  private void setRequiredFlag()
    throws RemoteException, MXException
  {
    MboValue assetType = getMboValue("assettype");
    assetType.setFlag(128L, false);
    MboValue siteId = getMboValue("siteid");
    siteId.setFlag(128L, true);
    MboValue assetNum = getMboValue();
    assetNum.setFlag(128L, true);
  }

  private void setAssetDescription()
    throws RemoteException, MXException
  {
    MboValue mbo = getMboValue();
    if(mbo == null)
    {
      return;
    }
    MboRemote owner = mbo.getMbo();
    if(owner == null)
    {
      return;
    }
    if(owner.isBasedOn("PLUSPAPPLASSET"))
    {
      PlusPAppliesToAssetRemote appliestoasset = (PlusPAppliesToAssetRemote)owner;
      appliestoasset.setDescription();
    }
  }
}
