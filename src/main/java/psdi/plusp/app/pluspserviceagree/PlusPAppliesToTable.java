/*
 * Base row for applies-to tables owned by a service agreement. On add it writes the owner's name
 * into ownertable and the owner's id-field value into ownerid. When the owner's SANUM key is
 * assigned later, propagateKeyValue rewrites ownerid. On init the whole set becomes read-only if
 * the owning agreement is active, and canDelete calls the agreement's isActive(true) before
 * deletion continues.
 */
package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboValueInfo;
import psdi.util.MXException;

public class PlusPAppliesToTable extends Mbo
{

   /**
    * 
    * @param mboset
    * @throws RemoteException
    */
   public PlusPAppliesToTable(MboSet mboset) throws RemoteException
   {
      super(mboset);
   }

   public void add() throws MXException, RemoteException
   {
      super.add();
      // Requires an owner, because copyForeignKeysFromOwner uses getOwner() without a null check.
      copyForeignKeysFromOwner();
   }
   
   private void copyForeignKeysFromOwner() throws MXException, RemoteException
   {
   	  /*update ownertable*/
   	  setValue("ownertable",getOwner().getName());
      // The owner must be a PlusPServiceAgreementRemote or this cast throws; getIdField picks the
      // owner column that supplies ownerid.
      PlusPServiceAgreementRemote serviceAgreeRemote = (PlusPServiceAgreementRemote) getOwner();
      setValue("ownerid",serviceAgreeRemote.getString(serviceAgreeRemote.getIdField()));
   	  
   }
   
   /**
    * If the attribute can be pased down from the parent, this is a place
    * for the child set to over-ride.
    * 
    */
   protected boolean skipCopyField(MboValueInfo attributename)
         throws RemoteException, MXException
   {
      // ownerid is excluded from the fields copied down from the parent; it is set only by
      // copyForeignKeysFromOwner and propagateKeyValue.
      if (attributename.getName().equalsIgnoreCase("OWNERID"))
      {
         // do not do anything with the owner id from the parent
         return true;
      }
      return super.skipCopyField(attributename);
   }
   
   /**
    * propagate UniqueId to Table object (thus OWNERID attribute)
    */
   public void propagateKeyValue(String key, String uniqueId) 
	  throws psdi.util.MXException ,RemoteException
   {
   		MboRemote owner = getOwner();
   		// Only a SANUM key from a service-agreement owner updates ownerid; other keys and owners
   		// are ignored.
   		if(owner != null && owner instanceof PlusPServiceAgreementRemote && key.equalsIgnoreCase( "SANUM"))
   		{
   			setValue("ownerid", uniqueId, MboConstants.NOACCESSCHECK|MboConstants.NOVALIDATION_AND_NOACTION);
   		}
   }

   public void init() throws  MXException
   {
      super.init();
      // Flags the whole set, not just this row, so one row's init under an active agreement makes
      // every row read-only; errors are only printed.
      setReadOnlyIfServiceAgreementIsActive();
   }
   
   private void setReadOnlyIfServiceAgreementIsActive()
   {
      if(getOwner() instanceof PlusPServiceAgreementRemote)
      {
         PlusPServiceAgreementRemote serviceAgreementRemote = (PlusPServiceAgreementRemote) getOwner();
         try
         {
            if (serviceAgreementRemote.isActive())
               getThisMboSet().setFlag(MboConstants.READONLY,true);
         }
         catch (RemoteException e)
         {
            e.printStackTrace();
         }
         catch (MXException e)
         {
            e.printStackTrace();
         }
      }
   }
   
   /**
    * 
    * @throws psdi.util.MXException
    * @throws java.rmi.RemoteException
    */
   public void canDelete() throws psdi.util.MXException ,RemoteException
   {
   	 super.canDelete();
   	 MboRemote owner = getOwner();
   	 // Non-agreement owners skip this call, and the return value of isActive(true) is not used.
   	 if (owner instanceof PlusPServiceAgreementRemote)
   	 {
   	    ((PlusPServiceAgreementRemote)owner).isActive(true);
   	 }
   }
}
