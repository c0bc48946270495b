/*
 * Limits escalation notification template choices under a response plan, and locks the field under
 * an active service agreement. The list criteria are rebuilt before every getList and getMboSet.
 * When the owner three levels up is a PLUSPRESPPLAN, templates must be active, not free-form,
 * usable with all or with escalation, and in the normal list also belong to the plan's object.
 * init checks whether the owner two levels up is PLUSPSERVAGREE, caches it in owner, and then sets
 * flag 7 from its isActive.
 */
package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;

import psdi.app.escalation.FldEscNotificatTemplId;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.Translate;
import psdi.util.MXException;

public class PlusPFldEscNotificatTemplId extends FldEscNotificatTemplId
{

  /**
   * Set by isServiceAgreementOwned and read by setReadOnlyIfServiceAgreementActive, so the
   * ownership check must run before the cast.
   */
  private MboRemote owner;

  public PlusPFldEscNotificatTemplId(MboValue mbo)
    throws RemoteException, MXException
  {
    super(mbo);
  }

  private void resetListCriteria()
    throws RemoteException, MXException
  {
    MboRemote mboremote = getMboValue().getMbo().getOwner();
    
    if(mboremote != null)
    {
      MboRemote escnotremote = mboremote.getOwner();
      if(escnotremote != null)
      {
        MboRemote respplan = escnotremote.getOwner();
        if(respplan != null && respplan.isBasedOn("PLUSPRESPPLAN"))
        {
      	  Translate tran =  getMboValue().getMbo().getTranslator();
          String objectname = respplan.getString("objectname");
          // Each toExternalList call returns the external synonyms of one internal value, ready
          // for an in (...) list, so the filters still match when synonyms carry different
          // external values.
          String status = tran.toExternalList("COMMTMPLTSTATUS", "ACTIVE");
          String usewith = tran.toExternalList("TEMPLATEUSEWITH", "ALL");
          String usewithEscalation = tran.toExternalList("TEMPLATEUSEWITH", "ESCALATION");
          setListCriteria((new StringBuilder()).append("status  in (").append(status).append(") and objectname = '").append(objectname).append("' ").append("and freeform = 0 and (usewith in(").append(usewith).append(") or usewith in (").append(usewithEscalation).append("))").toString());
          // The zombie criteria drop the objectname condition and keep only the status, free-form
          // and use-with filters.
          setZombieListCriteria((new StringBuilder()).append("status  in (").append(status).append(") ").append("and freeform = 0 and (usewith in(").append(usewith).append(") or usewith in (").append(usewithEscalation).append("))").toString());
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

  public void init()
    throws MXException, RemoteException
  {
    super.init();
    if(isServiceAgreementOwned())
    {
      setReadOnlyIfServiceAgreementActive();
    }
  }

  private boolean isServiceAgreementOwned()
    throws RemoteException
  {
    MboRemote includes = getMboValue().getMbo().getOwner();
    if(includes == null)
    {
      return false;
    }
    
    owner = includes.getOwner();
    if(owner == null)
    {
      return false;
    }
    return owner.isBasedOn("PLUSPSERVAGREE") ? true : false;
  }

  private void setReadOnlyIfServiceAgreementActive()
    throws RemoteException, MXException
  {
    PlusPServiceAgreementRemote owner = (PlusPServiceAgreementRemote)this.owner;
    getMboValue().setFlag(7L, owner.isActive());
  }
}
