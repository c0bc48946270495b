/*
 * Keeps the owning applies-to-asset record's description current. After initialization, after an
 * action and after validation, it calls setDescription on the owner, but only when the owner is
 * based on PLUSPAPPLASSET; any other owner is left alone.
 */
package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboRemote;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldAppliesToAssetDescription extends MAXTableDomain
{

  public PlusPFldAppliesToAssetDescription(MboValue mbo)
  {
    super(mbo);
  }

  public void initValue()
    throws MXException, RemoteException
  {
    super.initValue();
    setDescription();
  }

  public void action()
    throws MXException, RemoteException
  {
    super.action();
    setDescription();
  }

  public void validate()
    throws MXException, RemoteException
  {
    super.validate();
    setDescription();
  }

  private void setDescription()
    throws RemoteException, MXException
  {
    MboValue mbo = getMboValue();
    // A null value or a null owner ends the refresh quietly instead of failing.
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
      PlusPAppliesToAssetRemote appliesTo = (PlusPAppliesToAssetRemote)owner;
      appliesTo.setDescription();
    }
  }
}
