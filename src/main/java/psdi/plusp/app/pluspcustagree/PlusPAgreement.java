/*
 * Customer agreement record with a status lifecycle, revisions, and owned term lines, price
 * schedules and status history. A shared set of editable internal statuses (WAPPR, DRAFT, PNDREV)
 * drives the field read-only flags set in init, the editability of the price schedule set, and the
 * check term lines run before adding. changeStatus can turn an approval into WSTART while the
 * start date is still ahead, retires the prior approved revision, and passes the final status to
 * each price schedule. reviseAgreement copies the record with its terms and schedules under the
 * next revision number and puts the copy in PNDREV. Totals change through the increment methods,
 * and the first modify stamps who changed the record and when.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValueInfo;
import psdi.mbo.SqlFormat;
import psdi.server.MXServer;
import psdi.util.BidiUtils;
import psdi.util.MXAccessException;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXSession;

public class PlusPAgreement extends PlusPAgreeStatusMbo implements PlusPAgreementRemote {

    /**
     * Fields that init locks on every agreement, whatever its status.
     */
    private final String[] readOnlyDefault = new String[]{"revisionnum", "revisioncomments", "changeddate", "changedby","pretaxtotal","totaltax","totalbilled"};
    private final String[] mandatoryFields = new String[] {"startdate"};

    /**
     * Internal statuses in which the agreement, its price schedules and its term lines may be
     * edited. The set is static and shared by all instances, and the first constructor fills it
     * inside the synchronized block.
     */
    public static final HashSet  editableStatusList = new HashSet();
    public PlusPAgreement(MboSet ms) throws MXException, RemoteException {
        super(ms);
        synchronized (editableStatusList) {
            if(editableStatusList.isEmpty()){
                editableStatusList.add("WAPPR");
                editableStatusList.add("DRAFT");
                editableStatusList.add("PNDREV");
            }
        }
    }

    /**
     * Any exception raised after the flags are set is printed, and the remaining steps are
     * skipped.
     */
    public void init() throws MXException {
        super.init();
        setFieldFlag(mandatoryFields, MboConstants.REQUIRED, true);
        setFieldFlag(readOnlyDefault, MboConstants.READONLY, true);
        setFieldFlag("customer",MboConstants.REQUIRED,true);
        try{
            String status = this.getInternalStatus();
            // revisioncomments is opened only in PNDREV, after readOnlyDefault has locked it
            // above.
            if( status != null && "PNDREV".equals(status)) {
                setFieldFlag("revisioncomments",MboConstants.READONLY,false);
            }
            // New records keep these fields open in any status, while saved records open or lock
            // them by status.
            if( status != null && !isNew()) {
                this.fieldAccessForStatus(status);
            }
            // customer and agreement can be set only before the first save.
            if(!isNew()) {
                setFieldFlag(new String[]{"customer","agreement"},MboConstants.READONLY,true);
            }else {
                setFieldFlag(new String[]{"customer","agreement"},MboConstants.READONLY,false);
            }
            // On saved records, when billing ends with the cycle, billendday is cleared and
            // locked.
            if(!isNew() && this.getBoolean("endbillcycle")) {
                setValueNull("billendday",11L);
                setFieldFlag("billendday",MboConstants.READONLY,true);
            }

            this.calcTotals();
        }catch(Exception e){
            e.printStackTrace();
        }
    } // init

    private void calcTotals() throws RemoteException, MXException{
    }

    /**
     * A new agreement starts in DRAFT at revision 0, with the session date as changed, status and
     * start date, and with zero totals.
     */
    public void add() throws MXException, RemoteException {
        super.add();
        this.setValue("status", this.toExternalAgreeStatus("DRAFT"), 11L);
        this.setValue("revisionnum", "0", 11L);
        this.setValue("changedby", getUserName(), 11L);
        Date dateNow = MXSession.getSession().getDate();
        this.setValue("changeddate", dateNow, 11L);
        setValue("statusdate", dateNow, 11L);
        setValue("startdate", dateNow, 11L);
        if (!isNew()) {
            setFieldFlag(new String[] { "customer" }, MboConstants.READONLY, true);
        } else {
            setFieldFlag(new String[] { "customer" }, MboConstants.READONLY, false);
        }

        this.setValue("PRETAXTOTAL",0.0d,11L);
        this.setValue("REVPRETAXTOTAL",0.0d,11L);
        this.setValue("TOTALTAX",0.0d,11L);
        this.setValue("TOTALBILLED",0.0d,11L);

    }

    /**
     * True when any agreement with the same agreement, orgid and customer holds an external status
     * value synonymous with PNDREV. The translator supplies those external values.
     */
    public boolean isPendingRevision() throws RemoteException, MXException {
        MboSetRemote pendingRevision = getMboSet("$PNDREVAGMT", "PLUSPAGREEMENT");
        pendingRevision.setQbeExactMatch(true);
        pendingRevision.setQbe("status", this.getTranslator().toExternalList("PLUSPAGREESTATUS", "PNDREV"));
        pendingRevision.setQbe("agreement", getString("agreement"));
        pendingRevision.setQbe("orgid", getString("orgid"));
        pendingRevision.setQbe("customer", getString("customer"));
        // reset reruns the query so the new QBE takes effect on the named set.
        pendingRevision.reset();
        if (pendingRevision.count() > 0)
            return true;
        return false;
    }

    /**
     * Revising is allowed only from APPR or EXPIRE, and a null status gives false. It throws
     * rather than returning false when a revision of the same agreement and org is already PNDREV
     * or WSTART, so at most one such revision exists at a time.
     */
    public boolean canRevise() throws RemoteException, MXException {
        String status = this.toInternalAgreeStatus(this.getString("status"));
        if (status == null)
            return false;
        if (!status.equalsIgnoreCase("APPR") && !status.equalsIgnoreCase("EXPIRE"))
            return false;
        // The subquery matches the external status values whose internal value is PNDREV or WSTART
        // in this object's status domain.
        MboSetRemote pendingRevAgreement = this.getMboSet("$pndRevAgreement", "PLUSPAGREEMENT", "agreement = :agreement and orgid=:orgid and status in (select value from synonymdomain where maxvalue in ('PNDREV','WSTART') and domainid='" + getStatusListName() + "')");
        if(!pendingRevAgreement.isEmpty()) {
            throw new MXApplicationException("pluspagree","onlyOnePndRev");
        }
        return true;
    }

    protected MboSetRemote getStatusHistory() throws MXException, RemoteException {
        return this.getMboSet("PLUSPAGMTSTATUS");
    }

    /**
     * Applies the requested status, may adjust it further, cascades the result to the price
     * schedules, and then adds a success warning naming the agreement.
     */
    public void changeStatus(String newstatus, Date statusDate, String memo, long flags) throws MXException, RemoteException {
        super.changeStatus(newstatus, statusDate, memo, flags);
        String status = this.toInternalAgreeStatus(newstatus);
        Date startDate = this.getDate("startDate");
        if (startDate != null) {
            Date nowDate = MXSession.getSession().getDate();
            // An approval whose start date is still after the session date becomes WSTART, with
            // the current date as statusdate. newstatus then carries WSTART into the schedule
            // cascade below.
            if (startDate.after(nowDate) && status.equals("APPR")) {
                newstatus = this.toExternalAgreeStatus("WSTART");
                this.setValue("status", newstatus, MboConstants.NOACCESSCHECK);
                this.setValue("statusdate", nowDate, MboConstants.NOACCESSCHECK);
            } else if ("APPR".equals(status) && this.getInt("revisionnum") > 0) {
                MboSetRemote msr = getMboSet("$prevRevisionAgreement", "PLUSPAGREEMENT", "agreement = :agreement and orgid=:orgid and revisionnum < :revisionnum and status in (select value from synonymdomain where maxvalue='APPR' and domainid='" + getStatusListName() + "')");
                msr.setOrderBy("revisionnum desc");
                msr.reset();
                // getMbo(0) returns null when no earlier approved revision exists, so nothing is
                // retired.
                PluspAgreeStateful prevRevision = (PluspAgreeStateful) msr.getMbo(0);
                if (prevRevision != null) {
                    prevRevision.setRevision(true);
                    prevRevision.changeMaxStatus("REVISED", MXServer.getMXServer().getDate(), this.getMessage("pluspagree", "revised"), 11L);
                    prevRevision.setValue("historyflag", true, MboConstants.NOACCESSCHECK);
                }
            }
        }
        //status schedules
        PlusPPriceSchedSet mboSetPPS;
        int i = 0;
        // A revision uses its own relationship set, which holds the schedules duplicate copied in.
        // Otherwise a separately named set with the same where clause is loaded.
        if(this.isRevision()) {
            mboSetPPS = (PlusPPriceSchedSet)this.getMboSet("PLUSPPRICESCHED");
        }else {
            mboSetPPS = (PlusPPriceSchedSet)this.getMboSet("$psscheds", "PLUSPPRICESCHED", getMboSet("PLUSPPRICESCHED").getRelationship());
        }
        PlusPPriceSched currentPPS = null;
        // Walks the schedules by index until getMbo returns null past the end, passing each one
        // the final status.
        while((currentPPS = (PlusPPriceSched) mboSetPPS.getMbo(i++)) != null) {
            currentPPS.changeStatus(newstatus, statusDate, memo, 11L);
        }
        // newstatus is reused to hold the agreement identifier for the message argument.
        newstatus = this.getString("agreement");
        String[] sArr = { newstatus };
        if (BidiUtils.isBidiEnabled())
            sArr[0] = BidiUtils.buildAndPush(getName(), "agreement", sArr[0], this.getUserInfo().getLangCode());
        ((MboSet)this.getThisMboSet()).addWarning(new MXApplicationException("pluspservprov", "StatusChangeSuccess", sArr));
    }


    /**
     * Flags this record as a revision so duplicate gives the copy the next revision number. It
     * then fills in fields that skipCopyField leaves out, moves the copy to PNDREV, and clears
     * this record's flag.
     */
    public PlusPAgreementRemote reviseAgreement( String revisionComments, String revisionLongDesc  )
                                                  throws MXException, RemoteException {
        setRevision(true);
        // duplicate all children
        PlusPAgreement newRev = (PlusPAgreement)this.duplicate();
        newRev.setValue("revisioncomments",revisionComments,11L);
        if( revisionLongDesc != null && revisionLongDesc.trim().length() > 0)
        	newRev.setValue("revisioncomments_longdescription",revisionLongDesc,11L);
        // description, its long description, customerporef and agreement are in skipFieldCopy, so
        // they are set here by hand.
        newRev.setValue("description",this.getString("description"));
        newRev.setValue("description_longdescription", this.getString("description_longdescription"));
        newRev.setValue("customerporef", this.getString("customerporef"));
        newRev.setValue("agreement", this.getString("agreement"), 11L);

        // With the revision flag set, changeStatus cascades through the new record's own schedule
        // relationship, the set duplicate copied into.
        newRev.setRevision(true);
        // cascade status changes
        newRev.changeStatus(toExternalAgreeStatus("PNDREV"), MXServer.getMXServer().getDate(),getMessage("pluspagree",
                                                            "pendingRevision"), 11L);
        // The totals are also in skipFieldCopy and are copied after the status change.
        newRev.setValue("PRETAXTOTAL",this.getDouble("PRETAXTOTAL"),11L);
        newRev.setValue("TOTALTAX",this.getDouble("TOTALTAX"),11L);
        newRev.setValue("TOTALBILLED",this.getDouble("TOTALBILLED"),11L);
        setRevision(false);
        return newRev;
    }

    public void initRelationship(String relationshipName, MboSetRemote relatedMboSet) throws MXException, RemoteException {
        super.initRelationship(relationshipName, relatedMboSet);
        setRelatedMboEditability(relationshipName, relatedMboSet);
    }

    /**
     * Only the price schedule set is affected. Editable statuses open it, others lock it, and a
     * null status leaves its flag as it was.
     */
    protected void setRelatedMboEditability(String relationshipName, MboSetRemote relatedMboSet) throws MXException, RemoteException
    {
        if(relationshipName.equalsIgnoreCase("PLUSPPRICESCHED")){
            String status = this.getInternalStatus();
            if(status!=null) {
                if( editableStatusList.contains(status)) {
                    relatedMboSet.setFlag(MboConstants.READONLY,false);
                } else {
                    relatedMboSet.setFlag(MboConstants.READONLY,true);
                }
            }
        }
    }

    /**
     * True only when the internal status is in editableStatusList, so a null status gives false.
     */
    public boolean isStatusEditable() throws MXException, RemoteException {
        boolean result = true;

        String status = this.getInternalStatus();
        if( editableStatusList.contains(status)) return result;

        return false;
    }

    /**
     * Opens these header fields in editable statuses and locks them otherwise.
     */
    public void fieldAccessForStatus(String status) throws RemoteException{
        String[] ro = {"AGREEMENT","DESCRIPTION",
                "PAYMENTTERMS",
                "BILLCYCLE","STARTDATE","ENDDATE","RENEWALDATE",
                "CURRENCYCODE","TOTALBASEBILLED","TOTALVALUE",
                "CUSTOMER","CANEXCEEDVALUE","CONDFOREXTEND","AUTOEXTENDPERIOD",
                "VENDTERMALLOWED","CUSTTERMALLOWED","CUSTNOTIFYPERIOD",
                "VENDORREFNUM","AGREEMENTMAXIMUM","CUSTOMERPOREF","SHOWCOST",
                "BILLENDDAY","ENDBILLCYCLE"
        };
        if( editableStatusList.contains(status)) {
            setFieldFlag(ro, MboConstants.READONLY, false);
        } else {
            setFieldFlag(ro, MboConstants.READONLY, true);
        }
    }

    /**
     * Approved and revised agreements cannot be deleted, and the message carries the internal
     * status value.
     */
    public void canDelete() throws MXException, RemoteException  {
        super.canDelete();
        String status = this.toInternalAgreeStatus(this.getString("status"));
        if ("APPR".equalsIgnoreCase(status) || "REVISED".equalsIgnoreCase(status)) {
            String[] sArr = { status };
            if (BidiUtils.isBidiEnabled())
                sArr[0] = BidiUtils.buildAndPush(getName(), "status", sArr[0], this.getUserInfo().getLangCode());
            throw new MXApplicationException("pluspservprov", "cannotDeleteStatus", sArr);
        }
    }

    /**
     * Also marks all price schedules, status history lines and term lines of this agreement for
     * deletion.
     */
    public void delete(long deleteFlag) throws MXException, RemoteException {
        super.delete(deleteFlag);

        MboSetRemote schedules = getMboSet("PLUSPPRICESCHED");
        schedules.deleteAll();

        MboSetRemote status = getMboSet("PLUSPAGMTSTATUS");
        status.deleteAll();

        MboSetRemote agreeTerms = getMboSet("PLUSPAGMTTERMS");
        agreeTerms.deleteAll();

    }

    public Hashtable validateAttributes() throws RemoteException {
        return super.validateAttributes();
    }

    /**
     * Locks customer once the record is saved, matching init for records that are not new.
     */
    protected void save() throws MXException, RemoteException {
        this.setFieldFlag(new String[]{"customer"},MboConstants.READONLY,true);
        super.save();
    }

    /**
     * Copies skip whatever the parent skips plus the names in skipFieldCopy, so keys, status,
     * totals and descriptions are left for the caller to set.
     */
    protected boolean skipCopyField(MboValueInfo mvi) throws RemoteException, MXException
    {
        if (super.skipCopyField(mvi)) { return true; }

        if (isHashSetLoaded == false) {
            loadSkipFieldCopyHashSet();
        }

        if(skipFieldCopy.contains(mvi.getName()))
            return true;

        return false;
    }

	/**
	 * Fills the static skip list once, and the volatile flag lets skipCopyField see that loading
	 * is done.
	 */
	protected static synchronized void loadSkipFieldCopyHashSet() throws MXException,RemoteException {
        skipFieldCopy.add("CHANGEDDATE") ;
        skipFieldCopy.add("CHANGEDBY") ;
        skipFieldCopy.add("PRETAXTOTAL") ;
        skipFieldCopy.add("TOTALTAX") ;
        skipFieldCopy.add("TOTALBILLED") ;
        skipFieldCopy.add("REVPRETAXTOTAL") ;
        skipFieldCopy.add("AGREEMENT") ;
        skipFieldCopy.add("CUSTOMERPOREF") ;
        skipFieldCopy.add("REVISIONNUM") ;
        skipFieldCopy.add("STATUS") ;
        skipFieldCopy.add("LASTBILLDATE") ;
        skipFieldCopy.add("REVISIONCOMMENTS") ;
        skipFieldCopy.add("REVISIONCOMMENTS_LONGDESCRIPTION") ;
        skipFieldCopy.add("DESCRIPTION") ;
        skipFieldCopy.add("DESCRIPTION_LONGDESCRIPTION") ;
        isHashSetLoaded = true;
	}

    protected static final HashSet skipFieldCopy = new HashSet();
	static volatile boolean isHashSetLoaded = false;
    /**
     * The copy gets revision 0, or the next revision number when this record is flagged as a
     * revision. Its term lines and price schedules are copied into the copy's relationship sets.
     */
    public MboRemote duplicate() throws MXException, RemoteException {
        MboRemote newAgreement = this.copy();
        if(this.isRevision()) {
            newAgreement.setValue("revisionnum",this.getNewRevisionNumber(),11L);
        }else {
            newAgreement.setValue("revisionnum","0",11L);
        }


        MboSetRemote termsSet = this.getMboSet("PLUSPAGMTTERMS");
        MboSetRemote newAgrTerms = newAgreement.getMboSet("PLUSPAGMTTERMS");
        termsSet.copy(newAgrTerms);

        // duplicate schedules
        MboSetRemote schedSet = this.getMboSet("PLUSPPRICESCHED");
        MboSetRemote newschedSet = newAgreement.getMboSet("PLUSPPRICESCHED");
        schedSet.copy(newschedSet);
        return newAgreement;
    }

    /**
     * Adds a term line for each selected record in copySet's selection that is not marked for
     * deletion. It returns at once when copySet is empty or nothing is selected.
     */
    public void copyTerms(MboSetRemote copySet) throws MXException, RemoteException
    {
        if( copySet.isEmpty()) {
            return;
        }

        if( copySet.getSelection().size() == 0) return;

        String[] dest = new String[] {"orgid","termid","description","description_longdescription"};
        String[] src = new String[] {"orgid","termid","description","description_longdescription"};

        MboSetRemote linesSet = this.getInstanciatedMboSet("PLUSPAGMTTERMS");
        if( linesSet == null )
                linesSet = this.getMboSet("PLUSPAGMTTERMS");
		ArrayList rollback = new ArrayList();
        try {
            Vector selSet = copySet.getSelection();

           for( int i = 0; i < selSet.size();i++){
               MboRemote lFrom = (MboRemote)selSet.get(i);
               if(!lFrom.toBeDeleted() && lFrom.isSelected()) {
                   // When this set produces PlusPAgreeTerms lines, the new line picks up the
                   // agreement keys and the next seqnum in its own add.
                   MboRemote lTo = linesSet.add();
                   rollback.add(lTo);

                   for( int k = 0; k < dest.length; k++ ) {
                       lTo.setValue(dest[k], lFrom.getString(src[k]));
                   }

                   // When the TERM relation finds a term, termid is locked, and the description
                   // stays read-only if that term has canedit false. A line with no matching term
                   // stays fully editable.
                   MboRemote term = lTo.getMboSet("TERM").getMbo(0);
                   if( term != null)  {
                       if( !term.getBoolean("canedit")) {
                           lTo.setFieldFlag("description",MboConstants.READONLY,true);
                           lTo.setFieldFlag("description_longdescription",MboConstants.READONLY,true);
                       }
                       lTo.setFieldFlag("termid",MboConstants.READONLY,true);
                       }
               }
           }
       }catch(MXException mxe) {
                // remove the lines already added before rethrowing
                for( int i = 0; i < rollback.size(); i++) {
                    // On an MXException, every line added so far is deleted and removed before the
                    // error is rethrown, so a failed copy leaves no partial lines.
                    linesSet.deleteAndRemove((MboRemote)rollback.get(i));
                }
           throw mxe;
       }

       return;

    }

    /**
     * A null total counts as 0. For example, a null PRETAXTOTAL with value 150.5 becomes 150.5,
     * and a negative value lowers the total.
     */
    public void incrementPreTaxTotal(double value) throws MXException, RemoteException {
        double oldval = this.isNull("PRETAXTOTAL")?0.0d:this.getDouble("PRETAXTOTAL");
        oldval += value;
        setValue("PRETAXTOTAL",oldval,MboConstants.NOACCESSCHECK);
    }
    public void incrementRevPreTaxTotal(double value) throws MXException, RemoteException {
            double oldval = this.isNull("REVPRETAXTOTAL")?0.0d:this.getDouble("REVPRETAXTOTAL");
            oldval += value;
            setValue("REVPRETAXTOTAL",oldval,11L);
    }
    public void incrementTaxTotal(double value) throws MXException, RemoteException {
        double oldval = this.isNull("TOTALTAX")?0.0d:this.getDouble("TOTALTAX");
        oldval += value;
        setValue("TOTALTAX",oldval,MboConstants.NOACCESSCHECK);
    }

    /**
     * Returns one more than the highest revisionnum for this agreement and orgid, read through a
     * separate set that the finally block closes. Revisions 0, 1 and 2 give 3, and no match gives
     * 1.
     */
    public int getNewRevisionNumber() throws MXException, RemoteException {
            int revision = 0;

            MboSetRemote msr = MXServer.getMXServer().getMboSet("PLUSPAGREEMENT",this.getUserInfo());
            try {
                msr.setWhere(new SqlFormat(this,"agreement=:agreement and orgid=:orgid").format());
                msr.setOrderBy("revisionnum desc");
                msr.reset();
                MboRemote mbo = msr.getMbo(0);
                if( mbo != null)
                        revision = mbo.getInt("revisionnum");
            } finally {
                msr.close();
            }
            revision++;

            return revision;
    }
    /**
     * Throws an access error when the status is not editable. A RemoteException is rethrown as an
     * application error carrying its message.
     */
    public void canPerformEdit() throws MXException {
        try {
            if (!isStatusEditable()) {
                throw new MXAccessException("pluspservprov", "invalidStatusTo");
            } else {
                return;
            }

        } catch (RemoteException e) {
            e.printStackTrace();
            String[] errorMessageParameters = new String[1];
            errorMessageParameters[0] = e.getMessage();
            throw new MXApplicationException("system", "remoteexception", errorMessageParameters);


        }

    }
	public void changeChildrenStatus(String newstatus, Date statusDate, String memo, long flags) throws MXException, RemoteException
    {
    }
    /**
     * Per-instance flag so that changeddate and changedby are written only on the first modify of
     * this object.
     */
    boolean isModified = false;
    public void modify() throws MXException, RemoteException{
        super.modify();
        if(!isModified){
            isModified = true;
            this.setValue("changeddate",MXServer.getMXServer().getDate(),MboConstants.NOACCESSCHECK);
            this.setValue("changedby",this.getUserInfo().getUserName(),MboConstants.NOACCESSCHECK);
        }
    }
}
