/*
 * Keeps a customer-agreement bill batch: it gathers billable work orders, tickets and sales orders
 * into bill lines and keeps the batch tax, pretax and grand totals. createBillLines builds one
 * query for each record type (getWOSet, getTicketSet, getSOSet). Each query combines the
 * configured billable statuses, a status-history bound of one day past the bill end date, and
 * getCreateBillLinesCommonWhere, which drops records already tied to an open or billed batch. Each
 * record found is matched to an existing line or gets a new one, and is then linked back to the
 * batch and line number. Totals are fully rebuilt there; the two updateBillBatchTotals methods
 * adjust them later, one per status change and one per flagged line. init and setFlagsForStatus
 * set which fields can be edited, based on status.
 */
package psdi.plusp.app.pluspbill;

import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Date;

import psdi.app.common.DateUtility;
import psdi.app.ticket.TicketRemote;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetEnumeration;
import psdi.mbo.MboSetRemote;
import psdi.mbo.SqlFormat;
import psdi.mbo.StatefulMbo;
import psdi.mbo.StatusHandler;
import psdi.mbo.Translate;
import psdi.plusp.app.labor.PlusPLabTrans;
import psdi.plusp.app.pluspbill.virtual.PlusPBatchStatusHandler;
import psdi.plusp.app.pluspcustagree.PlusPAgreementFinder;
import psdi.server.MXServer;
import psdi.util.BidiUtils;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXFormat;

public class PlusPBillBatch extends StatefulMbo implements PlusPBillBatchRemote {
	
	 /**
	  * Fallback internal statuses, used when the matching maxvar gives nothing;
	  * getBillableStatusWhereClause also always accepts them.
	  */
	 private static final String defaultWOStatus =  "CLOSE";
	 private static final String defaultSRStatus =  "CLOSED";
	 private static final String defaultIncidentStatus =  "CLOSED";
	 private static final String defaultProblemStatus =  "CLOSED";
	 private static final String defaultSOStatus =  "CLOSE";

	/**
	 * Highest line number handed out. createBillLines resets it to the current line count and
	 * pre-increments it for each new line, so with 3 lines already present the next new line gets
	 * number 4.
	 */
	private int lineCount = 0;
	/**
	 * Filled in init for existing batches and at the end of createBillLines; for a new batch it
	 * stays null until createBillLines has run.
	 */
	private Date billEndDate;
	
	public PlusPBillBatch(MboSet ms) throws MXException, RemoteException 
	{
		super(ms);
	}
	
	public Date getBillEndDate()
	{
		// Returns a copy, so callers cannot change the cached date; billEndDate must already be
		// set.
		return new Date(billEndDate.getTime());
	}	
	/**
	 * Gives the exclusive upper bound bound to :1 in the status-history subqueries, which use "<
	 * :1".
	 */
	private Date getBillEndDatePlusOneDay() throws  RemoteException, MXException
	{
		Calendar cal = Calendar.getInstance();
		cal.setTime(DateUtility.getDate(this.getDate("billenddate")));	
		cal.add(Calendar.DATE, 1); //increment one day so that the whole end date is included
		return cal.getTime();
	}
	
	@Override
	public void init() throws MXException
	{			
		try {
			// A RemoteException here is only printed, so init still sets the other flags and calls
			// super.init.
			setFlagsForStatus();
		} catch (RemoteException e1) {
			e1.printStackTrace();
		}
		// billenddate always gets this flag; customer and agreement get the same flag only while
		// the batch is new and get flag 7 once it exists.
		setFieldFlag("billenddate", 128L, true);
		
		if (this.toBeAdded()) 
		{
			setFieldFlag("customer", 128L, true);
			setFieldFlag("agreement", 128L, true);
		}
		else
		{
			setFieldFlag("customer", 7L, true);
			setFieldFlag("agreement", 7L, true);
			try {
				// Caches the stored end date so getBillEndDate works on a loaded batch without
				// calling createBillLines.
				billEndDate = getDate("billenddate");
			} catch (RemoteException e) {
				e.printStackTrace();
			}					
		}
		super.init();
	}
		
	 
	 @Override
	 public void add() throws MXException, RemoteException 
	  {
		try {
			// The record must be created before the defaults below are set; failures are printed
			// and rethrown unchanged.
			super.add();					
		} catch (RemoteException e) {
			e.printStackTrace();
			throw e;
		} catch (MXException e) {
			e.printStackTrace();
			throw e;
		}			  				  

		// Stores the external synonym of INPROGRESS, a status that createBillLines accepts, so a
		// new batch can take lines at once.
		setValue("status", getTranslator().toExternalDefaultValue(getStatusListName(), "INPROGRESS", this), 11L);
		 
		setValue("statusdate", MXServer.getMXServer().getDate(), 11L);
			
		setValue("changedby", this.getUserName(), 11L);
		setValue("changeddate", MXServer.getMXServer().getDate(), 11L);
			
		// Starts pretaxtotal at zero; createBillLines leaves it like this if no lines are ever
		// produced.
		setValue("pretaxtotal", 0.0, 11L);
	  }  
	  
	
	 @Override
	 public void modify() throws MXException, RemoteException 
	 {					 
		 super.modify();			
		
		 // Stamps the user and time on every modification, after the superclass has run.
		 setValue("changedby", this.getUserName(), 11L);
		 setValue("changeddate", MXServer.getMXServer().getDate(), 11L);			 
	 }
	
	public void setFlagsForStatus() throws RemoteException, MXException

    {    
		// Internal status decides the flags: PREBILL and REVIEWED lock only three header fields,
		// CANCEL and BILLED apply flag 7 to the whole record, and any other status changes
		// nothing.
		String status = getInternalStatus();
		
		if ("PREBILL".equals(status)||"REVIEWED".equals(status))
		{
			setFieldFlag(new String[] 
		                          { "description","reqreviewdate", "billbatchnum" }, 7L, true);
		}
		else if ("CANCEL".equals(status)||"BILLED".equals(status))
		{
			setFlag(7L, true);
		}
    }

	
	/**
	 * Returns true only when at least one line was newly added or re-added; lines that are only
	 * refreshed leave it false.
	 */
	public boolean createBillLines() throws MXException, RemoteException
	{
		/**
		 * Main method: creates bill lines for the billable work orders, tickets
		 * and sales orders of the bill batch.
		 */
		boolean added=false;
		String statusVal =  getString("status");

		String[] Params =
                new String[]
                {
			  statusVal
                };
		// The stored status is an external synonym, so it is turned into its internal value before
		// the three allowed values are checked.
		String statusi = getTranslator().toInternalString(this.getStatusListName(), statusVal, this);
		
		if (!"INPROGRESS".equals(statusi) && !"PREBILL".equals(statusi) && !"REVIEWED".equals(statusi))
		{
			if (BidiUtils.isBidiEnabled())
            {
                // The external status value used as the message parameter is wrapped for
                // bidirectional display when that is on.
                Params[0] = BidiUtils.buildAndPush("", "", Params[0], getUserInfo().getLangCode());
            }
			throw new MXApplicationException("pluspservprov", "cannotAddBillLines", Params);
		}
		
		// The same line set is scanned by GetBillBatchLineIfExists and extended by addAtEnd, so
		// lines added earlier in this call are found by later matches.
		MboSetRemote bblines = getMboSet("PLUSPBILLBATCH_BILLLINE");
				
		lineCount = bblines.count();
		
		{
		
			MboRemote itWo;
			
			
			{ //for all wo's attached to the current bill batch			
				MboSetRemote wos = getWOSet();			
			
				for (itWo = wos.moveFirst(); itWo != null; itWo = wos.moveNext()) 										
				{
						// A non-removed line for the same work order is preferred; if only removed
						// lines exist, the last one is returned. When nothing matches, the index
						// is -1 and a null result here means no line.
						PlusPBillLineRemote bblineWo = (PlusPBillLineRemote)bblines.getMbo(GetBillBatchLineIfExists(bblines, itWo));
					
						if (bblineWo==null) 
						{	//add line from wo if it doesn't exists
							bblineWo = ((PlusPBillLineRemote)bblines.addAtEnd());				
							bblineWo.setValue("linenum", ++lineCount, 11L);
							added=true;
						}
						
						// A matched REMOVED line is left as it is, so its history stays; a new
						// line with the next number is added instead and started at WAPPR with a
						// memo.
						if (bblineWo.getInternalStatus().equalsIgnoreCase("REMOVED"))
						{
							//add the wo number of the removed line to a new added line, if it got removed and is re-added
							bblineWo = ((PlusPBillLineRemote)bblines.addAtEnd());				
							bblineWo.setValue("linenum", ++lineCount, 11L);
							bblineWo.setValueNull("status");
							bblineWo.changeStatus("WAPPR",MXServer.getMXServer().getDate(),"Work Order re-added to Bill Batch.",11L);							
							added=true;
						}
					
						// These persistent fields are overwritten on every run, so existing lines
						// pick up the current work order values.
						bblineWo.setValue("refwo", itWo.getString("wonum"), 11L);
						bblineWo.setValue("siteid", itWo.getString("siteid"), 11L);
						bblineWo.setValue("woclass", itWo.getString("woclass"), 11L);
						bblineWo.setValue("quotetype",itWo.getString("pluspquotetype"), 11L);
						bblineWo.setValue("quotedprice",itWo.getString("pluspquotedprice"), 11L);
						
						//update non-persistent fields
						bblineWo.setValue("order", itWo.getString("wonum"), 2L);
						bblineWo.setValue("class", itWo.getString("woclass"), 2L);
						bblineWo.setValue("description", itWo.getString("description"), 2L);
						bblineWo.setValue("description_longdescription", itWo.getString("description_longdescription"), 2L);
						
						bblineWo.setValue("CustChargeAcct",itWo.getString("PlusPCustChAcct"), 11L);
						bblineWo.setValue("CustCostCenter",itWo.getString("PlusPCostCenter"), 11L);
						bblineWo.setValue("PriceSched",itWo.getString("PlusPPriceSched"), 11L);
						bblineWo.setValue("RevNum",itWo.getString("PlusPRevNum"), 11L);
						
						// Recomputes this line's totaltranstax and billedprice before the batch
						// totals loop below reads them.
						bblineWo.calculateTotals();
	
						
						// The record that owns the work order lines is looked up through refwo;
						// its old line link is read before it is overwritten below.
						MboRemote wols =  PlusPAgreementFinder.getWOLineOwner((Mbo)bblineWo, "refwo");
				
						//bill line the line owner was previously linked to
						MboRemote bbllPreCahched = null;
						if (!wols.isNull("pluspbblinenum"))
						{	
							// Takes the first line of the owner's PLUSPBILLLINE relationship,
							// which is the line the owner pointed at before this run.
							bbllPreCahched = wols.getMboSet("PLUSPBILLLINE").getMbo(0);
						}
						
						//link the line owner of the bill line to this batch and line
						wols.setValue("pluspbillbatch", this.getString("billbatchnum"), 11L);
						wols.setValue("pluspbblinenum", bblineWo.getInt("linenum"), 11L);
						
						if (bbllPreCahched!=null) 
						{
							bblineWo.setValueNull("status");
							// Copies the status of the previously linked line onto this line after
							// clearing status, as the re-add branch does.
							bblineWo.changeStatus(bbllPreCahched.getString("status"), MXServer.getMXServer().getDate(), null, 11L);
						}						
				}	
			}
		
			{ //for all tickets added to the current bill batch			
				MboSetRemote tks = getTicketSet( );			
				
				for (itWo = tks.moveFirst(); itWo != null; itWo = (TicketRemote)tks.moveNext()) 										
				{				
					PlusPBillLineRemote bblineTk = (PlusPBillLineRemote)bblines.getMbo(GetBillBatchLineIfExists(bblines, itWo));
				
					if (bblineTk==null)	 //add line if it doesn't exists
					{
							bblineTk = ((PlusPBillLineRemote)bblines.addAtEnd());														 
							bblineTk.setValue("linenum", ++lineCount, 11L);						
							added=true;
					}

					if (bblineTk.getInternalStatus().equalsIgnoreCase("REMOVED"))
					{
						//add the ticketid - class of the removed line to a new added line, if it got removed and is re-added
						bblineTk = ((PlusPBillLineRemote)bblines.addAtEnd());				
						bblineTk.setValue("linenum", ++lineCount, 11L);
						bblineTk.setValueNull("status");
						bblineTk.changeStatus("WAPPR",MXServer.getMXServer().getDate(),"Ticket re-added to Bill Batch.",11L);							
						added=true;
					}
											
					bblineTk.setValue("ticketid", itWo.getString("ticketid"), 11L);
					bblineTk.setValue("ticketclass", itWo.getString("class"), 11L);
					// For tickets the line's site comes from assetsiteid, not siteid.
					bblineTk.setValue("siteid", itWo.getString("assetsiteid"), 11L);
						
					//update non-persistent fields
					bblineTk.setValue("order", itWo.getString("ticketid"), 2L);
					bblineTk.setValue("class", itWo.getString("class"), 2L);
					bblineTk.setValue("description", itWo.getString("description"), 2L);
					bblineTk.setValue("description_longdescription", itWo.getString("description_longdescription"), 2L);
					
					bblineTk.setValue("CustChargeAcct",itWo.getString("PlusPCustChAcct"), 11L);
					bblineTk.setValue("CustCostCenter",itWo.getString("PlusPCostCenter"), 11L);
					bblineTk.setValue("PriceSched",itWo.getString("PlusPPriceSched"), 11L);
					bblineTk.setValue("RevNum",itWo.getString("PlusPRevNum"), 11L);
					
					bblineTk.calculateTotals();

					// The ticket itself is linked unless the line's labor or GBT transactions name
					// a different line owner.
					MboRemote wo = itWo;
					
					//use the line owner found through the bill line transactions, if any
					{
						MboRemote wols = retrieveTicketFromCache(bblineTk);
						if (wols!=null) 
							wo = wols;						
					}
					
					MboRemote bbllPreCahched = null;
					if (!wo.isNull("pluspbblinenum"))
					{	
						bbllPreCahched = wo.getMboSet("PLUSPBILLLINE").getMbo(0);
					}		
					
					//link the ticket to this batch and line
					wo.setValue("pluspbillbatch", this.getString("billbatchnum"), 11L);
					wo.setValue("pluspbblinenum", bblineTk.getInt("linenum"), 11L);
					
					if (bbllPreCahched!=null) 
					{
						bblineTk.setValueNull("status");
						bblineTk.changeStatus(bbllPreCahched.getString("status"), MXServer.getMXServer().getDate(), null, 11L);
					}						 											
				}				
			}
	
			
			{ //for all sales orders added to the current bill batch			
				// Sales orders use the unprefixed link columns billbatch and bblinenum, as the
				// PLUSP prefix rule in getCreateBillLinesCommonWhere expects.
				MboSetRemote so = getSOSet( );			
				
				for (itWo = so.moveFirst(); itWo != null; itWo = so.moveNext()) 										
				{
					PlusPBillLineRemote bblineSO = (PlusPBillLineRemote)bblines.getMbo(GetBillBatchLineIfExists(bblines, itWo));
				
					if (bblineSO==null)
					{		//add line if it doesn't exists	
						bblineSO = ((PlusPBillLineRemote)bblines.addAtEnd());														 
						bblineSO.setValue("linenum", ++lineCount, 11L);						
						added=true;
					}
										
					if (bblineSO.getInternalStatus().equalsIgnoreCase("REMOVED"))
					{
						//add the sales order number of the removed line to a new added line, if it got removed and is re-added
						bblineSO = ((PlusPBillLineRemote)bblines.addAtEnd());				
						bblineSO.setValue("linenum", ++lineCount, 11L);
						bblineSO.setValueNull("status");
						bblineSO.changeStatus("WAPPR",MXServer.getMXServer().getDate(),"Sales Order re-added to Bill Batch.",11L);							
						added=true;
					}					
					bblineSO.setValue("salesordernum", itWo.getString("salesordernum"), 11L);
					bblineSO.setValue("siteid", itWo.getString("siteid"), 11L);
												
					//update non-persistent fields
					bblineSO.setValue("order", itWo.getString("salesordernum"), 2L);
					// Sales orders have no class column, so a fixed label is shown.
					bblineSO.setValue("class", "Sales Order", 2L);
					bblineSO.setValue("description", itWo.getString("description"), 2L);
					bblineSO.setValue("description_longdescription", itWo.getString("description_longdescription"), 2L);
					
					bblineSO.setValue("CustChargeAcct",itWo.getString("PlusPCustChAcct"), 11L);
					bblineSO.setValue("CustCostCenter",itWo.getString("PlusPCostCenter"), 11L);
					// Price schedule and revision come from unprefixed sales order columns, unlike
					// work orders and tickets.
					bblineSO.setValue("PriceSched",itWo.getString("PriceSched"), 11L);
					bblineSO.setValue("RevNum",itWo.getString("RevNum"), 11L);
					
					bblineSO.calculateTotals();

					MboRemote wo = itWo;					
					
					//use the line owner found through the bill line transactions, if any
					{
						MboRemote wols = retrieveSOFromCache(bblineSO);
						if (wols!=null) 
							wo = wols;						
					}
					
					MboRemote bbllPreCahched = null;
					if (!wo.isNull("bblinenum"))						
					{							
						bbllPreCahched = wo.getMboSet("PLUSPBILLLINE").getMbo(0);
					}
					
					//link the sales order to this batch and line
					wo.setValue("billbatch", this.getString("billbatchnum"), 11L);
					wo.setValue("bblinenum", bblineSO.getInt("linenum"), 11L);

					if (bbllPreCahched!=null) 
					{
						bblineSO.setValueNull("status");
						bblineSO.changeStatus(bbllPreCahched.getString("status"), MXServer.getMXServer().getDate(), null, 11L);
					}						 				  
				}			
			}
		}
	
		// Refreshes the cached end date so getBillEndDate matches the date this run used.
		billEndDate = getDate("billenddate");
		
		// Totals are rebuilt from every line, counting only WAPPR, RESOLVED and APPROVED. Example:
		// two included lines with billed prices 100 and 50 and taxes 10 and 5, plus a HOLD line of
		// 40 and 4, give pretaxtotal 150, totaltax 15 and batchtotal 165. With no lines the totals
		// are left unchanged.
		if (!bblines.isEmpty())
		{
			//recalculate batch totals
			
			MboSetEnumeration bbenum =  new MboSetEnumeration(bblines);
			
			double tt = 0;
			double ptt = 0;
			while(bbenum.hasMoreElements())
			{
				MboRemote bbi = bbenum.nextMbo();
				if ("WAPPR".equals(((PlusPBillLineRemote)bbi).getInternalStatus()) || "RESOLVED".equals(((PlusPBillLineRemote)bbi).getInternalStatus()) || "APPROVED".equals(((PlusPBillLineRemote)bbi).getInternalStatus()))
				{
					tt+= bbi.getDouble("totaltranstax");
					ptt+= bbi.getDouble("billedprice");
				}
			}
			
			this.setValue("totaltax", tt, 11L);
			this.setValue("pretaxtotal", ptt, 11L);
			this.setValue("batchtotal", (ptt+tt), 11L);
														
		}
					
		return added;
	
	}

		
	/**
	 * Checks the line's labor transactions first and falls back to its GBT transactions only when
	 * there are none. It returns the line owner of the first transaction in the chosen set, or
	 * null when both sets are empty.
	 */
	private MboRemote retrieveTicketFromCache(MboRemote bbLine) throws RemoteException, MXException
	{
		MboSetRemote m = bbLine.getMboSet("PLUSPBILLLINE_LABTRANS");
		
		boolean inGBT = false;
		if (m.isEmpty()) 
		{
			m = bbLine.getMboSet("PLUSPBILLLINE_GBT");
			inGBT = true;
		}

		MboRemote toret = null;
		
		MboSetEnumeration menum =  new MboSetEnumeration(m);		
		while(menum.hasMoreElements())
		{
			//the first
			MboRemote lt = menum.nextMbo();
			
			if (inGBT)
			{
				return ((PlusPGBTrans)lt).getLineOwer();
			}
			else
			{
				return ((PlusPLabTrans)lt).getLineOwner(true);
			}				
		}
		
		return toret;
	}
	
	/**
	 * Like retrieveTicketFromCache but uses GBT transactions only; returns the first one's line
	 * owner, or null.
	 */
	private MboRemote retrieveSOFromCache(MboRemote bbLine) throws RemoteException, MXException
	{
		MboSetRemote m = bbLine.getMboSet("PLUSPBILLLINE_GBT");
		
		MboRemote toret = null;
		
		MboSetEnumeration menum =  new MboSetEnumeration(m);		
		while(menum.hasMoreElements())
		{
			//the first
			MboRemote lt = menum.nextMbo();
									
			return ((PlusPGBTrans)lt).getLineOwer();
		}
		
		return toret;
		
	}
	
	private MboSetRemote getTicketSet( ) throws MXException, RemoteException
	{
		
		// Each ticket kind uses its own status domain, configured status and default, so the three
		// class branches below can differ.
		String statucClauseSR = getBillableStatusWhereClause("SRSTATUS", getSRBillableStatus(), defaultSRStatus);
		String statucClauseInc = getBillableStatusWhereClause("INCIDENTSTATUS", getIncidentBillableStatus(), defaultIncidentStatus);
		String statucClauseProb = getBillableStatusWhereClause("PROBLEMSTATUS", getProblemBillableStatus(), defaultProblemStatus);
		
		//changedate < enddate condition must have as reference every ticket status history
		String changedateClauseSR = "(select min(changedate) from tkstatus where ticketid=ticket.ticketid and class=ticket.class and " + statucClauseSR + ") < :1 ";					
		String changedateClauseInc = "(select min(changedate) from tkstatus where ticketid=ticket.ticketid and class=ticket.class and " + statucClauseInc + ") < :1 ";
		String changedateClauseProb = "(select min(changedate) from tkstatus where ticketid=ticket.ticketid and class=ticket.class and " + statucClauseProb + ") < :1 ";
			
		// Class membership goes through TKCLASS synonyms, so custom class values mapped to SR,
		// INCIDENT or PROBLEM are included. :agreement and :orgid are bound from this batch by
		// SqlFormat.
		String lastCond = " ( (pluspagreement = :agreement AND orgid = :orgid " + 
							"   AND ( (class in (select value from synonymdomain where domainid='TKCLASS' and maxvalue='SR') AND " +
							statucClauseSR + " and " +  
							changedateClauseSR + ") " + 										
							" OR (class in (select value from synonymdomain where domainid='TKCLASS' and maxvalue='INCIDENT') AND " +
							statucClauseInc + " and " +								
							changedateClauseInc + ") " + 
							" OR (class in (select value from synonymdomain where domainid='TKCLASS' and maxvalue='PROBLEM') AND " +
							statucClauseProb + " and " +   							
							changedateClauseProb + ") )" +
							") " +
							" AND " + getCreateBillLinesCommonWhere("TICKET") +
							"  )";

		SqlFormat sf = new SqlFormat(this, lastCond);
		sf.setTimestamp(1, this.getBillEndDatePlusOneDay());
		
		MboSetRemote smOut = getMboSet("$PLUSPBILLTKT", "TICKET", sf.format());					  
		// The query cannot see labor approval for tickets, so tickets with unapproved labor are
		// dropped from the returned set afterwards.
		this.filterTicketByLabor(smOut);		
		return smOut;		
	}
	
		
	private MboSetRemote getWOSet( ) throws MXException, RemoteException
	{
		String statuciClause = getBillableStatusWhereClause("WOSTATUS", getWOBillableStatus(), defaultWOStatus);		
		//changedate < enddate condition must have as reference every wo status history
		String changedateClause = "(select min(changedate) from wostatus where wonum=workorder.wonum and siteid=workorder.siteid and " + statuciClause + ") < :1 ";
					
		// Rejects a work order if any labor transaction on it, or on its direct task children,
		// still has genapprservreceipt set to no.
		String approvedLinesClause = " not exists (select 1 from labtrans a where a.siteid=workorder.siteid and a.refwo in (select wonum from workorder b where b.siteid=workorder.siteid and (b.wonum=workorder.wonum or (b.parent=workorder.wonum and b.istask = :yes))) and a.genapprservreceipt = :no)";
			
		// Only top-level work orders are taken (istask = :no); their task rows are covered by
		// approvedLinesClause.
		String lastCond = " ( (pluspagreement = :agreement AND orgid = :orgid AND istask = :no " + 
							" AND " + statuciClause + 				  
							" AND " + changedateClause + ") " +
							" AND " + getCreateBillLinesCommonWhere("WORKORDER") +
							") " +
							"and " + approvedLinesClause;							

		SqlFormat sf = new SqlFormat(this, lastCond);
		sf.setTimestamp(1, this.getBillEndDatePlusOneDay());
		
		return getMboSet("$PLUSPBILLWO", "WORKORDER", sf.format());
	
	}
		
	private MboSetRemote getSOSet( ) throws MXException, RemoteException
	{
		String statuciClause = getBillableStatusWhereClause("PLUSPSOSTATUS", getSOBillableStatus(), defaultSOStatus);		
		//changedate < enddate condition must have as reference every sales order status history
		String changedateClause = "(select min(changedate) from pluspsostatus where salesordernum=pluspsalesorder.salesordernum and siteid=pluspsalesorder.siteid and " + statuciClause + ") < :1 ";
							
		// Sales orders link to the agreement through a column named agreement, and no labor filter
		// applies to them.
		String lastCond = " ( (agreement = :agreement AND orgid = :orgid " + 
							" AND " + statuciClause + 				  
							" AND " + changedateClause + ") " +
							" AND " + getCreateBillLinesCommonWhere("PLUSPSALESORDER") +
							"  )";							

		SqlFormat sf = new SqlFormat(this, lastCond);
		sf.setTimestamp(1, this.getBillEndDatePlusOneDay());
		
		return getMboSet("$PLUSPBILLSO", "PLUSPSALESORDER", sf.format());
	
	}
	
	private void filterTicketByLabor(MboSetRemote ticketSet) throws MXException, RemoteException
	{
		//drop tickets that still have labor transactions without approved service receipt
		MboRemote pd = null;
		// i advances only when the current ticket stays, so after a removal the same index is read
		// again for the ticket that now sits there.
		for(int i = 0; (pd = ticketSet.moveTo(i)) != null; )
        {
			MboSetRemote ps =  pd.getMboSet("LABTRANS");
			// Limits the ticket's LABTRANS to rows whose genapprservreceipt holds the stored no
			// value; any such row drops the ticket.
			ps.setQbe("genapprservreceipt", MXFormat.getStoreNoValue());
			if (!ps.isEmpty()) ticketSet.remove(pd);
	        else i++;
        }
	    	
	}	
	
	
	/**
	 * Adjusts the totals by one line instead of summing all lines. They rise when the line goes
	 * from an excluded status to an included one and fall in the reverse case; otherwise they are
	 * left unchanged. Example: pretaxtotal 150 and a line billed at 40 going from HOLD to APPROVED
	 * gives 190. Statuses are compared as given, so callers pass internal values.
	 */
	public void updateBillBatchTotals(MboRemote bblmbo, String oldStat, String newStat) throws RemoteException,MXException
	{				
		//update bill batch totals.				
		double tt = this.getDouble("totaltax"); 
		double ptt = this.getDouble("pretaxtotal");
						
		//HOLD, DISPUTE and REMOVED lines are not summed
		if ( bbLIncludeCondition(newStat) && !bbLIncludeCondition(oldStat) )
		{
			tt+= bblmbo.getDouble("totaltranstax");
			ptt+= bblmbo.getDouble("billedprice");
		}
		else
		{
			if ( !bbLIncludeCondition(newStat) && bbLIncludeCondition(oldStat) )
			{
				tt-= bblmbo.getDouble("totaltranstax");
				ptt-= bblmbo.getDouble("billedprice");
			}
		}
		this.setValue("totaltax", tt, 11L);
		this.setValue("pretaxtotal", ptt, 11L);
		this.setValue("batchtotal", (ptt+tt), 11L);
	}
	
	
	/**
	 * Only HOLD, DISPUTE and REMOVED are excluded, so any other status and a null status count as
	 * included.
	 */
	private boolean bbLIncludeCondition(String status)
	{
		return !("HOLD".equals(status) || "DISPUTE".equals(status)   || "REMOVED".equals(status) );
	}
	
	
	private  String getWOBillableStatus() throws RemoteException,MXException 
	{
		// Reads the maxvar for the batch's org or site and turns it into an internal WOSTATUS
		// value; if that is null or empty, CLOSE is used.
		String maxVarVal = this.getMboServer().getMaxVar().getString("PLUSPBILLSTATWO", getOrgSiteForMaxvar("PLUSPBILLSTATWO"));
		String internalVal = getTranslator().toInternalString("WOSTATUS", maxVarVal);
		if (internalVal==null || internalVal.length() <=0)
		{
			internalVal = defaultWOStatus;
		}
		return internalVal;
	}
	
	private  String getSRBillableStatus() throws RemoteException,MXException 
	{
		// Same as the work order lookup, for SRSTATUS; defaults to CLOSED.
		String maxVarVal = this.getMboServer().getMaxVar().getString("PLUSPBILLSTATSR", getOrgSiteForMaxvar("PLUSPBILLSTATSR"));
		String internalVal = getTranslator().toInternalString("SRSTATUS", maxVarVal);
		if (internalVal==null || internalVal.length() <=0)
		{
			internalVal = defaultSRStatus;
		}
		return internalVal;
	}
	
	private  String getIncidentBillableStatus() throws RemoteException,MXException 
	{		
		// Same lookup for INCIDENTSTATUS; defaults to CLOSED.
		String maxVarVal = this.getMboServer().getMaxVar().getString("PLUSPBILLSTATINC", getOrgSiteForMaxvar("PLUSPBILLSTATINC"));
		String internalVal = getTranslator().toInternalString("INCIDENTSTATUS", maxVarVal);
		if (internalVal==null || internalVal.length() <=0)
		{
			internalVal = defaultIncidentStatus;
		} 
		return internalVal;
	}
	
	private  String getProblemBillableStatus() throws RemoteException,MXException 
	{
		// Same lookup for PROBLEMSTATUS; defaults to CLOSED.
		String maxVarVal = this.getMboServer().getMaxVar().getString("PLUSPBILLSTATPROB", getOrgSiteForMaxvar("PLUSPBILLSTATPROB"));
		String internalVal = getTranslator().toInternalString("PROBLEMSTATUS", maxVarVal);
		if (internalVal==null || internalVal.length() <=0)
		{
			internalVal = defaultProblemStatus;
		}
		return internalVal;
	}
	
	
	private  String getSOBillableStatus() throws RemoteException,MXException 
	{
		// Same lookup for PLUSPSOSTATUS; defaults to CLOSE.
		String maxVarVal = this.getMboServer().getMaxVar().getString("PLUSPBILLSTATSO", getOrgSiteForMaxvar("PLUSPBILLSTATSO"));
		String internalVal = getTranslator().toInternalString("PLUSPSOSTATUS", maxVarVal);
		if (internalVal==null || internalVal.length() <=0)
		{
			internalVal = defaultSOStatus;
		}
		return internalVal;
	}
	
	/**
	 * Matches any status whose synonym maps to the default, and also to the configured value when
	 * the two differ, ignoring case. Example: a work order set to COMP gives the CLOSE clause ORed
	 * with a COMP clause. The text is reused unqualified both in the outer filter and in the
	 * history subqueries.
	 */
	private String getBillableStatusWhereClause(String domainid, String statusInWhere, String statusNotInWhere)
	{
		String clause = " status in (select value from synonymdomain where domainid = '" + domainid + "' and maxvalue = '" + statusNotInWhere + "') ";
		if ( !statusInWhere.equalsIgnoreCase(statusNotInWhere) )
		{
			clause = " (" + clause + " OR status in (select value from synonymdomain where domainid = '" + domainid + "' and maxvalue = '" + statusInWhere + "') ) ";
		}
		return clause;
	}
	
	
	protected StatusHandler getStatusHandler()
    {
        // Status transitions of the batch are checked by this handler rather than the default one.
        return new PlusPBatchStatusHandler(this);
    }
	
	
	protected MboSetRemote getStatusHistory()
	  throws MXException, RemoteException
	{
	    // Status history rows of the batch come from this relationship.
	    return getMboSet("PLUSPBILLBATCH_BATCHSTHIST");
	}
	
	@Override
	public String getStatusListName() 
    {
        return "PLUSPBILLBATCHST";
    }
	
	public boolean isBilled() throws RemoteException, MXException
	{
		// Compares the internal value of the current status, so any synonym of BILLED counts.
		return "BILLED".equals(getTranslator().toInternalString("PLUSPBILLBATCHST",this.getString("status"),this));
	}
	
	@Override
	public void changeStatus(String newStatus, Date statusDate, String memo, long accessModifier)
	throws MXException, RemoteException
	{
		Translate tr = MXServer.getMXServer().getMaximoDD().getTranslator();
		// Before moving to REVIEWED, every line is scanned and any line still in WAPPR aborts the
		// change, so the status is left as it was.
		if ("REVIEWED".equals(tr.toInternalString("PLUSPBILLBATCHST",newStatus,this)))
		{
			MboSetRemote bbLines = this.getMboSet("PLUSPBILLBATCH_BILLLINE");
			MboRemote bbIt;
			for (int i=0; (bbIt = bbLines.getMbo(i))!=null; i++)
			{
				if ((tr.toInternalString("PLUSPBILLLINEST", bbIt.getString("status"), bbIt)).compareToIgnoreCase("WAPPR")==0) 
				{
					throw new MXApplicationException("pluspservprov", "preBillThereIsAtLeastOneLineWAPPR");
				}
			}
		}		
		
		super.changeStatus(newStatus, statusDate, memo, accessModifier);
		// Writes the new status again with flag 11 after the handler has run.
		this.setValue("status", newStatus, 11L);
		
	}
	
	/**
	 * Match keys depend on record type: work orders use wonum and siteid against refwo and siteid,
	 * sales orders use salesordernum and siteid, and tickets use ticketid and class against
	 * ticketid and ticketclass, all ignoring case. Example: a removed line at index 0 and a WAPPR
	 * line at index 3 for the same work order give 3; with only the removed line the result is 0
	 * and the caller re-adds the record.
	 */
	private int GetBillBatchLineIfExists(MboSetRemote bblines, MboRemote itWo) throws MXException, RemoteException {
		//retrieves -1 if it has not found it to be into the bill batch (even removed), and the index otherwise
		int r = -1;
		MboRemote bbrm;
		for (int i=0; (bbrm = bblines.getMbo(i))!=null; i++)
		{
		   if (itWo.isBasedOn("WORKORDER"))			
		   {
			   if (itWo.getString("wonum").equalsIgnoreCase(bbrm.getString("refwo")) &&
			       itWo.getString("siteid").equalsIgnoreCase(bbrm.getString("siteid")))
			   {
				   if (!((PlusPBillLineRemote)bbrm).getInternalStatus().equalsIgnoreCase("REMOVED")) return i;	
				   else r=i;
			   }				   
		   }
		   else {
			   if (itWo.isBasedOn("PLUSPSALESORDER"))			
				   {
					   if (itWo.getString("salesordernum").equalsIgnoreCase(bbrm.getString("salesordernum")) &&
					       itWo.getString("siteid").equalsIgnoreCase(bbrm.getString("siteid")))
					   {
						   if (!((PlusPBillLineRemote)bbrm).getInternalStatus().equalsIgnoreCase("REMOVED")) return i;	
						   else r=i;
					   }				   
				   }
			   else if (itWo.isBasedOn("TICKET") &&
					itWo.getString("ticketid").equalsIgnoreCase(bbrm.getString("ticketid")) && 
					itWo.getString("class").equalsIgnoreCase(bbrm.getString("ticketclass")))
				{
				   if (!((PlusPBillLineRemote)bbrm).getInternalStatus().equalsIgnoreCase("REMOVED")) return i;
				   else r=i;
				}	
		   }
		}
		if (r>=0)
			// was removed (from Changestatus WAPPR to REMOVED)
			return r;	
		return -1;//never been in this batch
	}
	
	/**
	 * Once set, later calls to the no-argument updateBillBatchTotals on this instance return at
	 * once; nothing in this class clears it.
	 */
	boolean updatedBatchTotals = false;
	
	public void updateBillBatchTotals() throws RemoteException,MXException
	{		
		if (updatedBatchTotals) return;
		updatedBatchTotals = true;
		if (this.isZombie()) return;
		
		MboSetRemote bbLs = this.getMboSet("PLUSPBILLBATCH_BILLLINE");
		// Only lines flagged with recalculatetotals are reworked. The where clause is cleared and
		// the set reset at the end, so later users of the relationship see every line again.
		bbLs.setWhere("recalculatetotals=:yes");
		
		if (!bbLs.isEmpty())						
		{
			//update bill batch totals.				
			double tt = this.getDouble("totaltax"); 
			double ptt = this.getDouble("pretaxtotal");
			
			int i=0;
			PlusPBillLineRemote bbl;
			
			while ((bbl=(PlusPBillLineRemote)bbLs.getMbo(i)) != null)
			{
				// The old values are kept so that only the change is added. Example: an APPROVED
				// line going from 100 to 120 raises pretaxtotal by 20; lines in other statuses are
				// recalculated but do not change the batch totals.
				double opttt = bbl.getDouble("totaltranstax");
				double optptt = bbl.getDouble("billedprice");
				bbl.calculateTotals();
								
				//only WAPPR, RESOLVED and APPROVED lines are summed
				if ( "WAPPR".equals(bbl.getInternalStatus()) || "RESOLVED".equals(bbl.getInternalStatus()) || "APPROVED".equals(bbl.getInternalStatus())  )
				{
					tt+= bbl.getDouble("totaltranstax") - opttt;
					ptt+= bbl.getDouble("billedprice") - optptt;
				}								
				// Clearing the flag with flag 2 stops the line from being reworked on a later
				// call.
				bbl.setValue("recalculatetotals", false, 2L);
				i++;
			}
			this.setValue("totaltax", tt, 11L);
			this.setValue("pretaxtotal", ptt, 11L);
			this.setValue("batchtotal", (ptt+tt), 11L);
			// Saves the whole set this batch belongs to right after the totals change.
			this.getThisMboSet().save();
		}	
		bbLs.setWhere("");
		bbLs.reset();
	}
	
	public void setRevisionNum() throws MXException, RemoteException
	{
		
		// Accepts every external synonym of APPR, so agreement status rows stored under any of
		// them match.
		String iSea = getTranslator().toExternalList("PLUSPAGREESTATUS","APPR");
		MboSetRemote agMTs = this.getMboSet("$PLUSPAGMTSTATUS" , "PLUSPAGMTSTATUS", "agreement=:agreement and orgid=:orgid and status in (" + iSea + ") ");
		// Descending order puts the highest approved revision first; if none exists, revisionnum
		// is left unchanged.
		agMTs.setOrderBy("revisionnum desc");
		agMTs.reset();
		
		MboRemote ad = agMTs.getMbo(0);
		if (ad!=null) 
		{
			this.setValue("revisionnum",ad.getInt("revisionnum"), 11L);
		}
	}
	
	protected String getCreateBillLinesCommonWhere(String table)
	{
		/**
		 * Excludes records already linked to a line of an open bill batch
		 * or to an approved/resolved line of a billed batch.
		 */
		String prefixTable = "plusp";
		// Tables whose name contains PLUSP use the link columns billbatch and bblinenum, others
		// use pluspbillbatch and pluspbblinenum. Example: WORKORDER gives
		// workorder.pluspbillbatch, while PLUSPSALESORDER gives pluspsalesorder.billbatch.
		if (table.indexOf("PLUSP")!=-1) prefixTable = "";							
		// A record is excluded when its linked batch is INPROGRESS, PREBILL or REVIEWED, or is
		// BILLED with an APPROVED or RESOLVED line. So records on HOLD, DISPUTE or REMOVED lines
		// of a billed batch, on cancelled batches, or never linked stay eligible.
		String noExistsStat = "not exists (select 1 from pluspbillbatch " +
								"left outer join pluspbillline on pluspbillbatch.billbatchnum = pluspbillline.billbatchnum and pluspbillbatch.orgid = pluspbillline.orgid " +
								"left outer join synonymdomain a on a.domainid='PLUSPBILLBATCHST' and a.value = pluspbillbatch.status " +
								"left outer join synonymdomain b on b.domainid='PLUSPBILLLINEST' and b.value =  pluspbillline.status " +
								"where pluspbillbatch.orgid = :orgid and pluspbillbatch.billbatchnum=" + table.toLowerCase() + "." + prefixTable + "billbatch and pluspbillline.linenum=" + table.toLowerCase() + "." + prefixTable + "bblinenum "+
								"and ((a.maxvalue = 'BILLED' and b.maxvalue in ('APPROVED','RESOLVED')) " +
								"or " +
								"(a.maxvalue in ('INPROGRESS','PREBILL','REVIEWED') ) " +
								" ) )";
		
		return  noExistsStat;
	}
	

}
