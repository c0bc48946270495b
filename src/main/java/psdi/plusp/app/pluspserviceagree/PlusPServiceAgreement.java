/*
 * Base behaviour for service agreement records. Each lifecycle step runs the inherited step first
 * and then passes the agreement-specific work to a PlusPServiceAgreementUtil bound to this record.
 * That helper stamps dates on add, deletes and copies the applies-to child sets, and copies the
 * SLA number on save. Status handling, the id field and isActive return empty defaults here.
 */
package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValueInfo;
import psdi.mbo.StatefulMbo;
import psdi.mbo.StatusHandler;
import psdi.util.MXException;

/**
 * 
 * This is the Abstract Class covering PlusP's Service Provisionings.
 *
 */
public abstract class PlusPServiceAgreement extends StatefulMbo implements PlusPServiceAgreementRemote
{
  /**
   * Created per record and bound to this, so every delegated call works on this agreement.
   */
  private PlusPServiceAgreementUtil util = new PlusPServiceAgreementUtil( this );
  
  public PlusPServiceAgreement(MboSet mboSet) throws MXException, RemoteException
  {
    super(mboSet);
  }

  public void add() throws MXException, RemoteException
  {
    super.add();
    
    util.add();
  }
 
  public void init() throws MXException
  {
    super.init();
    
    util.init();
  }

  public void delete(long i) throws MXException, RemoteException
  {
    super.delete(i);
    
    // The applies-to child rows are deleted after the record itself.
    util.delete(i);
  }
  
  public MboRemote duplicate() throws MXException, RemoteException
  {
    // The inherited duplicate is not called; the helper copies this record and its applies-to sets
    // and sets the copy to draft.
    return util.duplicate(); 
  }

  protected boolean skipCopyField(MboValueInfo mboValueInfo)throws RemoteException, MXException
  {
    boolean skip = super.skipCopyField(mboValueInfo);
    
    // The helper's skip list is consulted only when the inherited check keeps the field.
    if( skip == false )
    {
      skip = util.skipCopyField( mboValueInfo );  
    }
    
    return skip;
  }
  
  
  public String getIdField()
  {
    // The helper upper-cases this name and adds it to the fields skipped on copy.
    return "";
  }

  public void enableFields(String action) throws MXException {}

  public void addAssets(MboSetRemote set) throws MXException, RemoteException
  {
    util.addAssets( set );
  }

  public void addLocations(MboSetRemote set) throws MXException, RemoteException
  {
    util.addLocations( set );
  }

  public boolean isActive() throws MXException, RemoteException
  {
    // While this returns false, init leaves the classification editable and clearClassification
    // clears it.
    return false;
  }
  
  public void clearClassification() throws RemoteException, MXException
  {
    util.clearClassification();
  }
  
  protected StatusHandler getStatusHandler()
  {
    return null;
  }
  
  protected MboSetRemote getStatusHistory() throws MXException, RemoteException
  {
    return null;
  }
  
  public String getStatusListName()
  {  
    return null;
  }

  protected void save() throws MXException, RemoteException
  {
    super.save();
    
    util.save();
  }
  
  public String getObjectBaseName(String objectName) throws MXException, RemoteException
  {
    return util.getObjectBaseName( objectName );
  }
  
  public boolean isTicketOrWO(String objectName) throws MXException, RemoteException
  {
    return util.isTicketOrWO( objectName );
  }
  
  public boolean isTicketOrWO() throws MXException, RemoteException
  {
    return util.isTicketOrWO();
  }
  
  public String getObjectBaseName() throws MXException, RemoteException
  {
    return util.getObjectBaseName();
  }
}
