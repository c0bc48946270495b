/*
 * Agreement logic shared by the mbo and set classes. Static helpers serve the set side, and an
 * instance bound to one agreement does the per-record work. The owning mbo calls add, init,
 * delete, duplicate, skipCopyField and save from its matching lifecycle methods. The instance
 * reaches the five applies-to child sets through the relationship names on
 * PlusPServiceAgreementSetRemote, and holds the same record both remotely and as a local Mbo.
 */
package psdi.plusp.app.pluspserviceagree;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Vector;

import psdi.mbo.Mbo;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetInfo;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValueInfo;
import psdi.mbo.StatefulMboRemote;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * Shared logic for service agreement mbos and sets.
 */
public class PlusPServiceAgreementUtil implements MboConstants, Serializable
{
  public static MboSetRemote getMatchSet( MboRemote mboRemote, MboSet mboSet )
                                   throws MXException, RemoteException
  {
    // Returns the given set unchanged; mboRemote is not used.
    return mboSet;
  }
  
  public static String[] apply( MboRemote mboRemote ) throws MXException, RemoteException
  {
    return new String[ 0 ];
  }
  
  /**
   * @return the external value of the "ACTIVE" status in the set's status list
   */
  public static String getTranslatedActiveStatus( MboRemote mboServiceAgree,PlusPServiceAgreementSetRemote zomServSet )
                                            throws MXException, RemoteException
  {
    // The zombie is a record of the set's type without a real row, so its status list name can be
    // read from it.
    StatefulMboRemote zomServAgree = (StatefulMboRemote) zomServSet.getZombie();
    
    String activeStatusVal = zomServAgree.getStatusListName();
    
    // Translates the internal ACTIVE value of that list into its external value, in the context of
    // mboServiceAgree.
    return MXServer.getMXServer().getMaximoDD().getTranslator().toExternalDefaultValue(activeStatusVal,"ACTIVE",mboServiceAgree);
  }

  private PlusPServiceAgreementRemote mbo = null;
  
  /** 
   * Local Java object behind mbo, used for methods that are not on the remote interface.
   */
  private Mbo mboLocal = null;
 
  /**
   * The argument must implement PlusPServiceAgreementRemote, or the cast throws
   * ClassCastException; both fields then refer to the same object.
   */
  public  PlusPServiceAgreementUtil(Mbo mbo)
  {
    this.mbo = (PlusPServiceAgreementRemote) mbo;
    //        This is explained above, under mboLocal field
    this.mboLocal = mbo;
  }
  
  public void add() throws MXException, RemoteException
  {
    // The flags skip access checks, validation and field actions, so these audit fields are set
    // even when read-only and trigger nothing.
    mbo.setValue( "statusdate", MXServer.getMXServer().getDate(), MboConstants.NOACCESSCHECK | MboConstants.NOVALIDATION | MboConstants.NOACTION );
    mbo.setValue( "createdate", MXServer.getMXServer().getDate(), MboConstants.NOACCESSCHECK | MboConstants.NOVALIDATION | MboConstants.NOACTION );
    // The creator and the last changer both start as the current user.
    mbo.setValue( "createby", mbo.getUserName(), MboConstants.NOACCESSCHECK | MboConstants.NOVALIDATION | MboConstants.NOACTION );
    mbo.setValue( "changedate", MXServer.getMXServer().getDate(), MboConstants.NOACCESSCHECK | MboConstants.NOVALIDATION | MboConstants.NOACTION );
    mbo.setValue( "changeby", mbo.getUserName(), MboConstants.NOACCESSCHECK | MboConstants.NOVALIDATION | MboConstants.NOACTION );
  }
  
  public void init() throws MXException
  {
    setReadOnlyToRelationshipFields();
  }
  
  /**
   * Makes the classification read-only on active agreements.
   */
  private void setReadOnlyToRelationshipFields()
  {
    try
    {
      if( mbo.isActive() == true )
      {
        mbo.setFieldFlag("CLASSSTRUCTURE.HIERARCHYPATH", MboConstants.READONLY, true);
      }
    }
    catch (RemoteException e)
    {
      // Errors from the active check are printed and swallowed, so init does not fail on them and
      // the classification stays editable.
      e.printStackTrace();
    }
    catch (MXException e)
    {
      e.printStackTrace();
    }
      
  }

  public void delete(long i) throws MXException, RemoteException
  {
    // All five applies-to child sets are marked for deletion without access checks, to be written
    // when the transaction saves.
    mbo.getMboSet( PlusPServiceAgreementSetRemote.APPLIESTOCONDITIONS ).deleteAll(MboConstants.NOACCESSCHECK);
    mbo.getMboSet( PlusPServiceAgreementSetRemote.APPLIESTOSERVICES ).deleteAll(MboConstants.NOACCESSCHECK);
    mbo.getMboSet( PlusPServiceAgreementSetRemote.APPLIESTOASSETS ).deleteAll(MboConstants.NOACCESSCHECK);
    mbo.getMboSet( PlusPServiceAgreementSetRemote.APPLIESTOLOCATIONS ).deleteAll(MboConstants.NOACCESSCHECK);
    mbo.getMboSet( PlusPServiceAgreementSetRemote.APPLIESTOCIS ).deleteAll(MboConstants.NOACCESSCHECK);
  }

  public MboRemote duplicate() throws MXException, RemoteException
  {
    return duplicate(null);
  }
  
  /**
   * Copies the applies-to records into the given agreement, or into a new copy in draft status if none is given.
   */
  public MboRemote duplicate( MboRemote parent ) throws MXException, RemoteException
  {    
    PlusPServiceAgreementRemote newMbo;
    
    if( parent != null )
    {
      // With a parent given, its own status and fields stay as they are; only the child sets are
      // copied into it.
      newMbo = (PlusPServiceAgreementRemote) parent;
    }
    else //standard duplicate
    {
      newMbo = (PlusPServiceAgreementRemote)mbo.copy();
    
      // The copy starts in the external value that the status list maps to DRAFT, with checks and
      // field actions suppressed.
      newMbo.setValue("status", MXServer.getMXServer().getMaximoDD().getTranslator().toExternalDefaultValue(mbo.getStatusListName(), "DRAFT", mbo),
                    MboConstants.NOACCESSCHECK | MboConstants.NOVALIDATION | MboConstants.NOACTION);
    }
    
    //copy applies to conditions
    MboSetRemote to = newMbo.getMboSet( PlusPServiceAgreementSetRemote.APPLIESTOCONDITIONS );
    // Each source row is copied into the target's set for the same relationship.
    mbo.getMboSet( PlusPServiceAgreementSetRemote.APPLIESTOCONDITIONS ).copy( to );
    
    //copy applies to services
    to = newMbo.getMboSet( PlusPServiceAgreementSetRemote.APPLIESTOSERVICES );
    mbo.getMboSet( PlusPServiceAgreementSetRemote.APPLIESTOSERVICES ).copy( to );
    
    //copy applies to assets
    to = newMbo.getMboSet( PlusPServiceAgreementSetRemote.APPLIESTOASSETS );
    mbo.getMboSet( PlusPServiceAgreementSetRemote.APPLIESTOASSETS ).copy( to );
    
    //copy applies to locations
    to = newMbo.getMboSet( PlusPServiceAgreementSetRemote.APPLIESTOLOCATIONS );
    mbo.getMboSet( PlusPServiceAgreementSetRemote.APPLIESTOLOCATIONS ).copy( to );
    
    //copy applies to cis
    to = newMbo.getMboSet( PlusPServiceAgreementSetRemote.APPLIESTOCIS );
    mbo.getMboSet( PlusPServiceAgreementSetRemote.APPLIESTOCIS ).copy( to );

    // Called with null once all copies are made, so the agreement type can adjust which fields are
    // editable on the result.
    newMbo.enableFields(null);
    
    return newMbo;
  }
  
  public boolean skipCopyField(MboValueInfo mboValueInfo)throws RemoteException, MXException
  {
    // Built on each call; the first entry is the agreement's own id field, upper-cased.
    String[] fieldsToSkip = new String[]
                            {
                              mbo.getIdField().toUpperCase(),
                              "ESCALATION",
                              "ADMINISTRATOR",
                              "STARTDATE",
                              "ENDDATE",
                              "REVIEWDATE",
                              "STATUS",
                              "STATUSDATE",
                              "CREATEDATE",
                              "CREATEBY",
                              "CHANGEDATE",
                              "CHANGEBY",
                              "REFPOINTID"
                            };
    
    boolean skip = false;
  
    // Matching ignores case because both sides are upper-cased, so a field named statusdate is
    // skipped through STATUSDATE.
    if( Arrays.asList(fieldsToSkip).contains( mboValueInfo.getName().toUpperCase() ) )
    {
      skip = true;
    }
  
    return skip;
  }

  public void addAssets(MboSetRemote selections) throws MXException, RemoteException
  {
    // Only rows selected in the passed set are added, each as one new applies-to asset row.
    Vector assets = selections.getSelection();
    
    MboSetRemote settemp = mbo.getMboSet( PlusPServiceAgreementSetRemote.APPLIESTOASSETS );
    
    for( int i = 0; i < assets.size(); i++ )
    {
      MboRemote asset = (MboRemote) assets.elementAt(i);
      
      MboRemote newasset = settemp.add();
      
      try
      {
        // siteid is set before assetnum, so it is already present when the asset number is set.
        newasset.setValue( "siteid", asset.getString("siteid"), MboConstants.NOACCESSCHECK );
        newasset.setValue( "assetnum", asset.getString("assetnum"), MboConstants.NOACCESSCHECK );
      }
      catch (MXApplicationException e)
      {
        // On an application error the half-filled row is removed and the error is rethrown; rows
        // added earlier in the loop stay.
        settemp.remove(newasset);
        throw e;
      }
    }
  }

  public void addLocations(MboSetRemote selections) throws MXException, RemoteException
  {
    Vector locs = selections.getSelection();
    
    MboSetRemote settemp = mbo.getMboSet( PlusPServiceAgreementSetRemote.APPLIESTOLOCATIONS );
    
    for( int i = 0; i < locs.size(); i++ )
    {
      MboRemote loc = (MboRemote) locs.elementAt(i);
      
      MboRemote newloc = settemp.add();
      
      try
      {
        // Same pattern as addAssets, with orgid and siteid set before location.
        newloc.setValue( "orgid", loc.getString("orgid"), MboConstants.NOACCESSCHECK );
        newloc.setValue( "siteid", loc.getString("siteid"), MboConstants.NOACCESSCHECK );
        newloc.setValue( "location", loc.getString("location"), MboConstants.NOACCESSCHECK );
      }
      catch (MXApplicationException e)
      {
        settemp.remove(newloc);
        throw e;
      }
    }
  }
  
  public void clearClassification() throws RemoteException, MXException
  {
    if( mbo.isActive() == false )
    {
      mbo.setValueNull( "CLASSSTRUCTURE.HIERARCHYPATH", MboConstants.NOACCESSCHECK);
    }
    else
    {
      // The message key defaults to the response plan text and switches to the SLA text when the
      // record is based on SLA.
      String messageKey = "cannotClearClassificationResponsePlan";
      if( mbo.isBasedOn( "SLA" ) )
      {
        messageKey = "cannotClearClassificationSLA"; 
      }
      
      throw new MXApplicationException("pluspservprov", messageKey);
    }
  }
  
  public void save() throws MXException, RemoteException
  {
   if (mbo != null)
    {
      // Applies only to records based on PLUSPSERVAGREE whose servicetype equals SLA in any letter
      // case.
      if (mbo.isBasedOn("PLUSPSERVAGREE"))
      {
       String servicetype = mbo.getString("servicetype");
        if ((servicetype != null) && ("SLA".equalsIgnoreCase(servicetype)))
        {
          /* If SLA num is changed and save then update sla number field */
          if (mbo.isModified("sanum"))
          {
            // When sanum has changed, slanum is set to the same value, with checks and field
            // actions suppressed.
            mbo.setValue("slanum", mbo.getString("sanum"),MboConstants.NOACCESSCHECK|MboConstants.NOVALIDATION|MboConstants.NOACTION);
          }
        }
      }
    }
  }
  
  /**
   * @return the name of the base object, or objectName if it has none
   */
  public String getObjectBaseName(String objectName)
  {
    // Goes through mboLocal for getMboSetInfo; an unknown object name, or one with no base object,
    // is returned unchanged.
    MboSetInfo mboSetInfo = mboLocal.getMboSetInfo( objectName );
    
    if (mboSetInfo != null)
    {
      MboSetInfo theBase = mboSetInfo.getBaseMboInfo();
      
      if (theBase != null)
      {
        objectName = theBase.getName();
      }
    }
    
    return objectName;
  }
             
  public boolean isTicketOrWO(String objectName)
  {
    objectName = getObjectBaseName(objectName);
    
    // The base name is compared exactly and with case, so an object whose base is TICKET yields
    // true.
    return "TICKET".equals(objectName) || "WORKORDER".equals(objectName);
  }
  
  
  public boolean isTicketOrWO() throws RemoteException, MXException
  {
    return isTicketOrWO(mbo.getString("objectname"));
  }
  
  public String getObjectBaseName() throws RemoteException, MXException
  {
    return getObjectBaseName(mbo.getString("objectname")) ;
  }
}
