/*
 * Restricts a field to the ASSETTYPE synonym domain. When a type is chosen, it switches the owner
 * from asset-number mode to asset-type mode: siteid and assetnum are nulled, flag 128 is cleared
 * on both and set on this value, and the owner's description is refreshed when the owner is based
 * on PLUSPAPPLASSET. It is the counterpart of PlusPFldAssetNum, which makes the opposite switch.
 */
package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.mbo.SynonymDomain;
import psdi.util.MXException;

public class PlusPFldAssetType extends SynonymDomain
{

  public PlusPFldAssetType(MboValue mbv)
  {
    super(mbv);
    setDomainId("ASSETTYPE");
  }

  private void setRequiredFlag()
    throws RemoteException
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
    } else
    {
      owner.setFieldFlag("siteid", 128L, false);
      owner.setFieldFlag("assetnum", 128L, false);
      mbo.setFlag(128L, true);
      return;
    }
  }

  public void action()
    throws MXException, RemoteException
  {
    super.action();
    MboValue mbo = getMboValue();
    if(mbo == null)
    {
      return;
    }
    MboRemote owner = mbo.getMbo();
    if(owner == null)
    {
      return;
    } else
    {
      // There is no null check on the new type, so the asset keys are nulled and the flags moved
      // even when the type is cleared.
      owner.setValueNull("siteid", 11L);
      owner.setValueNull("assetnum", 11L);
      setRequiredFlag();
      setAssetDescription();
      return;
    }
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
