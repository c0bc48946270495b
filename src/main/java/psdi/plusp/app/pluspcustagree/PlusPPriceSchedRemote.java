/*
 * Remote interface for the price schedule business object. It declares the relationship names of
 * the five multiplier and rate child sets and the operations clients call on a schedule: status
 * checks, copying selected rows into multiplier sets, key generation, no-charge updates and total
 * increments.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;

import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspserviceagree.PlusPServiceAgreementRemote;
import psdi.util.MXException;

public interface PlusPPriceSchedRemote extends PlusPServiceAgreementRemote 
{
  /**
   * These strings match the relationship names the implementation passes to getMboSet.
   */
  public final static String PLUSPCRAFTPRIC = "PLUSPCRAFTPRIC";
  public final static String PLUSPCRAFTMU = "PLUSPCRAFTMU";
  public final static String PLUSPMATMU = "PLUSPMATMU";
  public final static String PLUSPSERVMU = "PLUSPSERVMU";
  public final static String PLUSPTOOLSMU = "PLUSPTOOLSMU";

  /**
   * Throws when the top owner's status forbids changes and returns normally otherwise.
   */
  public void validateStatus() throws MXException, RemoteException;

  public void copyMaterialsToMU(MboSetRemote ms) throws RemoteException,MXException;

  public void copyCraftsToMU(MboSetRemote ms) throws RemoteException,MXException;

  public void copyCraftsToRate(MboSetRemote ms) throws RemoteException,MXException;

  public void copyToolsToMU(MboSetRemote ms) throws RemoteException,MXException;
     
  public void copyServicesToMU(MboSetRemote ms) throws RemoteException,MXException;

  public void generateAutoKey() throws RemoteException, MXException;

  public void updateNoChargeLabor() throws RemoteException, MXException;

  public void updateNoChargeMaterial() throws RemoteException, MXException;

  public void updateNoChargeService() throws RemoteException, MXException;

  public void updateNoChargeTool() throws RemoteException, MXException;

  /**
   * The increments are added to the stored totals, with a null total treated as zero.
   */
  public void incrementTotalCost(double increment) throws MXException, RemoteException;
  
  public void incrementTotalTax(double increment) throws MXException, RemoteException;
}
