package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

/**
 * This Abstract Class holds the list of Service Provisionings owned by PlusP.
 * 
 */
public abstract class PlusPServiceAgreementSet extends MboSet implements PlusPServiceAgreementSetRemote
{
  public PlusPServiceAgreementSet(MboServerInterface mboServerInterface)
      throws MXException, RemoteException
  {
    super(mboServerInterface);
  }
  
  public MboSetRemote getMatchSet( MboRemote mboRemote ) throws MXException, RemoteException
  {
    return PlusPServiceAgreementUtil.getMatchSet(mboRemote, this);
  }
  
  public String[] apply( MboRemote mboRemote ) throws MXException, RemoteException
  {
    return PlusPServiceAgreementUtil.apply(mboRemote);
  }

  /**
   * Generates a where-clause for a specific PlusPServiceAgreement Object.
   */
  public abstract String getWhereClause(MboRemote owner)
      throws MXException, RemoteException;
}
