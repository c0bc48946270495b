/*
 * Remote interface of a service agreement record. It exposes adding selected assets and locations,
 * clearing the classification, two forms of the active check, the id field, field enabling, and
 * lookups of the base object behind an object name, including whether that base is TICKET or
 * WORKORDER.
 */
package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;

import psdi.mbo.MboSetRemote;
import psdi.mbo.StatefulMboRemote;
import psdi.util.MXException;

public interface PlusPServiceAgreementRemote extends StatefulMboRemote
{
  public void addAssets(MboSetRemote mboSetRemote) throws MXException, RemoteException;

  public void addLocations(MboSetRemote mboSetRemote) throws MXException, RemoteException;
  
  public boolean isActive(boolean checkFlag) throws MXException, RemoteException;

  public boolean isActive() throws MXException, RemoteException;
  
  public void clearClassification() throws RemoteException, MXException;
  
  public String getIdField() throws RemoteException;

  public void enableFields(String forWhat) throws MXException, RemoteException;
  
  public String getObjectBaseName(String objectName) throws MXException,
      RemoteException;
  
  public boolean isTicketOrWO(String objectName) throws MXException, RemoteException;

  public boolean isTicketOrWO() throws MXException, RemoteException;
  
  public String getObjectBaseName() throws MXException, RemoteException;
}
