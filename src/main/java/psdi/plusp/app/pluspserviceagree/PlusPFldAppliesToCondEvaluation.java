package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;

import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.SynonymDomain;
import psdi.util.MXException;

public class PlusPFldAppliesToCondEvaluation extends SynonymDomain
{
  /**
   * Invoke super and use the attribute's domain as domain id.
   *
   * @param anMboValue
   */
  public PlusPFldAppliesToCondEvaluation(MboValue anMboValue)
  {
    super(anMboValue);
    setDomainId(getMboValue().getMboValueInfo().getDomainId());
  }

  /**
   * Invoke super and remove unwanted options.
   *
   * @return MboSetRemote for list.
   */
  @Override
  public MboSetRemote getList() throws MXException, RemoteException
  {
    MboSetRemote mboSetRemote = super.getList();
    removeOptionsNotDealWithSingleValues(mboSetRemote);

    return mboSetRemote;
  }

  /**
   * Set where clause to avoid listing unwanted options.
   *
   * @param  synonymSet
   */
  private void removeOptionsNotDealWithSingleValues
    (MboSetRemote synonymSet) throws RemoteException, MXException
  {
    synonymSet.setWhere("maxvalue not in ('EXISTS', 'NONE', 'NOTEXISTS')");
    synonymSet.reset();
  }

}
