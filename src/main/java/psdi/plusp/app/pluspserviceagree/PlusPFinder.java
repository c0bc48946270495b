/*
 * Decides which agreement records (price schedules, SLAs and response plans) apply to one
 * recipient record such as a ticket, work order or sales order. getFilteredSA loads the
 * candidates, ordered by ranking, optionally narrowed by a relationship clause from the matching
 * agreement set. It passes each candidate through applySACriteria, a chain of filters that must
 * all accept it, and getFilteredWhereClause turns the survivors into an id list clause. The static
 * reportDateMap is built lazily and shared by all instances; it picks which date attribute the
 * effective-date and calendar checks read. filterByCustomer always accepts, and subclasses can
 * override any protected filter.
 */
package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import psdi.app.common.DateUtility;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetEnumeration;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValueData;
import psdi.mbo.SqlFormat;
import psdi.plusp.app.pluspcustagree.PlusPPriceSchedSetRemote;
import psdi.plusp.app.plusprespplan.PlusPResponsePlanSetRemote;
import psdi.plusp.app.sla.PlusPSLASetRemote;
import psdi.plusp.app.sla.PlusPSLAUtil;
import psdi.server.MXServer;
import psdi.util.MXException;
import psdi.util.MXSystemException;

public class PlusPFinder  {

    /**
     * Adds the agreement to alAgreements only when every filter accepts it, and runs the filters
     * in the order shown. The first rejection returns at once, so later filters, including the
     * database query in filterByOpenCondition, are not run for that agreement. A null agreement is
     * skipped silently.
     */
    private void applySACriteria(List alAgreements, MboRemote agreement,
            MboRemote mboRecp) throws RemoteException, MXException {
        if (agreement == null) {
            return;
        }

        if (!filterBySite(agreement, mboRecp)) {
            return;
        }

        if (!filterByOrganization(agreement, mboRecp)) {
            return;
        }

        if (!filterByCustomer(agreement, mboRecp)) {
            return;
        }

        if (!filterByEffectiveDate(agreement, mboRecp)) {
            return;
        }

        if (!filterByClassification(agreement, mboRecp)) {
            return;
        }

        if (!filterByPriority(agreement, mboRecp)) {
            return;
        }

        if (!filterByServices(agreement, mboRecp)) {
            return;
        }
        
        if (!filterByConditions(agreement, mboRecp)) {
            return;
        }

        if (!filterByOpenCondition(agreement, mboRecp)) {
            return;
        }
        
        // Calendar, location, asset and CI filters run only for recipients whose super type is
        // TICKET, WORKORDER or PLUSPSALESORDER; recipients of any other type pass these four
        // without them being checked.
        if ( isTicketOrWOorSO(mboRecp) ) {
            if (!filterByCalendar(agreement,mboRecp)) {
                return;
            }
            
            if (!filterByLocations(agreement,mboRecp)) {
                return;
            }
            
            if (!filterByAssets(agreement,mboRecp)) {
                return;
            }

            if (!filterByCIs(agreement,mboRecp)) {
                return;
            }
        }

        alAgreements.add(agreement);
    }
    
    /**
     * Maps a recipient super type to the name of its report-date attribute; only PLUSPSALESORDER
     * has an entry (enterdate), and every other type falls back to reportdate. Being volatile, a
     * map assigned by one thread is seen by the others.
     */
    static volatile HashMap reportDateMap = null;

    /**
     * Holds the class lock and checks for null again, so only one map is ever built. The map is
     * filled before it is assigned to the field, so a reader never sees it half filled.
     */
    private static synchronized void reportDateMapSingleton()
    {
    	if( null == reportDateMap )
    	{
    		HashMap map = new HashMap();
            map.put("PLUSPSALESORDER","enterdate");
            reportDateMap = map;
    	}
    }
    
    /**
     * Skips the lock once the map exists, and takes it only on first use.
     */
    static void buildReportDateMap()
    {
    	if(reportDateMap == null)
    	{
    		reportDateMapSingleton();
    	}
    }
    
    /**
     * Example: a sales order yields "enterdate"; a ticket or work order, having no entry, yields
     * "reportdate". The result is never null.
     */
    protected String getReportDateFieldName(MboRemote mbrRecpt) throws RemoteException {
    	
        buildReportDateMap();
        String strSuperType = PlusPSLAUtil.getSuperType(mbrRecpt);
        String strReportDateFieldName = (String)reportDateMap.get(strSuperType);
        if(strReportDateFieldName == null)
            strReportDateFieldName = "reportdate";
        
        return strReportDateFieldName;
    }

    //--------------------------------------------------------------------------------------------------
    private boolean filterByEffectiveDate(MboRemote mbrAgreement,
            MboRemote mbrReceipt) throws RemoteException, MXException {
        // Rejects only when the recipient has a value in its report-date attribute and that date
        // falls before a set startdate or after a set enddate. A recipient with no report date, or
        // an agreement with neither bound set, is accepted. Example: a report date one day after a
        // set enddate rejects the agreement.
        buildReportDateMap();
        String strReportDateFieldName = getReportDateFieldName(mbrReceipt);
        if (strReportDateFieldName != null && !mbrReceipt.isNull(strReportDateFieldName)
                && (!mbrAgreement
                        .isNull("startdate") // the report date occurs before the start date
                        && mbrReceipt.getDate(strReportDateFieldName).before(mbrAgreement.getDate("startdate"))
                || !mbrAgreement.isNull("enddate") // the report date occurs after the end date
                && mbrReceipt.getDate(strReportDateFieldName).after(mbrAgreement.getDate("enddate")))) 
        {
            return false;
        }

        return true;
    }

    //-------------------------------------------------------------------------------------------
    public List getFilteredSA(MboSetRemote alAgreements, MboRemote mboRec)
            throws RemoteException, MXException {
        // Passes an empty extra where clause, so the set's current where is not replaced.
        return getFilteredSA(alAgreements, mboRec, "");
    }

    //-------------------------------------------------------------------------------------------
	public List getFilteredSA( List alAgreements, MboRemote mboRec) throws RemoteException, MXException {

        // Checks the given objects as they are, without requerying or reordering them, so the
        // output keeps the input order; each element must be a MboRemote or the cast fails.
        ArrayList alOut = new ArrayList();
		Iterator itr = alAgreements.iterator();
		while( itr.hasNext() ) {
			MboRemote mbrTmp = (MboRemote)itr.next();
		    applySACriteria(alOut, mbrTmp, mboRec);
		}
		return alOut;
	}
	
    //-------------------------------------------------------------------------------------------
    public List getFilteredSA(MboSetRemote agreeSet, MboRemote mboRec, String strAddWhere)
            throws RemoteException, MXException {

        // Stays empty when the set's name matches none of the three agreement tables, and that
        // empty relationship is still applied below.
        String strRelationship = "";
        String strAppliesToTable = agreeSet.getName();
        
        // Builds a temporary set named after the recipient object, for example
        // "$WORKORDER_PRICESCHED_TEMP" for a recipient named WORKORDER. It is used only for its
        // getWhereClause(mboRec), which supplies the relationship clause that ties agreements to
        // this recipient.
        if (strAppliesToTable.equalsIgnoreCase("PLUSPPRICESCHED")){
            PlusPPriceSchedSetRemote psps = (PlusPPriceSchedSetRemote) mboRec.getMboSet(
                    "$" + mboRec.getName() + "_PRICESCHED_TEMP",
                    "PLUSPPRICESCHED",
                    "");
            strRelationship = psps.getWhereClause(mboRec);
        }
        else if (strAppliesToTable.equalsIgnoreCase("SLA")){
            PlusPSLASetRemote psps = (PlusPSLASetRemote) mboRec.getMboSet(
                    "$" + mboRec.getName() + "_SLA_TEMP",
                    "SLA",
                    "");
            strRelationship = psps.getWhereClause(mboRec);
        }
        else if (strAppliesToTable.equalsIgnoreCase("PLUSPRESPPLAN")){
            PlusPResponsePlanSetRemote psps = (PlusPResponsePlanSetRemote) mboRec.getMboSet(
                    "$" + mboRec.getName() + "_RP_TEMP",
                    "PLUSPRESPPLAN",
                    "");
            strRelationship = psps.getWhereClause(mboRec);
        }

        ArrayList alOut = new ArrayList();

        // A blank or whitespace-only strAddWhere leaves the set's where as it is. A null
        // strAddWhere fails here on trim.
        if (strAddWhere.trim().length() > 0) {
            agreeSet.setWhere(strAddWhere);
        }
        
        agreeSet.setRelationship(strRelationship);

        // Ranking order carries into the output list, so callers receive agreements in ranking
        // order. reset makes the new where, relationship and order take effect before count reads
        // the set.
        agreeSet.setOrderBy("ranking");
        agreeSet.reset();
        int iNumRecords = agreeSet.count();

        for (int i = 0; i < iNumRecords; i++) {
            MboRemote agreement = agreeSet.getMbo(i);
            applySACriteria(alOut, agreement, mboRec);
        }

        return alOut;
    }
    
    //-------------------------------------------------------------------------------------------
    public String getFilteredWhereClause(MboSetRemote agreeSet, MboRemote mboRec, String strAddWhere)
            throws RemoteException, MXException {
        
        // get sorted list of agreements
        StringBuffer sb = new StringBuffer("");
        // Example: surviving agreements with ids 12 and 40 give " pluspservagreeid in (12,40) ".
        // With no survivors the clause is "1=2", which matches no rows, so callers can apply the
        // result as a where clause in both cases.
        List alAgreement = getFilteredSA(agreeSet, mboRec, strAddWhere);
        if(!alAgreement.isEmpty()) {
            sb.append(" pluspservagreeid in (");
            Iterator itrSA = alAgreement.iterator();
            while(itrSA.hasNext()) {
                MboRemote mboSA = (MboRemote)itrSA.next();
                int iVal = mboSA.getInt("pluspservagreeid");
                sb.append(String.valueOf(iVal));
                if(itrSA.hasNext())
                    sb.append(",");            
            }
            sb.append(") ");            
        } else {
            sb = new StringBuffer("1=2");
        }
        
        return sb.toString();
    }
        
    //--------------------------------------------------------------------------------------------------
    protected boolean filterByCustomer(MboRemote agreement,
            MboRemote mboReceipt) throws RemoteException, MXException {
        // Always accepts here, so customer matching has no effect unless a subclass overrides this
        // method.
        return true;
    }

    
    //-----------------------------------------------------------------------------------------
    protected boolean filterByCalendar(MboRemote agreement, MboRemote mboRec) 
    	throws MXException, RemoteException {

    	// An agreement without both a calendar and a shift has no schedule to honour and is
    	// accepted.
    	if ( agreement.isNull("calendar") || agreement.isNull("shift") )
    		return true;

        String strCalendarOrgId = null;
        // SLA and response plan records keep the calendar's organization in calendarorgid; other
        // agreements use their own orgid.
        if ( agreement.isBasedOn("SLA") || agreement.isBasedOn("PLUSPRESPPLAN")){
            //use calendar orgid for SLA and response plan
            strCalendarOrgId = agreement.getString("calendarorgid");
        }
        else{
            //use orgid for other agreements
            strCalendarOrgId = agreement.getString("orgid");
        }        
        String strCalendarNum = agreement.getString("CALENDAR");
        String strShiftNum = agreement.getString("SHIFT");
        // The time checked against the shift is the recipient's report date, taken from the
        // attribute chosen by getReportDateFieldName.
        Date dt = mboRec.getDate(getReportDateFieldName(mboRec));

        return matchCalendar(agreement, strCalendarOrgId, strCalendarNum, strShiftNum, dt);
    }
    
    //-----------------------------------------------------------------------------------------
    public static boolean matchCalendar(MboRemote mboSource, String strCalendarOrgId, String strCalendarNum, String strShiftNum, Date dt)
        throws RemoteException, MXException {
        
        // Fetches work periods for the report day and the day before. A shift that starts the
        // previous day and runs past midnight can cover an early-morning report time. The
        // work-period orgid, calendar and shift must all equal the given values.
        Date dtReportDate = DateUtility.getDate(dt);
        Date dtPreviousDate = DateUtility.addDays(dtReportDate, -1);
        
        SqlFormat sqf = new SqlFormat("calnum = :1 and shiftnum = :2 and orgid = :3 and (workdate = :4 or workdate = :5)");
        sqf.setObject(1, "WORKPERIOD", "calnum", strCalendarNum );
        sqf.setObject(2, "WORKPERIOD", "shiftnum", strShiftNum);
        sqf.setObject(3, "WORKPERIOD", "orgid", strCalendarOrgId );
        sqf.setDate(4, dtReportDate);
        sqf.setDate(5, dtPreviousDate);

        MboSetRemote setWorkPeriod = mboSource.getMboSet("$workperiod", "WORKPERIOD", sqf.format());
        setWorkPeriod.setOrderBy("workdate");

        boolean blnSchedule = false;
        int iRecords = setWorkPeriod.count();
        for(int i=0; i < iRecords; i++){
            MboRemote mboWPeriod = setWorkPeriod.getMbo(i);
            Date dtWorkDate = mboWPeriod.getDate("workdate");
            Date dtStartTime = mboWPeriod.getDate("starttime");
            Date dtEndTime = mboWPeriod.getDate("endtime");
            
            // Same-day rows follow two cases. A normal shift (start not after end) needs start <=
            // time <= end. A shift whose start is after its end crosses midnight and needs only
            // time >= start. Example: a 22:00–06:00 shift on the report day matches a 23:30
            // report.
            if(dtWorkDate.getTime() == dtReportDate.getTime()){
                // NORMAL
                if(DateUtility.compareTime(dtStartTime, dtEndTime) <= 0){
                    if(DateUtility.compareTime(dt, dtStartTime) >= 0 && DateUtility.compareTime(dt, dtEndTime) <= 0){
                        return true;
                    }
                }
                else
                {
                    // CROSS MIDNIGHT
                    if( DateUtility.compareTime(dt, dtStartTime) >= 0) {
                        return true;
                    }
                }
            }
            else {
                // previous day's shift crossing midnight
                if(DateUtility.compareTime(dtStartTime, dtEndTime) >= 0){
                    if( DateUtility.compareTime(dt, dtEndTime) <= 0){
                        return true;
                    }
                }                
            }
            

        } // end of for

        // Reached only when no work period covered the report time, so the result is false. It is
        // also false when no work periods exist.
        return blnSchedule;
    }

    //--------------------------------------------------------------------------------------------------
    protected boolean filterByClassification(MboRemote agreement,
            MboRemote mboRecipient) throws MXException, RemoteException {
            
        // Any ticket/work order with a child class of the related
        // class structure is valid.
        if((agreement.isBasedOn("PLUSPRESPPLAN") || agreement.isBasedOn("SLA")) ){
            // SLA and response plan agreements are never restricted by classification.
            return true;
        }        
        
        String strClassificationId = mboRecipient.getString("classstructureid");

        String strNeededClassification = agreement.getString("classstructureid");
        
        // An agreement with a blank classification accepts every recipient.
        if (PlusPSLAUtil.isNull(strNeededClassification))
            return true; // classification not needed

        boolean blnResult = false;

        // use class structure id in the where clause
        if (strClassificationId.equals(strNeededClassification))
            blnResult = true;
        else {
            // see if any ancestors are of the needed Class
            MboSetRemote setClass = agreement.getMboSet("CLASSSTRUCTURE");
            MboRemote mboClass = setClass.getMbo(0);
            if (mboClass != null) {
                MboSetRemote setAncestor = mboClass.getMboSet("ANCESTORS");
                int iNumAncestor = setAncestor.count();
                for (int i = 0; i < iNumAncestor; i++) {
                    MboRemote mrbAncestor = setAncestor.getMbo(i);
                    if (strClassificationId
                            .equals(mrbAncestor.getString("classstructureid")))
                        return true; // stop trying to find match
                }
            }
        }

        return blnResult;
    }

    //--------------------------------------------------------------------------------------------------
    protected boolean filterByPriority(MboRemote agreement,
            MboRemote mboReceipt) throws MXException, RemoteException {

        // Priority is checked only when both the comparison type and the value are set on the
        // agreement.
        if (agreement.isNull("intpriorityeval")
                || agreement.isNull("intpriorityvalue"))
            return true;

        // Null when the recipient has no priority or is neither a ticket nor a work order. In that
        // case every comparison below yields false.
        Integer intReceiptPriorityValue = getPriority(mboReceipt);

        // get needed priority's internal value
        String strNeededPriorityEval = MXServer.getMXServer().getMaximoDD().getTranslator()
                .toInternalString("EVALTYPE", agreement.getString("intpriorityeval"), agreement);
        int iPriorityValue = agreement.getInt("intpriorityvalue");

        // default value
        boolean blnResult = false;
        if (strNeededPriorityEval == null)
            return blnResult;

        if (strNeededPriorityEval.equalsIgnoreCase("EQUALS")) {
            blnResult = (intReceiptPriorityValue == null) ? false
                    : intReceiptPriorityValue.intValue() == iPriorityValue;
        }
        else if (strNeededPriorityEval.equalsIgnoreCase("NOTEQUALS")) {
            blnResult = (intReceiptPriorityValue == null) ? false
                    : intReceiptPriorityValue.intValue() != iPriorityValue;
        }
        else if (strNeededPriorityEval.equalsIgnoreCase("GREATEROREQUAL")) {
            blnResult = (intReceiptPriorityValue == null) ? false
                    : intReceiptPriorityValue.intValue() >= iPriorityValue;
        }
        else if (strNeededPriorityEval.equalsIgnoreCase("LESSOREQUAL")) {
            blnResult = (intReceiptPriorityValue == null) ? false
                    : intReceiptPriorityValue.intValue() <= iPriorityValue;
        }
        else if (strNeededPriorityEval.equalsIgnoreCase("GREATER")) {
            blnResult = (intReceiptPriorityValue == null) ? false
                    : intReceiptPriorityValue.intValue() > iPriorityValue;
        }
        else if (strNeededPriorityEval.equalsIgnoreCase("LESS")) {
            blnResult = (intReceiptPriorityValue == null) ? false
                    : intReceiptPriorityValue.intValue() < iPriorityValue;
        }

        return blnResult;
    }

    //-----------------------------------------------------------------------------------------------
    protected boolean filterByServices(MboRemote agreement, MboRemote mboTicket)
            throws MXException, RemoteException {
        // default: true if there are no services specified for this SA
        boolean blnOut = true;

        MboSetRemote setAgreementServices = agreement
                .getMboSet("PLUSPAPPLSERV");
        // An agreement with no service rows applies regardless of the recipient's commodity.
        if (setAgreementServices.isEmpty())
            return blnOut;

        MboSetRemote setTicketCommodity = mboTicket.getMboSet("COMMODITIES");
        // The second set is the recipient's top-level commodity record for its commoditygroup,
        // bound through :commoditygroup. If both this set and COMMODITIES are empty, the recipient
        // is rejected.
        MboSetRemote setTicketCommodityObject = mboTicket.getMboSet("$COMMODITIES_OBJECT", "COMMODITIES", "commodity=:commoditygroup and parent is null" );

        if (setTicketCommodity.isEmpty() && setTicketCommodityObject.isEmpty())
            return false;

        // With a commodity on the recipient, a service row that names a commodity must match both
        // commodity and group, while a group-only row matches on group alone. Without a commodity,
        // only group-only rows can match. Example: a ticket in group G with no commodity matches a
        // row (group G, no commodity) but not a row (group G, commodity C). The first match ends
        // the loop.
        boolean blnHasCommodity = !mboTicket.isNull("commodity");

        String strCommodity = mboTicket.getString("commodity");

        String strCommodityGroup = mboTicket.getString("commoditygroup");

        // no match found yet
        blnOut = false;

        MboSetEnumeration setEnum = new MboSetEnumeration(setAgreementServices);
        while (setEnum.hasMoreElements()) {
            MboRemote mboSA = setEnum.nextMbo();
            if (blnHasCommodity) {

                // ticket have commodity
                if (!mboSA.isNull("commodity")) {
                    if (mboSA.getString("commodity").equals(strCommodity)
                            && mboSA.getString("commoditygroup").equals(
                                    strCommodityGroup)) {
                        blnOut = true;
                        break;
                    }
                }
                else {
                    if (mboSA.getString("commoditygroup").equals(
                            strCommodityGroup)) {
                        blnOut = true;
                        break;
                    }
                }
            }
            else {// ticket don't have commodity
                if (mboSA.isNull("commodity")) {
                    if (mboSA.getString("commoditygroup").equals(
                            strCommodityGroup)) {
                        blnOut = true;
                        break;
                    }
                }
            }
        }

        return blnOut;
    }

    //----------------------------------------------------------------------------------------------------
    protected boolean filterByLocations(MboRemote agreement,
            MboRemote mboRecipient) throws MXException, RemoteException {

        MboSetRemote setLocations = agreement.getMboSet("PLUSPAPPLLOC");

        // if no locations specified, return true
        if (setLocations.isEmpty()) {
            // An agreement with no location rows applies everywhere.
            return true;
        }

        // Transaction Associated with Ticket based on Asset SiteID
        String strTicketSite = "siteid";

        // Ticket-based recipients are matched by the site of their asset; other recipients use
        // their own siteid.
        if (mboRecipient.isBasedOn("TICKET"))
            strTicketSite = "assetsiteid";

        String strTicketSiteId = mboRecipient.getString(strTicketSite);
        String strTicketOrgId = mboRecipient.getString("orgid");
        String strTicketLocation = mboRecipient.getString("location");
        MboSetEnumeration setEnum = new MboSetEnumeration(setLocations);
        while (setEnum.hasMoreElements()) {
            MboRemote mbrSALocation = setEnum.nextMbo();

            String strSASiteId = mbrSALocation.getString("siteid");
            String strSALocation = mbrSALocation.getString("location");
            // Each location row is tried in turn, and the first match accepts. A row with a
            // location needs the same site and location. Failing that, when includechildren is
            // set, LOCANCESTOR rows are searched for one whose ancestor is this location and whose
            // location is the recipient's. That search also requires a matching system when the
            // row names one.
            if (!mbrSALocation.isNull("location")) {
                if (strTicketSiteId.equals(strSASiteId)
                        && strTicketLocation.equals(strSALocation))
                    return true; 
                
				// include children
				if (mbrSALocation.getBoolean("includechildren")) {
					// Single quotes in the recipient's site and location are doubled so they can
					// be embedded as SQL string literals.
					String strWhere = "ancestor = :location and siteid = :siteid " +
						"and siteid='"+strTicketSiteId.replace("'", "''")+"'";
					if (!mbrSALocation.isNull("location")) {
						if (!mbrSALocation.isNull("systemid")) {
						  strWhere += " and systemid = :systemid";
						}
						MboSetRemote setAncestors = mbrSALocation.getMboSet("$$$LOCANCESTOR","LOCANCESTOR", strWhere);
						// Narrows the ancestor set to the recipient's location; reset requeries so
						// isEmpty reflects the new where.
						setAncestors.setWhere("location = '"+strTicketLocation.replace("'", "''")+"'");
						setAncestors.reset();
						if (!setAncestors.isEmpty()) {
							return true;
						}
					}
				}
            }
            else if (!mbrSALocation.isNull("siteid")) {
                if (mbrSALocation.getString("siteid").equals(strTicketSiteId) 
                        && !(mboRecipient.isNull("assetnum") && mboRecipient.isNull("location")))
                    return true;
            }
            else if (!mbrSALocation.isNull("orgid")) {
                if (mbrSALocation.getString("orgid").equals(strTicketOrgId) 
                        && !(mboRecipient.isNull("assetnum") && mboRecipient.isNull("location")))
                    return true;
            }
        } // end while loop

        // default
        return false;
    }

    //--------------------------------------------------------------------------------------------------
    protected boolean filterByAssets(MboRemote agreement, MboRemote pReceipt)
            throws MXException, RemoteException {
        // An agreement with no asset rows applies to any recipient; an agreement with asset rows
        // rejects a recipient that has no related asset.
        MboSetRemote agreeAssetSet = agreement.getMboSet("PLUSPAPPLASSET");
        MboSetRemote assetSet = pReceipt.getMboSet("ASSET");


        //if no assets specified 
        if (agreeAssetSet.isEmpty())
            return true;
        
        //if no assets of the ticket
        if (assetSet.isEmpty())
            return false;
        
        //come here, there are assets of ticket and SA assets
       	boolean isValidAsset = false;  
        
        MboRemote assetMbo = null;
        MboSetEnumeration assetEnum = new MboSetEnumeration(assetSet);
        
        // Every recipient asset is compared with every agreement asset row. An assettype match
        // returns true at once. Rows without an assetnum are skipped. Otherwise the row's related
        // APPLIESASSET record goes to evalAsset, and its results are ORed so that any single match
        // accepts.
        while ((assetMbo = assetEnum.nextMbo()) != null) {	//assets of the ticket
            
    		String strAssetType = assetMbo.getString("assettype");
    		MboRemote agreeAssetMbo = null;
    		MboSetEnumeration agreeAssetEnum = new MboSetEnumeration(agreeAssetSet);
    		
    		while ((agreeAssetMbo = agreeAssetEnum.nextMbo()) != null) { 	//SA assets 
	    		if (!agreeAssetMbo.isNull("assettype")
	    				&& agreeAssetMbo.getString("assettype").equals(strAssetType)) {//match the asset types of the SA and ticket
	    			return true;
	    		}
	    		if (agreeAssetMbo.isNull("assetnum"))
	    			continue;
	    		
    	        boolean lincludesub = agreeAssetMbo.getBoolean("includechildren");
    	        MboSetRemote appliesassetSet = agreeAssetMbo.getMboSet("APPLIESASSET");
    	        MboRemote mboTmp = appliesassetSet.getMbo(0);
    	        
    	        isValidAsset = isValidAsset || evalAsset(assetMbo, mboTmp, lincludesub);
			}
        }
        return isValidAsset;
    	
    }

    /**
     * Compares assetnums, and when flag is set searches the whole ASSETCHILDREN subtree under
     * agreeAsset recursively, passing flag down. Example: agreement asset A with child B, and B
     * with child C; ticket asset C matches when flag is true and fails when it is false. Recursion
     * depth follows the asset hierarchy.
     */
    private boolean evalAsset(MboRemote ticketAsset, MboRemote agreeAsset, boolean flag) throws MXException, RemoteException {
    	
		if (ticketAsset.getString("assetnum").equals(agreeAsset.getString("assetnum"))) {
			return true;
		}
		else if (flag) {
			
            MboSetRemote agreeAssetSet = agreeAsset.getMboSet("ASSETCHILDREN");
            boolean valid = false;
            int count = agreeAssetSet.count();
            
            for (int i = 0; i < count; i++) {
                MboRemote agreeAssetMbo = agreeAssetSet.getMbo(i);
                valid = valid || evalAsset(ticketAsset, agreeAssetMbo, flag);
            }
            return valid;
		}
        return false;
    }
    
    
    /**
     * Starts with the first condition row; an agreement with no condition rows is accepted.
     */
    protected boolean filterByConditions(MboRemote mboSchedule, MboRemote mboReceipt)
        throws MXException, RemoteException{        
        return filterByConditions(mboSchedule, mboReceipt, 0);
    }
    
    //-----------------------------------------------------------------------------------------------------------------
    //  Evaluates conditions from the given index on, with grouping of conditions and AND/OR support
    //-----------------------------------------------------------------------------------------------------------------
    protected boolean filterByConditions(MboRemote mboSchedule, MboRemote mboReceipt, int index)      
         throws MXException, RemoteException
    {
        // Rows are combined in set order. The row at index seeds the result. A later row without
        // groupandor joins it through the previous row's ingroupandor, by OR or AND, and any other
        // value leaves the result unchanged. A row with groupandor starts a group: the rest of the
        // rows are evaluated recursively from that row and joined by it, and the method returns.
        // Example: c0 (ingroupandor AND), c1, then c2 (groupandor OR) gives (c0 && c1) |
        // rest-from-c2.
        MboSetRemote condSet = mboSchedule.getMboSet( "PLUSPAPPLCOND");
        boolean result = true;
        int count = condSet.count();
        
        for ( int i = index; i < count; i++ ) {
            MboRemote condition = condSet.getMbo(i);
            if( i== index){
                // for base index
                result = evalStatement(condition, mboReceipt);
            }
            else{
                String inGrpAndOr = condition.getString("groupandor");
                String prevCondInGrpAndOr = condSet.getMbo(i-1).getString("ingroupandor");
                
                if( inGrpAndOr.equals("")){
                    //not a group
                    if( prevCondInGrpAndOr.equals("OR")){
                        result = result || evalStatement( condition, mboReceipt);
                    }
                    else if( prevCondInGrpAndOr.equals("AND")){
                        result = result && evalStatement(condition, mboReceipt);
                    }
                }
                else{
                    //this condition is a beginning of a group
                    if( inGrpAndOr.equals("OR")){
                        String strInGroup = "";
                        // The non-short-circuit | and & always run the recursive call, even when
                        // result already decides the outcome.
                        return result | filterByConditions(mboSchedule, mboReceipt, i);
                    }
                    else if( inGrpAndOr.equals("AND")){
                        String strInGroup = "";
                        return result & filterByConditions(mboSchedule, mboReceipt, i);
                    }
                }
            }
            
        }
        
        return result;
    }
    
    
    /**
     * The agreement's condition is a where-clause fragment. The recipient's object type is queried
     * with that fragment plus its own unique id, and the agreement is accepted only if that query
     * returns the recipient. An agreement without a condition is accepted.
     */
    protected boolean filterByOpenCondition(MboRemote agreement, MboRemote receiptMbo ) throws MXException, RemoteException
    {        
        boolean retVal = true;
        
        //do not have a condition
        if(agreement.isNull( "condition"))
            return retVal;
        
        String condition = agreement.getString("condition");
        MboSetRemote searchSet = MXServer.getMXServer().getMboSet( receiptMbo.getName(), receiptMbo.getUserInfo());
        try {
        String whereClause = condition + " and " + receiptMbo.getUniqueIDName() + "=:1";
        
        SqlFormat sqlf = new SqlFormat( whereClause);
        sqlf.setLong( 1, receiptMbo.getUniqueIDValue());
        
        searchSet.setWhere( sqlf.format());
        searchSet.reset();
        
        retVal = !searchSet.isEmpty();
        } finally {
        // The query set is closed in finally, so it is released even when the condition fails to
        // parse or run.
        searchSet.close();
        }
        
        return retVal;
    }
    
    //-----------------------------------------------------------------------------------------------------------------
    protected boolean areValuesEqual(MboValueData[] origClsObjValue, MboValueData[] clsObjValue) 
         throws MXException, RemoteException
    {
        // Compares the data strings pairwise by index over the first array's length, and returns
        // false at the first difference. Two empty arrays compare equal. The second array must be
        // at least as long as the first.
        boolean blnResult = true;
        
        for (int k = 0; k < origClsObjValue.length; k++) {
            String strOldValue = origClsObjValue[k].getData();
            String strNewValue = clsObjValue[k].getData();
            
            if (!strOldValue.equals(strNewValue)){
                blnResult = false;
                break;
            }
        }
        return blnResult;
    }    

    //-----------------------------------------------------------------
    protected boolean filterBySite(MboRemote agreement, MboRemote mboRecipient)
        throws MXException, RemoteException
    {
        // Applies only to SLA agreements with ticketSiteId set on a TICKET-based recipient; sites
        // are compared ignoring case, and every other pairing is accepted.
        if (mboRecipient.isBasedOn("TICKET") && agreement.isBasedOn("SLA") && !agreement.isNull("ticketSiteId")) {
            String strTicketSiteId = agreement.getString("ticketSiteId");
            if (!mboRecipient.getString("siteId").equalsIgnoreCase(strTicketSiteId)) {
                return false;
            }
        }
        return true;
    }

    //-----------------------------------------------------------------
    protected boolean filterByOrganization(MboRemote agreement, MboRemote mboRecipient)
        throws MXException, RemoteException
    {
        // Applies only to SLA agreements with ticketOrgId set when the recipient is based on SR,
        // INCIDENT or PROBLEM; organizations are compared ignoring case.
        if ((mboRecipient.isBasedOn("SR") || mboRecipient.isBasedOn("INCIDENT") || mboRecipient.isBasedOn("PROBLEM"))
                && agreement.isBasedOn("SLA") && !agreement.isNull("ticketOrgId")) {
            String strTicketOrgId = agreement.getString("ticketOrgId");
            if (!mboRecipient.getString("orgId").equalsIgnoreCase(strTicketOrgId)) {
                return false;
            }
        }
        return true;
    }

    //-----------------------------------------------------------------
    private boolean evalStatement(MboRemote schCondObj, MboRemote sourceObject) 
        throws MXException, RemoteException
    {
        // The field definition comes from the condition's first PLUSPAPPLFLD record, which must
        // exist.
        String strValue = schCondObj.getString("value");
        String strEvaluation = schCondObj.getString("evaluation");
        MboRemote mboField = schCondObj.getMboSet("PLUSPAPPLFLD").getMbo(0);
        String strCtxObject = mboField.getString("targetcolumn_1");
        
        // Process relation ship within the object structure if any
        MboRemote mboNestedObject = sourceObject;
        // Follows up to three relationships from the recipient. After k hops the compared
        // attribute is targetcolumn_(k+1). Example: with only relationship_1 set, targetcolumn_2
        // is read on the first record of that relationship. If a hop finds no record, the
        // condition is false.
        for (int k = 1; k <= 3 && mboNestedObject != null && !mboField.isNull("relationship_" + k); k++){
            strCtxObject = mboField.getString("targetcolumn_" + (k + 1));
            String strRelationship = mboField.getString("relationship_" + k);
            mboNestedObject = mboNestedObject.getMboSet(strRelationship).getMbo(0);
        }
        
        if (mboNestedObject == null) return false;
        String strContextObjValue = mboNestedObject.getString(strCtxObject);
        boolean blnFound = false;
        
        // Values are compared as strings. EQUALS and NOTEQUALS ignore case. The ordering tests are
        // lexicographic, so "10" sorts before "9". LIKE and NOTLIKE are case-sensitive substring
        // tests, not SQL patterns. ISNULL treats an empty string as null. Any other evaluation
        // yields false.
        if (strEvaluation.equals("EQUALS"))
        {
            blnFound = strContextObjValue.equalsIgnoreCase(strValue);
        }
        else if (strEvaluation.equals("NOTEQUALS"))
        {
            blnFound = !strContextObjValue.equalsIgnoreCase(strValue);
        }
        else if (strEvaluation.equalsIgnoreCase("GREATEROREQUAL")){
            blnFound = strContextObjValue.compareTo(strValue) >= 0;
        }
        else if (strEvaluation.equalsIgnoreCase("LESSOREQUAL")){
            blnFound = strContextObjValue.compareTo(strValue) <= 0;
        }
        else if (strEvaluation.equalsIgnoreCase("GREATER")){
            blnFound = strContextObjValue.compareTo(strValue) > 0;
        }
        else if (strEvaluation.equalsIgnoreCase("LESS")){
            blnFound = strContextObjValue.compareTo(strValue) < 0;
        }
        else if (strEvaluation.equalsIgnoreCase("LIKE")){
            blnFound = strContextObjValue.indexOf(strValue) != -1;
        }
        else if (strEvaluation.equalsIgnoreCase("NOTLIKE")){
            blnFound = strContextObjValue.indexOf(strValue) == -1;
        }
        else if (strEvaluation.equalsIgnoreCase("ISNULL")){
            blnFound = strContextObjValue.length() == 0;
        }
        else if (strEvaluation.equalsIgnoreCase("ISNOTNULL")){
            blnFound = strContextObjValue.length() > 0;
        }

        return blnFound;        
    }    

    //--------------------------------------------------------------------------------------------------
    protected boolean isTicketOrWOorSO(MboRemote mbo) throws RemoteException {
        // Work orders, tickets and sales orders are the recipient types that get the calendar,
        // location, asset and CI filters in applySACriteria.
        String strSuperType = PlusPSLAUtil.getSuperType(mbo);
        if( strSuperType.equals("TICKET") ||
        	strSuperType.equals("WORKORDER") ||
        	strSuperType.equals("PLUSPSALESORDER") ) {
            return true;
        }
        return false;
    }

    //--------------------------------------------------------------------------------------------------
    protected boolean isSalesOrder(MboRemote mbo) throws RemoteException {
        String strSuperType = PlusPSLAUtil.getSuperType(mbo);
        if( strSuperType.equals("PLUSPSALESORDER") ) {
            return true;
        }
        return false;
    }

    //--------------------------------------------------------------------------------------------------
    public Integer getPriority(MboRemote mbo) throws MXException, RemoteException {
        // Tickets supply internalpriority and work orders supply wopriority; a blank priority, or
        // any other super type, gives null.
        if (PlusPSLAUtil.getSuperType(mbo).equals("TICKET")){
            if (mbo.isNull("internalpriority"))
                return null;
            else
                return new Integer(mbo.getInt("internalpriority"));
        }
        else if (PlusPSLAUtil.getSuperType(mbo).equals("WORKORDER")){
            if (mbo.isNull("wopriority"))
                return null;
            else 
                return new Integer(mbo.getInt("wopriority"));
        }
        else{
            // sales order, etc.
            return null;
        }
    }

    
    /**
     * An agreement with no CI rows applies to any recipient. A recipient whose object has no CI
     * relationship is rejected, while any other system error is rethrown. Otherwise the recipient
     * is accepted when any cinum on it equals any cinum on the agreement, checked by nested loops
     * over both sets.
     */
    protected boolean filterByCIs(MboRemote mboSchedule, MboRemote pReceipt) throws MXException, RemoteException {
        
        MboSetRemote setScheduleCINums = mboSchedule.getMboSet("PLUSPAPPLCI");
        
        //if no CIs specified,  return true
        if (setScheduleCINums.isEmpty()) {
            return true;
        }
        
        //getMboSet will throw an exception MXSystemException if the table does NOT have a relationship
        MboSetRemote setTicketCINums = null;
        try {
            setTicketCINums = pReceipt.getMboSet("CI");
        } catch (MXSystemException ex) {
            if ("system".equalsIgnoreCase(ex.getErrorGroup()) && "norelationship".equalsIgnoreCase(ex.getErrorKey())) {
                //invalid relationship - the table doesn't have a relationship with the CI table
                return false;
            }
            throw ex;
        }
        
        if (setTicketCINums.isEmpty())
            return false;                //if no CIs in the ticket, return false;
        
        MboSetEnumeration setEnum = new MboSetEnumeration(setTicketCINums);
        
        while (setEnum.hasMoreElements()) {
            String strCINumOnTicket = setEnum.nextMbo().getString("cinum");
            MboSetEnumeration setEnumTicket = new MboSetEnumeration(setScheduleCINums);
            
            while (setEnumTicket.hasMoreElements()) {
                String strCINumOKOnTicket = setEnumTicket.nextMbo().getString("cinum");
                
                if (strCINumOnTicket.equals(strCINumOKOnTicket)) {
                    //match, a CINUM required on PLUSPCI is listed on the ticket specified objects
                    return true;
                }
            }
        }
        
        //If CI numbers on SA not matching CI numbers on the ticket, return false
        return false;
    }

}
