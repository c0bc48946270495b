/*
 * Business object for a price schedule that sits under an agreement owner and holds five
 * multiplier and rate child sets plus asset, condition and applicability sets. init locks derived
 * fields and, for stored records, applies the four no-charge switches, which zero multiplier
 * fields, lock them and delete or undelete the matching child sets. The record and its child sets
 * take their read-only state from the owner's isStatusEditable result. add copies identifying
 * values from the owner, propagateKeyValue pushes a new agreement value into eight child sets, and
 * copy duplicates thirteen child sets into the new record.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.Mbo;
import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueInfo;
import psdi.mbo.StatefulMboRemote;
import psdi.mbo.StatusHandler;
import psdi.plusp.app.pluspcustagree.virtual.PlusPPricesStatusHandler;
import psdi.plusp.app.pluspserviceagree.PlusPServiceAgreement;
import psdi.util.BidiUtils;
import psdi.util.MXAccessException;
import psdi.util.MXException;
import psdi.util.MXSession;

/**
 * Status changes go through the handler from getStatusHandler, and status values are checked
 * against the PLUSPAGREESTATUS list.
 */
public class PlusPPriceSched extends PlusPServiceAgreement implements PlusPPriceSchedRemote , StatefulMboRemote
{
  public PlusPPriceSched(MboSet ms) throws RemoteException,MXException
  {
    super(ms);

  }

  public String getIdField() {
    return "sanum";
  }
  /**
   * A new handler bound to this record is built on each call.
   */
  protected StatusHandler getStatusHandler() {
  	return new PlusPPricesStatusHandler(this);
  }
  public String getStatusListName() {
  	return "PLUSPAGREESTATUS";
  }
  public void init() throws MXException {
    super.init();
    try{
	    setFieldFlag("calendarorgid",Mbo.READONLY, true);
	    // servicetype is rewritten to "PS" every time the record is initialised, not only when it
	    // is created.
	    setValue("servicetype", "PS", 11L);
	    setFieldFlag("totalbilled", Mbo.READONLY, true);
	
	    // Records not yet stored skip the no-charge pass, so creating a record never deletes or
	    // undeletes its child sets.
	    if (!toBeAdded()) {
	      updateNoChargeLabor();
	      updateNoChargeMaterial();
	      updateNoChargeService();
	      updateNoChargeTool();
	    }
	
	    // transtype becomes required exactly when fixedamount holds a value and optional again
	    // when it is null.
	    setFieldFlag("transtype", Mbo.REQUIRED, !isNull("fixedamount"));
	
	    if (!isNew()) {
	      setMboEditabilityForStatus();
	    }
	    // This resets the calendarorgid flag set at the top of init, so its final read-only state
	    // depends only on isTicketOrWO.
	    enableCalendarFields();
    }catch(RemoteException ex){
    	// A RemoteException is printed and swallowed, so init can end with only some of its flags
    	// applied; an MXException is printed and rethrown.
    	ex.printStackTrace();
    }
    catch(MXException ex){
    	ex.printStackTrace();
    	throw ex;
    }
  }
  public void initRelationship(String relName, MboSetRemote mbosetRemote)
      throws MXException, RemoteException
  {
    super.initRelationship(relName, mbosetRemote);
    MboRemote owner = this.getOwner();

    // Only these eight relationships under a PlusPAgreement owner are adjusted; any other
    // relationship or owner keeps the flag the superclass set.
    if ((owner != null) && (owner instanceof PlusPAgreement) &&
        (relName.equalsIgnoreCase("PLUSPPSASSETMGT") ||
         relName.equalsIgnoreCase("PLUSPPSASSETUSE") ||
         relName.equalsIgnoreCase("PLUSPPSASSETPERF") ||
         relName.equalsIgnoreCase("PLUSPCRAFTMU") ||
         relName.equalsIgnoreCase("PLUSPCRAFTPRIC") ||
         relName.equalsIgnoreCase("PLUSPMATMU") ||
         relName.equalsIgnoreCase("PLUSPSERVMU") ||
         relName.equalsIgnoreCase("PLUSPTOOLSMU"))) {
      PlusPAgreement agree = (PlusPAgreement) owner;
      if (agree.isStatusEditable()) {
        mbosetRemote.setFlag(Mbo.READONLY, false);
      } else {
        mbosetRemote.setFlag(Mbo.READONLY, true);
      }
    }
  }
  protected void setMboEditabilityForStatus()
    throws MXException, RemoteException
  {
  	MboRemote owner = this.getOwner();

    // With no owner, or an owner that is not a PlusPAgreement, the record's read-only flag is left
    // unchanged.
    if ((owner != null) && (owner instanceof PlusPAgreement)) {
      PlusPAgreement agree = (PlusPAgreement) owner;
      if (agree.isStatusEditable()) {
        this.setFlag(Mbo.READONLY, false);
      } else {
        this.setFlag(Mbo.READONLY, true);
      }
    }
  }
  
  protected MboSetRemote getStatusHistory() throws MXException, RemoteException {
    return getMboSet("PLUSPPRICSCHEDUMMY");
  }
  
  /**
   * One flag value is applied to six price fields and all five multiplier and rate sets together,
   * so callers can lock or unlock them in one call.
   */
  public void setSOFieldFlags(boolean flag) throws RemoteException,MXException {
    // Set the read-only flag on the price fields and the multiplier sets
    setFieldFlag(new String[] { "calcmaterials", "calcmaterialsns", "muinternallabor", "muexternallabor", "mutools", "calcservices" }, Mbo.READONLY, flag);
    getMboSet("PLUSPCRAFTMU").setFlag(Mbo.READONLY, flag);
    getMboSet("PLUSPCRAFTPRIC").setFlag(Mbo.READONLY, flag);
    getMboSet("PLUSPMATMU").setFlag(Mbo.READONLY, flag);
    getMboSet("PLUSPSERVMU").setFlag(Mbo.READONLY, flag);
    getMboSet("PLUSPTOOLSMU").setFlag(Mbo.READONLY, flag);
  }
  
  public void add() throws MXException, RemoteException
  {
    super.add();

    // generateAutoKey runs after super.add, when toBeAdded is true, so it fills sanum rather than
    // throwing; sanum_ps then mirrors that key.
    generateAutoKey();
    setValue("sanum_ps", getString("sanum"));  
    MboRemote owner = this.getOwner();

    // Values are copied without validation or actions, and orgid is locked afterwards; a record
    // added with no owner gets none of these values.
    if (owner != null) {
      setValue("orgid", owner.getString("orgid"), MboConstants.NOVALIDATION_AND_NOACTION);
      setFieldFlag("orgid", MboConstants.READONLY, true);
      setValue("status", owner.getString("status"),
               MboConstants.NOVALIDATION_AND_NOACTION);
      setValue("agreement", owner.getString("agreement"),
               MboConstants.NOVALIDATION_AND_NOACTION);
      setValue("customer", owner.getString("customer"),
               MboConstants.NOVALIDATION_AND_NOACTION);
      setValue("revisionnum", owner.getInt("revisionnum"),
               MboConstants.NOVALIDATION_AND_NOACTION);
      setValue("startdate", owner.getDate("startdate"),
               MboConstants.NOVALIDATION_AND_NOACTION);
    }
  }
  public void propagateKeyValue(String attr, String newValue)
      throws MXException, RemoteException
  {
    // An agreement change rewrites every row of the eight child sets before this record's own
    // agreement field; rows are set with NOACCESSCHECK so read-only child sets do not block the
    // update.
    if (attr.equalsIgnoreCase("agreement")) {
      MboSetRemote po;
      MboRemote m;
      po = this.getMboSet("PLUSPPSASSETMGT");
      for (m = po.moveFirst(); m != null; m = po.moveNext()) {
        m.setValue("agreement", newValue, MboConstants.NOACCESSCHECK);
      }

      po = this.getMboSet("PLUSPPSASSETUSE");
      for (m = po.moveFirst(); m != null; m = po.moveNext()) {
        m.setValue("agreement", newValue, MboConstants.NOACCESSCHECK);
      }

      po = this.getMboSet("PLUSPPSASSETPERF");
      for (m = po.moveFirst(); m != null; m = po.moveNext()) {
        m.setValue("agreement", newValue, MboConstants.NOACCESSCHECK);
      }

      po = this.getMboSet("PLUSPCRAFTMU");
      for (m = po.moveFirst(); m != null; m = po.moveNext()) {
        m.setValue("agreement", newValue, MboConstants.NOACCESSCHECK);
      }

      po = this.getMboSet("PLUSPCRAFTPRIC");
      for (m = po.moveFirst(); m != null; m = po.moveNext()) {
        m.setValue("agreement", newValue, MboConstants.NOACCESSCHECK);
      }

      po = this.getMboSet("PLUSPMATMU");
      for (m = po.moveFirst(); m != null; m = po.moveNext()) {
        m.setValue("agreement", newValue, MboConstants.NOACCESSCHECK);
      }

      po = this.getMboSet("PLUSPSERVMU");
      for (m = po.moveFirst(); m != null; m = po.moveNext()) {
        m.setValue("agreement", newValue, MboConstants.NOACCESSCHECK);
      }

      po = this.getMboSet("PLUSPTOOLSMU");
      for (m = po.moveFirst(); m != null; m = po.moveNext()) {
        m.setValue("agreement", newValue, MboConstants.NOACCESSCHECK);
      }

      this.setValue("agreement", newValue, MboConstants.NOACCESSCHECK);
    }

    // The remaining keys are set only on this record; the checks are independent, and an attribute
    // that matches none of them does nothing.
    if (attr.equalsIgnoreCase("revisionnum")) {
      this.setValue("revisionnum", newValue, MboConstants.NOACCESSCHECK);
    }

    if (attr.equalsIgnoreCase("sanum")) {
      this.setValue("sanum", newValue, MboConstants.NOACCESSCHECK);
    }
    if (attr.equalsIgnoreCase("sanum_ps")) {
      this.setValue("sanum_ps", newValue, MboConstants.NOACCESSCHECK);
    }
    if (attr.equalsIgnoreCase("priceschedule")) {
      this.setValue("priceschedule", newValue, MboConstants.NOACCESSCHECK);
    }
  }

  public void generateAutoKey() throws RemoteException, MXException
  {
    // On a record being added, sanum is generated only when it is still null and not read-only, so
    // a key the user typed is kept.
    if (toBeAdded()) {
      MboValue mv = this.getMboValue("sanum");

      if (mv.isNull() && !mv.isReadOnly()) {
        mv.autoKey();
        setValue("sanum", mv.getString());
      }
    }
    else {
      // Calling this on a stored record always throws an access error naming this object, with the
      // name wrapped for bidirectional text when that is enabled.
      Object[] params = { getName() };
      if (BidiUtils.isBidiEnabled()) {
          params[0] = BidiUtils.buildAndPush("", "", (String)params[0], getUserInfo().getLangCode());
        }
      throw new MXAccessException("access", "CantGenAutoKey", params);
    }
  }
 
  public String toInternalAgreeStatus(String value) throws MXException
  {
    // Null maps to null; any other value is translated from its external form to the internal
    // PLUSPAGREESTATUS value.
    if (value == null) {
      return null;
    }

    return getTranslator().toInternalString("PLUSPAGREESTATUS", value, this);
  }

  public void validateStatus() throws MXException, RemoteException {
    // Check the status of the top-level owner
    MboRemote owner = getOwner();
    MboRemote parent = owner;
    if (owner == null) {
      parent = this;
    } else {
      // The loop climbs getOwner until it reaches null, so for a schedule under an agreement under
      // another record, the top record's status is checked.
      while (owner != null) {
        parent = owner;
        owner = parent.getOwner();
      }
    }
  	String status = toInternalAgreeStatus(parent.getString("status"));
  	// These six internal statuses block the caller by throwing; any other status passes silently.
  	if (status.equalsIgnoreCase("APPR")
  	|| status.equalsIgnoreCase("EXPIRE")
  	|| status.equalsIgnoreCase("SUSPND")
  	|| status.equalsIgnoreCase("CANCEL")
  	|| status.equalsIgnoreCase("CLOSE")
  	|| status.equalsIgnoreCase("WSTART"))
  	{
      throw new MXAccessException("pluspservprov", "invalidStatusTo", new String[]{status});
  	}
  }

  // Copy crafts to mu
  public void copyCraftsToMU(MboSetRemote ms) throws RemoteException,MXException {
    // Nothing is copied when the source set is empty or has no selected rows.
    if (ms.isEmpty()) { return; }
    if (ms.getSelection().size() == 0) { return; }
		// An already instantiated set is reused so rows added earlier in the session stay in the
		// same set that is copied into.
		MboSetRemote muSet = getInstanciatedMboSet("PLUSPCRAFTMU");
    if (muSet == null) { muSet = getMboSet("PLUSPCRAFTMU"); }
		muSet.copy(ms, new String[] {"craft","orgid"}, new String[] {"craft","orgid"});
  }
		
  // Copy crafts to rate
  public void copyCraftsToRate(MboSetRemote ms) throws RemoteException,MXException {
    if (ms.isEmpty()) { return; }
    if (ms.getSelection().size() == 0) { return; }
    MboSetRemote raSet = getInstanciatedMboSet("PLUSPCRAFTPRIC");
    if (raSet == null) { raSet = getMboSet("PLUSPCRAFTPRIC"); }
    raSet.copy(ms, new String[] {"craft","orgid"}, new String[] {"craft","orgid"});
  }

  // Copy a set of services to the service multipliers
  public void copyServicesToMU(MboSetRemote ms) throws RemoteException,MXException {
    if (ms.isEmpty()) { return; }
    if (ms.getSelection().size() == 0) { return; }
		MboSetRemote muSet = getInstanciatedMboSet("PLUSPSERVMU");
    if (muSet == null) { muSet = getMboSet("PLUSPSERVMU"); }
		// Source fields map by position: commodity fills service and parent fills servicegroup.
		muSet.copy(ms, new String[] {"commodity","parent"}, new String[] {"service","servicegroup"});
  }

  // Copy a set of tool items
  public void copyToolsToMU(MboSetRemote ms) throws RemoteException,MXException {
    if (ms.isEmpty()) { return; }
    if (ms.getSelection().size() == 0) { return; }
    MboSetRemote muSet = getInstanciatedMboSet("PLUSPTOOLSMU");
    if (muSet == null) { muSet = getMboSet("PLUSPTOOLSMU"); }
		// itemnum fills tool, while commodity and commoditygroup keep their names.
		muSet.copy(ms, new String[] {"itemnum","commodity","commoditygroup"}, new String[] {"tool","commodity","commoditygroup"});
  }
  
  // Copy materials to multipliers
  public void copyMaterialsToMU(MboSetRemote ms) throws RemoteException,MXException {
    if (ms.isEmpty()) { return; }
    if (ms.getSelection().size() == 0) { return; }
    MboSetRemote muSet = getInstanciatedMboSet("PLUSPMATMU");
    if (muSet == null) { muSet = getMboSet("PLUSPMATMU"); }
		// commodity fills commodity and parent fills commoditygroup.
		muSet.copy(ms, new String[] {"commodity","parent"}, new String[] {"commodity","commoditygroup"});  

  }
  
  // Do not copy key, total, status and start date fields
  protected boolean skipCopyField(MboValueInfo mvi) throws RemoteException,MXException {
    // These ten fields (keys, totals, status and start date) are never copied into a duplicate;
    // all other fields follow the superclass rule.
    if (mvi.getName().equalsIgnoreCase("SANUM"))  return true;
    if (mvi.getName().equalsIgnoreCase("SANUM_PS"))return true;
    if (mvi.getName().equalsIgnoreCase("AGREEMENT"))return true;
    if (mvi.getName().equalsIgnoreCase("REVISIONNUM")) return true;
    if (mvi.getName().equalsIgnoreCase("PRETAXTOTAL"))return true;
    if (mvi.getName().equalsIgnoreCase("TOTALTAX"))return true;
    if (mvi.getName().equalsIgnoreCase("TOTALBILLED")) return true;
    if (mvi.getName().equalsIgnoreCase("TOTALBASEBILLED")) return true;
    if (mvi.getName().equalsIgnoreCase("STATUS")) return true;
    if (mvi.getName().equalsIgnoreCase("STARTDATE")) return true;
    return super.skipCopyField(mvi);
  }

  // Method to activate/deactivate the fields and sets that correspond to the no charge values
  public void updateNoChargeLabor() throws RemoteException,MXException {
    // When labor is no-charge, both labor multipliers are zeroed and locked and both craft sets
    // are marked deleted; otherwise the fields unlock and undeleteAll reverses that deletion.
    if (getBoolean("nochargelabor")) {
      setValue("MUINTERNALLABOR",0.0,MboConstants.NOACCESSCHECK);
      setValue("MUEXTERNALLABOR",0.0,MboConstants.NOACCESSCHECK);
      setFieldFlag("MUINTERNALLABOR", Mbo.READONLY, true);
      setFieldFlag("MUEXTERNALLABOR", Mbo.READONLY, true);
      getMboSet("PLUSPCRAFTPRIC").deleteAll();
      getMboSet("PLUSPCRAFTMU").deleteAll();
    } else {
      setFieldFlag("MUINTERNALLABOR", Mbo.READONLY, false);
      setFieldFlag("MUEXTERNALLABOR", Mbo.READONLY, false);
      getMboSet("PLUSPCRAFTPRIC").undeleteAll();
      getMboSet("PLUSPCRAFTMU").undeleteAll();
    }
  }

  public void updateNoChargeMaterial() throws RemoteException,MXException {
    // The four material calculation fields are read-only exactly when nochargematerial is true.
    setFieldFlag("CALCMATERIALS",Mbo.READONLY, getBoolean("nochargematerial"));
    setFieldFlag("CALCMATERIALSNS", Mbo.READONLY, getBoolean("nochargematerial"));
    setFieldFlag("CALCMATNSMUNP", Mbo.READONLY, getBoolean("nochargematerial"));
    setFieldFlag("CALCMATMUNP", Mbo.READONLY, getBoolean("nochargematerial"));

    if (getBoolean("nochargematerial")) {
      setValue("CALCMATERIALS",0.0, MboConstants.NOACCESSCHECK);
      setValue("CALCMATERIALSNS",0.0, MboConstants.NOACCESSCHECK);
      // The multiplier switches are forced on and the no-price switches off, then the multiplier
      // switches are locked.
      setValue("CALCMATMU", true, 11L);
      setValue("CALCMATNSMU", true, 11L);
      setValue("CALCMATMUNP", false, 11L);
      setValue("CALCMATNSMUNP", false, 11L);
      setFieldFlag("CALCMATMU",Mbo.READONLY,true);
      setFieldFlag("CALCMATNSMU",Mbo.READONLY,true);
    
      getMboSet("PLUSPMATMU").deleteAll();
    }
    else {
      getMboSet("PLUSPMATMU").undeleteAll();
    }
  }

  public void updateNoChargeService() throws RemoteException,MXException {
    // The same pattern as materials applies: CALCSERVICES and CALCSERVMUNP follow the flag, and a
    // true flag zeroes the amount, fixes the switches and deletes the service multipliers.
    setFieldFlag("CALCSERVICES",Mbo.READONLY, getBoolean("nochargeservice"));
    setFieldFlag("CALCSERVMUNP", Mbo.READONLY, getBoolean("nochargeservice"));
    if (getBoolean("nochargeservice")) {
      setValue("CALCSERVICES",0.0, MboConstants.NOACCESSCHECK);
      setFieldFlag("CALCSERVICES",Mbo.READONLY,true);
      setValue("CALCSERVMU", true, 11L);
      setValue("CALCSERVMUNP", false, 11L);
      setFieldFlag("CALCSERVMU",Mbo.READONLY,true);
      setFieldFlag("CALCSERVMUNP",Mbo.READONLY,true);
      getMboSet("PLUSPSERVMU").deleteAll();
    } else {
      getMboSet("PLUSPSERVMU").undeleteAll();
    }
  }

  public void updateNoChargeTool() throws RemoteException,MXException {
    // A no-charge tool flag zeroes and locks MUTOOLS and deletes the tool multipliers; clearing it
    // unlocks the field and undeletes them.
    if (getBoolean("nochargetool")) {
      setValue("MUTOOLS",0.0,MboConstants.NOACCESSCHECK);
      setFieldFlag("MUTOOLS", Mbo.READONLY, true);
      getMboSet("PLUSPTOOLSMU").deleteAll();
    } else {
      setFieldFlag("MUTOOLS", Mbo.READONLY, false);
      getMboSet("PLUSPTOOLSMU").undeleteAll();
    }
  }
  
  public void modify() throws MXException, RemoteException
  {
    super.modify();
    
    // Set the modify info
    setValue("changeby", getUserName(), 11L);
    // The change date comes from the session clock rather than the local machine.
    setValue("changedate", MXSession.getSession().getDate(), 11L);
  }
  
  public void canDelete() throws MXException, RemoteException
  {
    super.canDelete();
    
    MboRemote owner = this.getOwner();    
    // Deletion is allowed only if the owning agreement's canPerformEdit does not throw; with any
    // other owner only the superclass check applies.
    if (owner instanceof PlusPAgreement) {
      PlusPAgreement agree = (PlusPAgreement) owner;
      
      agree.canPerformEdit();
    }    
  }
  
  public boolean isActive() throws MXException, RemoteException {
    return isActive(false);   
  }
  
  /**
   * The result is true only when the owner is a PlusPAgreement whose canPerformEdit throws an
   * error in the "pluspservprov" group and providerError is false; if canPerformEdit passes, or
   * the owner is another type, the result is false. Any other error, or any error when
   * providerError is true, is rethrown.
   */
  public boolean isActive(boolean providerError) throws MXException, RemoteException {
    MboRemote owner = this.getOwner(); 
    try {
      if (owner instanceof PlusPAgreement) {
        PlusPAgreement agree = (PlusPAgreement) owner;
        
        agree.canPerformEdit();
        
        // not active
        return false;
      }   
    } catch (MXException e) {
      if (!providerError && "pluspservprov".equalsIgnoreCase(e.getErrorGroup())) {
        // return that it is active
        return true;
      } else {
        throw e;
      }
    }
    
    return false;
  }
  
  public MboRemote copy(MboSetRemote ms) throws MXException, RemoteException 
  {
    // super.copy builds the new record; each of the thirteen child sets is then copied into the
    // set of the same relationship on that new record.
    MboRemote n = super.copy(ms);
 
    this.getMboSet("PLUSPCRAFTMU").copy(n.getMboSet("PLUSPCRAFTMU"));     
    this.getMboSet("PLUSPCRAFTPRIC").copy(n.getMboSet("PLUSPCRAFTPRIC"));
    this.getMboSet("PLUSPMATMU").copy(n.getMboSet("PLUSPMATMU"));
    this.getMboSet("PLUSPSERVMU").copy(n.getMboSet("PLUSPSERVMU"));
    this.getMboSet("PLUSPTOOLSMU").copy(n.getMboSet("PLUSPTOOLSMU"));
    this.getMboSet("PLUSPPSASSETMGT").copy(n.getMboSet("PLUSPPSASSETMGT"));
    this.getMboSet("PLUSPPSASSETPERF").copy(n.getMboSet("PLUSPPSASSETPERF"));
    this.getMboSet("PLUSPPSASSETUSE").copy(n.getMboSet("PLUSPPSASSETUSE"));
    this.getMboSet("PLUSPAPPLCOND").copy(n.getMboSet("PLUSPAPPLCOND"));
    this.getMboSet("PLUSPAPPLSERV").copy(n.getMboSet("PLUSPAPPLSERV"));
    this.getMboSet("PLUSPAPPLASSET").copy(n.getMboSet("PLUSPAPPLASSET"));
    this.getMboSet("PLUSPAPPLLOC").copy(n.getMboSet("PLUSPAPPLLOC"));
    this.getMboSet("PLUSPAPPLCI").copy(n.getMboSet("PLUSPAPPLCI"));
    
    return n;
  }
    
  // Remove a single blank condition line before saving
  protected void save() throws MXException, RemoteException
  {
    MboSetRemote cond = getMboSet("PLUSPAPPLCOND");
    // Only a set with exactly one row is checked: a lone row with no value, name or evaluation
    // that is not already marked for deletion is removed, while two blank rows are both kept.
    if (cond.count() == 1) {
      MboRemote c = cond.getMbo(0);
      if (c.isNull("value") && c.isNull("descriptivename") &&
          c.isNull("evaluation") && !c.toBeDeleted()) {
        cond.remove(c);
      }
    }
    
    super.save();
  }
  
  // Temporarily clears the read-only flag while changing status
  public void changeStatus(String newStatus, Date statusDate,
                           String memo, long accessModifier)
      throws MXException, RemoteException
  {
    // The variable holds the current read-only state, which the finally block restores even when
    // the status change throws.
    boolean editable = isFlagSet(Mbo.READONLY);
    // Turn off readonly if it's set
    this.setFlag(Mbo.READONLY, false);
    try {
      super.changeStatus(newStatus, statusDate, memo, accessModifier);
    } finally {
      // Reset the read only flag
      this.setFlag(Mbo.READONLY, editable);
    }
  }
  
  public void incrementTotalCost(double increment) throws MXException, RemoteException {
    // A null total counts as zero: null plus 12.5 stores 12.5, and 100 plus -20 stores 80.
    this.setValue("PRETAXTOTAL", (this.isNull("PRETAXTOTAL") ? 0 : this.getDouble("PRETAXTOTAL"))+ increment, MboConstants.NOACCESSCHECK);
  }
  
  public void incrementTotalTax(double increment) throws MXException, RemoteException {
    this.setValue("TOTALTAX", (this.isNull("TOTALTAX") ? 0 : this.getDouble("TOTALTAX"))+ increment, MboConstants.NOACCESSCHECK);
  }
  
  public void enableCalendarFields() throws RemoteException,MXException  {
    boolean enable = true;
    // The flag passed is READONLY, so the three calendar fields are read-only unless isTicketOrWO
    // is true, in which case they become editable.
    if (this.isTicketOrWO()) { enable = false; }
    setFieldFlag("calendarorgid",Mbo.READONLY, enable);
    setFieldFlag("calendar",Mbo.READONLY, enable);
    setFieldFlag("shift",Mbo.READONLY, enable);
  }
}
