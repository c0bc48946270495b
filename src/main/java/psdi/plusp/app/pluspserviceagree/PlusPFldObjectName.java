/*
 * Handles the object-name field on SLAs and other agreement records. It limits the lookup to
 * MAXOBJECT main objects, checks the chosen object against the record's dependent rows, and resets
 * dependent fields afterward. The constructor picks list criteria by whether the owner's name is
 * exactly SLA, and getList re-picks them for SLAs each time the list opens. validate checks SLA
 * commitments and asset/location rows, then revalidates CLASSSTRUCTUREID, then deletes applies-to
 * condition rows (asking interactive users first) and saves the owner's set. action branches on
 * the owner's base type to clear priority fields and refresh calendar fields.
 */
package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;
import java.util.List;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.Mbo;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.plusp.app.pluspcustagree.PlusPPriceSched;
import psdi.plusp.app.plusprespplan.PlusPResponsePlanRemote;
import psdi.plusp.app.sla.PlusPCommitmentTypeMap;
import psdi.plusp.app.sla.PlusPSLA;
import psdi.plusp.app.sla.PlusPSLAUtil;
import psdi.security.UserInfo;
import psdi.server.MXServer;
import psdi.server.MaxVarService;
import psdi.txn.MXTransaction;
import psdi.util.BidiUtils;
import psdi.util.MXApplicationException;
import psdi.util.MXApplicationYesNoCancelException;
import psdi.util.MXException;

/**
 * Service Agreement Object Name Field
 * 
 */
public class PlusPFldObjectName extends MAXTableDomain {
  public PlusPFldObjectName(MboValue mbv) throws MXException, java.rmi.RemoteException {
    super(mbv);
    
    // This compares the exact object name rather than using isBasedOn, so an object that only
    // extends SLA takes the else branch.
    if (mbv.getMbo().getName().equals("SLA")) {
      // The null check comes before getBoolean; with the hold on, only SR, INCIDENT and PROBLEM
      // are offered, otherwise any main object is.
      if (! mbv.getMbo().isNull("SLAHOLD") && mbv.getMbo().getBoolean("SLAHOLD")) {
        setListCriteria("objectname in ('SR', 'INCIDENT', 'PROBLEM' )");
      }
      else {
        setListCriteria("mainobject=:YES");
      }
      setRelationship("MAXOBJECT", "objectname=:objectname and mainobject=:YES");
    }
    else {
      // Only main objects qualify, whether built on or extending one of the three.
      setListCriteria("mainobject=:YES and (entityname in ('TICKET','WORKORDER','PLUSPSALESORDER') "
        + "or extendsobject in ('TICKET','WORKORDER','PLUSPSALESORDER'))");
      
      setRelationship("MAXOBJECT", "objectname=:objectname and mainobject=:YES");
    }
    
    // objectname maps to itself, so picking a MAXOBJECT row copies that row's objectname into this
    // field.
    String[] szFrom = { "objectname" };
    String[] szTo = szFrom;
    setLookupKeyMapInOrder(szFrom, szTo);
  }

  @Override
  public MboSetRemote getList() throws MXException, java.rmi.RemoteException {
    MboRemote mbo = getMboValue().getMbo();
    String mboName = mbo.getName();
    // The criteria are chosen again here because SLAHOLD can change after the field was built;
    // other owners keep the constructor's criteria.
    if (mboName.equals("SLA")) {
      if (mbo.getBoolean("SLAHOLD")) {
        setListCriteria("objectname in ('SR', 'INCIDENT', 'PROBLEM' )");
      }
      else {
        setListCriteria("mainobject=:YES");
      }
    }
    MboSetRemote mbs = super.getList();
    mbs.setOrderBy("objectname");
    return mbs;
  }
  

  public void validate() throws MXException, java.rmi.RemoteException {
    super.validate();
    MboRemote parent = getMboValue().getMbo();

    PlusPServiceAgreementUtil util = new PlusPServiceAgreementUtil(getMboValue().getMbo());
    String name = getMboValue().getString();
    // The base name, not the typed name, drives the commitment-type mapping and the asset/location
    // checks below.
    String baseObjectName = util.getObjectBaseName(name);

    // A null value skips every object check and the classification revalidation, but the
    // applies-to cleanup after this block still runs.
    if (!getMboValue().isNull()) {
      boolean slaBased = parent.isBasedOn("SLA");
      boolean priceSchedBased = parent.isBasedOn("PLUSPPRICESCHED");
      boolean respPlanBased = parent.isBasedOn("PLUSPRESPPLAN");
      boolean saBased = parent.isBasedOn("PLUSPSERVAGREE");

      if (slaBased) {
        MboSetRemote commitments = getMboValue().getMbo().getMboSet("SLACOMMITMENTS");
        MboRemote commitment;
        int i = 0;

        List<String> allowedCommitments = PlusPCommitmentTypeMap.getTypesForObject(baseObjectName);

        // getMbo returns null past the last row, so the loop visits every commitment. The first
        // one whose type is not in the list allowed for the base object aborts with
        // cannotuseobjectname.
        while ((commitment = commitments.getMbo(i)) != null) {
          String objectType = commitment.getString("type");

          if (!allowedCommitments.contains(objectType)) {
            Object[] param = { name, objectType, objectType };

            // With bidi enabled, each message parameter is wrapped for the user's language before
            // the error is raised.
            if (BidiUtils.isBidiEnabled()) {
              String langCode = commitment.getUserInfo().getLangCode();
              param[0] = BidiUtils.buildAndPush("", "", (String) param[0], langCode);
              param[1] = BidiUtils.buildAndPush(commitment.getName(), "type", (String) param[1], langCode);
              param[2] = BidiUtils.buildAndPush(commitment.getName(), "type", (String) param[2], langCode);
            }

            throw new MXApplicationException("sla", "cannotuseobjectname", param);
          }

          ++i;
        }

        // If the commitments are on the location, can't have assetloc
        MboSetRemote locationsCommitments = getMboValue().getMbo().getMboSet("SLAASSETLOCTYPE");
        // Only whether at least one asset-type row exists matters here.
        boolean hasCommitments = (locationsCommitments.getMbo(0) != null) ? true : false;

        if (hasCommitments && baseObjectName.equalsIgnoreCase("LOCATIONS")) {
          throw new MXApplicationException("sla", "objectAssetLocAssetType");
        }

        // For any base object other than ASSET, LOCATIONS, TICKET or WORKORDER, the SLA may have
        // no asset, location or asset-type rows. The sets are checked in that order, and the first
        // non-empty one is enough to fail.
        if (!baseObjectName.equalsIgnoreCase("ASSET") && !baseObjectName.equalsIgnoreCase("LOCATIONS")
            && !baseObjectName.equalsIgnoreCase("TICKET") && !baseObjectName.equalsIgnoreCase("WORKORDER")) {
          // now check asset/loc's
          MboSetRemote assetLocs = getMboValue().getMbo().getMboSet("SLAASSETLOCASSET");
          if (assetLocs.getMbo(0) == null) {
            assetLocs = getMboValue().getMbo().getMboSet("SLAASSETLOCLOCATION");
            if (assetLocs.getMbo(0) == null) {
              assetLocs = getMboValue().getMbo().getMboSet("SLAASSETLOCTYPE");
            }
          }

          if (assetLocs.getMbo(0) != null) {
            throw new MXApplicationException("sla", "objectAssetLoc");
          }
        }
      }

      // Only owners based on one of these four objects have their classification rechecked against
      // the new object name.
      boolean activateClass = slaBased || priceSchedBased || respPlanBased || saBased;
      try {
  	    // revalidate the CLASSSTRUCTUREID against the new object.
        if (activateClass) {
          // Sets flag 512 on the CLASSSTRUCTUREID value and validates it, so a classification that
          // no longer fits the object is rejected.
          MboValue mbv = getMboValue("CLASSSTRUCTUREID");
          mbv.setFlag(512L, true);
          mbv.validate();
        }
      } catch (MXApplicationException mxae) {
        // Only the assetcatalog/cannotBeUsed error is replaced, with a message that names the
        // classification id; any other error is rethrown unchanged.
        if ("assetcatalog".equalsIgnoreCase(mxae.getErrorGroup()) && "cannotBeUsed".equalsIgnoreCase(mxae.getErrorKey())) {
          // rethrow with more descriptive error message
          String[] params = new String[] { getMboValue().getMbo().getString("CLASSSTRUCTURE.CLASSIFICATIONID") };
          if (BidiUtils.isBidiEnabled()) {
            params[0] = BidiUtils.buildAndPush(getMboValue().getMbo().getName(), "CLASSIFICATIONID", 
            		params[0], getMboValue().getMbo().getUserInfo().getLangCode());
          }
          throw new MXApplicationException("pluspservprov", "invalidClassification", params);
        }
        throw mxae;
      }
    }
  

    // Runs for null and non-null values alike.
    MboSetRemote pApplConds = parent.getMboSet("PLUSPAPPLCOND");

    // Applies only when at least one applies-to condition row exists.
    if (pApplConds.getMbo(0) != null) {
      // The unique id lets the record be found again in its set after the save below.
      long parentID = parent.getUniqueIDValue();
      UserInfo userinfo = parent.getUserInfo();
      if (userinfo.isInteractive()) {
        // A stored answer of -1 means the user has not replied yet, so the YesNoCancel exception
        // is thrown to show the prompt.
        switch (MXApplicationYesNoCancelException.getUserInput("changeObjectName", MXServer.getMXServer(), userinfo)) {
        case MXApplicationYesNoCancelException.YES:
          // cascade delete the PlusPAppliesTo records
          try {
            MXTransaction t = parent.getThisMboSet().getMXTransaction();
            parent.getThisMboSet().getMXTransaction().validateTransaction(t);
            // If the delete fails, the field goes back to its previous value before the error is
            // rethrown, so the name and the condition rows stay consistent.
            pApplConds.deleteAll(3L);
          } catch (MXException e) {
            getMboValue().setValue(getMboValue().getPreviousValue().asString(), 3L);
            throw e;
          }
          break;

        case MXApplicationYesNoCancelException.NO:
          // Abort object name change
          getMboValue().setValue(getMboValue().getPreviousValue().asString(), 3L);
          return;

        case -1:
          // No answer yet: show YesNoCancel prompt
          throw new MXApplicationYesNoCancelException("changeObjectName", "pluspagree", "changeObjectName",
              new Object[] {});
        }
      } else {
        // Without an interactive user, the rows are deleted without asking and a
        // changeObjectNameNotInt warning is added to the owner's set.
        try {
          MXTransaction t = parent.getThisMboSet().getMXTransaction();
          parent.getThisMboSet().getMXTransaction().validateTransaction(t);
          pApplConds.deleteAll(3L);
        } catch (MXException e) {
          getMboValue().setValue(getMboValue().getPreviousValue().asString(), 3L);
          throw e;
        }
        MXApplicationException mxae = new MXApplicationException("pluspagree", "changeObjectNameNotInt");
        ((MboSet) parent.getThisMboSet()).addWarning(mxae);
      }

      // save now that the applies to records are gone
      parent.getThisMboSet().save();

      // report the save as a warning on the reloaded record's set
      parent = parent.getThisMboSet().getMboForUniqueId(parentID);
      ((MboSet) parent.getThisMboSet())
          .addWarning(new MXApplicationException("system", "saverecord"));
    }
  }

  public void action() throws MXException, java.rmi.RemoteException {
    super.action();
    Mbo parent = getMboValue().getMbo();
    if (getMboValue().getMbo().isBasedOn("SLA")) {
      PlusPSLA sla = (PlusPSLA) parent;
      sla.enableCalendarFields(true);
      // The new object name is copied into expobject.
      sla.setValue("expobject", getMboValue().getString(), 11L);

      // reset the integer priority fields when the object name is modified
      sla.setValueNull("intPriorityEval", 11L); 
      // Both integer priority fields are cleared together, since an operator and value picked for
      // the old object may not suit the new one.
      sla.setValueNull("intPriorityValue", 11L);

      boolean requireHold = false;
      boolean allowReleaseHold = true;
      String objectName = getMboValue().getString();
      // Only SR, INCIDENT and PROBLEM consult the SLA_HOLD setting; when it is true, a hold is
      // required and cannot be released.
      if (("SR".equals(objectName) || "INCIDENT".equals(objectName) || "PROBLEM".equals(objectName))) {
        MaxVarService mxvs = (MaxVarService) MXServer.getMXServer().lookup("MAXVARS");
        boolean forceHold = mxvs.getBoolean("SLA_HOLD", "");
        if (forceHold) {
          requireHold = true;
          allowReleaseHold = false;
        }
      }
      
      parent.setFieldFlag("SLAHOLD", MboConstants.READONLY, allowReleaseHold);
      // SLAHOLD is set to requireHold, so a change to an object where no hold is forced sets it to
      // false.
      parent.setValue("SLAHOLD", requireHold, MboConstants.NOACCESSCHECK); //if forced due to admin preference

      if (requireHold) {
        // The hold escalation condition is built using the previous object name.
        PlusPSLAUtil.setSLAHoldEscalationCondition(parent, getMboValue().getPreviousValue().asString());
      }
    }
    else {
      if (getMboValue().getMbo().isBasedOn("PLUSPPRICESCHED")) {
        PlusPPriceSched priceSched = (PlusPPriceSched) parent;
        priceSched.enableCalendarFields();
        
        // see comment for SLA above
        priceSched.setValueNull("intPriorityEval", 11L); 
        priceSched.setValueNull("intPriorityValue", 11L);
      }
      else {
        if (getMboValue().getMbo().isBasedOn("PLUSPRESPPLAN")) {
          PlusPResponsePlanRemote respPlan = (PlusPResponsePlanRemote) parent;
          // The response plan checks the new value against its applies-to rows before its calendar
          // fields are enabled.
          respPlan.validateAgainstAppliesTo(getMboValue());
          respPlan.enableCalendarFields();
        }
      }
    }

    // Whichever branch ran, a read-only calendarorgid is then cleared.
    if(getMboValue("calendarorgid").isReadOnly()) {
        parent.setValueNull("calendarorgid", MboConstants.NOACCESSCHECK);
    }

  }
}
