/*
 * Remote interface for service agreement sets. It names the relationships to the five kinds of
 * applies-to child records, next to the match and apply calls.
 */
package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.util.MXException;

/**
 * Remote interface for a set of service agreements.
 */
public interface PlusPServiceAgreementSetRemote extends MboSetRemote
{
  /**
   * These names are passed to getMboSet to reach the child rows on delete, duplicate and when
   * adding assets and locations.
   */
  public static final String APPLIESTOCONDITIONS = "PLUSPAPPLCOND";
  public static final String APPLIESTOSERVICES   = "PLUSPAPPLSERV";
  public static final String APPLIESTOLOCATIONS  = "PLUSPAPPLLOC";
  public static final String APPLIESTOASSETS     = "PLUSPAPPLASSET";
  public static final String APPLIESTOCIS        = "PLUSPAPPLCI";

  public MboSetRemote getMatchSet( MboRemote owner ) throws MXException, RemoteException;

  public String[] apply( MboRemote owner ) throws MXException, RemoteException;
}
