/*
 * Validates a descriptive name against PLUSPAPPLFLD and narrows the lookup to entries whose object
 * matches the owner's objectname. Whenever the name changes it nulls the owner's value field, so a
 * value entered for an earlier name does not carry over.
 */
package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldDescriptiveName extends MAXTableDomain
{

  public PlusPFldDescriptiveName(MboValue mbo)
  {
    super(mbo);
    setRelationship("PLUSPAPPLFLD","descriptivename=:descriptivename");
    setLookupKeyMapInOrder(new String[] { "descriptivename" }, new String[] { "descriptivename" });

  }

  public void action()throws MXException, RemoteException
  {
    super.action();

    MboValue mbv=getMboValue("value");
    mbv.setValueNull(3L);

  }

  public MboSetRemote getList()throws MXException, RemoteException
  {
    MboRemote mbo = getMboValue().getMbo().getOwner();
    
    // With no owner, the criteria from an earlier call stay in place.
    if (mbo != null)
    {
      String listCriteria = "object='" +  mbo.getString("objectname") + "'";
      setListCriteria(listCriteria);
      
    }

    return super.getList();

  }

}
