package psdi.plusp.webclient.beans.common;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.common.PlusPCustAssocOwnerRemote;
import psdi.plusp.app.pluspcustagree.PlusPAgreementFinder;
import psdi.server.MXServer;
import psdi.util.MXException;
import psdi.util.MXObjectNotFoundException;
import psdi.webclient.system.beans.DataBean;

/**
 * This class extends the default cancelDialog() method in order to perform additional logic upon exit upon this dialog.
 */
public class PlusPAddModifyCustomersBean extends psdi.webclient.system.beans.DataBean
{

  /**
   * Calls upon the default cancelDialog() method in order to leave this dialog.  After the default 
   * cancelDialog() method is called, this method executes additional logic that reverts changes that 
   * the user has made to the respective main record of this dialog, and closes this dialog.
   * 
   * @return  The result of the default cancelDialog() method.
   * 
   * @throws  psdi.util.MXException
   * @throws  java.rmi.RemoteException
   */

  public int cancelDialog() throws MXException,RemoteException
  {
    int i = super.cancelDialog();
    MboRemote mbo = this.getMboOrZombie();
    MboRemote owner = mbo.getOwner();
    // get the field name (happens to be called "customer")
    String field = PlusPAgreementFinder.getFieldPrefix(owner) + "customer";
    // nothing to revert when there is no owner
    if (owner != null)
    {
      // if the field is persistent, we can revert the value back
      boolean persistent = owner.getMboValueInfoStatic(field).isPersistent();
      if (persistent){
    	  Object databaseValue = owner.getDatabaseValue(field);
    	  if (databaseValue == null)
    		  owner.setValueNull(field, 11L);
          else if (!owner.getString(field).equals(databaseValue))
              owner.setValue(field, ""+ databaseValue, 11L);
          // only reset the readonly if no customer records left in that dialog window
          if(this.getRealCustAssocCount(owner.getMboSet("PLUSPCUSTASSOC")) <= 1){
              // Reset read only flag
              owner.setFieldFlag(field, 7L, false);
          }
      } else {
        MboSetRemote custassocset = owner.getMboSet("PLUSPCUSTASSOC");
        MboRemote custassoc = custassocset.getMbo(0);
        if (this.getRealCustAssocCount(custassocset) > 1) { // if there are 2 associations, make it a multiple customers kind of thing
          owner.setValue(field,MXServer.getMXServer().getMaximoDD().getTranslator().toExternalDefaultValue("PLUSPMULTCUST","MULTIPLE",owner), 
              11L);
          owner.setFieldFlag(field, 7L, true);
        } else { // if there is one associations, lets keep the original setting
          if (custassoc != null) // this should not happen because a non-persistent mbo should always have one, but just in case
            owner.setValue(field,custassoc.getString("customer"), 11L);
          else
            owner.setValueNull(field, 11L);
          owner.setFieldFlag(field, 7L, false);
        }

      }
      // if this is a customer page upon exit of this dialog refresh it's values
      if (owner instanceof PlusPCustAssocOwnerRemote)
      {
        ((PlusPCustAssocOwnerRemote)owner).cancelAddModifyCustDialog(persistent);
      }
      // fire data changed event to refresh the page
      this.parent.fireDataChangedEvent();
    }
    return i;
  }

  /**
   * Joins this bean's MboSet to the transaction of the application's MboSet if it is not part of it yet.
   * 
   * @exception  MXException when there is an error
   * @exception  RemoteException when there is a communications error
   */
  protected void initialize() throws MXException,RemoteException
  {
    super.initialize();
    MboSetRemote agreementSet = this.getMboSet();
    MboRemote appbeanMbo = app.getAppBean().getMbo();
    if(appbeanMbo!=null){
    	try{
    		appbeanMbo.getThisMboSet().getMXTransaction().indexOf(agreementSet);
    	} catch (MXObjectNotFoundException e){
    		agreementSet.setMXTransaction(appbeanMbo.getThisMboSet().getMXTransaction());	
    	}
    }
  }
  
  /**
   * get count of customer associations, not counting new ones that are marked to be saved or deleted
   * 
   * @param custassocSet
   * @return the number of customer associations
   * @throws RemoteException
   * @throws MXException
   */
  private int getRealCustAssocCount(MboSetRemote custassocSet) throws RemoteException, MXException{
      int realCustAssocCount = custassocSet.count();
      MboRemote custAssocMbo;
      int x = 0;
      while ((custAssocMbo = custassocSet.getMbo(x++)) != null){
          // skip new mbos that are marked to be saved or deleted
          if((custAssocMbo.toBeSaved() && custAssocMbo.isNew()) ||
              (custAssocMbo.toBeDeleted() && custAssocMbo.isNew())){
              realCustAssocCount--;
          }
      }
      return realCustAssocCount;
  }

}
