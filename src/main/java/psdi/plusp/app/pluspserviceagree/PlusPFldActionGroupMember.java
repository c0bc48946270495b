/*
 * Validates a field against the ACTION table, matching action to this attribute's own value. It
 * narrows the lookup to actions of the object named on the owner three levels up, leaving out
 * group-type actions. The constructor sets the relationship and error message and then builds the
 * list criteria once. getList and getMboSet rebuild the criteria before each use, so they follow
 * the current owner chain.
 */
package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldActionGroupMember extends MAXTableDomain
{

  public PlusPFldActionGroupMember(MboValue mbv)
    throws RemoteException, MXException
  {
    super(mbv);
    String attributeName = getMboValue().getAttributeName();
    // The bind variable takes the attribute's own name, so for an attribute MEMBER the clause
    // becomes action =:member.
    setRelationship("ACTION", (new StringBuilder()).append("action =:").append(attributeName).toString());
    setErrorMessage("action", "NotValidAction");
    resetListCriteria();
  }

  private void resetListCriteria()
    throws RemoteException, MXException
  {
    MboRemote owner = getMboValue().getMbo().getOwner();
    if(owner != null)
    {
      MboRemote parentOwner = owner.getOwner();
      if(parentOwner != null)
      {
        MboRemote rootOwner = parentOwner.getOwner();
        // Criteria are written only when all three owners exist and the top owner's set defines
        // objectname; otherwise any criteria set earlier stay as they were.
        if(rootOwner != null && rootOwner.getThisMboSet().getMboSetInfo().getAttribute("objectname") != null)
        {
          // toExternalList gives the external values mapped to the internal value GROUP in the
          // ACTIONTYPE domain, formatted for the in (...) clause.
          String groupTypes = getMboValue().getMbo().getTranslator().toExternalList("ACTIONTYPE", "GROUP");
          String objectName = rootOwner.getString("objectname");
          setListCriteria((new StringBuilder()).append("type not in(").append(groupTypes).append(") and objectname in ('").append(objectName).append("')").
              toString());
        }
      }
    }
  }

  public MboSetRemote getList()
    throws MXException, RemoteException
  {
    resetListCriteria();
    return super.getList();
  }

  public MboSetRemote getMboSet()
    throws MXException, RemoteException
  {
    resetListCriteria();
    return super.getMboSet();
  }

  public void initValue()
    throws MXException, RemoteException
  {
    super.initValue();
    getMboValue().setFlag(128L, true);
  }
}
