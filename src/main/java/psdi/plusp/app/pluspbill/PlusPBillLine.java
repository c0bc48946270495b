/*
 * Bill line records tie a bill batch to one work order, ticket or sales order, copying that
 * source's class, descriptions and completion date and deriving cost, price and tax from it.
 * Source fields are refreshed by initializingValues, which both init and calculateTotals call;
 * init also computes price details when the owner is based on PLUSPPREBILLB. calculateTotal and
 * calculateAllPrices fill two instance fields from transaction relationships, and showPrice later
 * reads the bill figure, so it depends on calculateTotal having run. Status changes report to the
 * owning batch through updateBillBatchTotals, and updateTotalValues adds price and tax deltas to
 * the line and to its batch.
 */
package psdi.plusp.app.pluspbill;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.SqlFormat;
import psdi.mbo.StatefulMbo;
import psdi.mbo.StatusHandler;
import psdi.plusp.app.pluspbill.virtual.PlusPBillPriceSet;
import psdi.plusp.app.pluspbill.virtual.PlusPLineStatusHandler;
import psdi.plusp.app.ticket.PlusPTicketUtil;
import psdi.plusp.app.workorder.PlusPWorkorderUtil;
import psdi.server.MXServer;
import psdi.util.MXException;

/**
 * Mbo class for Bill Line Information.
 */
public class PlusPBillLine extends StatefulMbo implements PlusPBillLineRemote
{ 
	/**
	 * Sum of line prices from the last calculateAllPrices run; it stays 0 until that runs.
	 */
	private double totalLinePrice = 0;
	/**
	 * Billable total kept between calls. calculateTotal sets it, possibly replaced by or capped at
	 * quotedprice, and showPrice reads it, so showPrice sees 0 if calculateTotal has not run on
	 * this instance.
	 */
	private double totalBillPrice = 0;
	/**
	 * Constructor, must be public.
	 */
	public PlusPBillLine(MboSet mbos) throws MXException, RemoteException {
		super(mbos);
	}

	public void init() throws MXException {
		try {
			// Refreshes order, class, descriptions and datecompleted from the linked source each
			// time the record is initialized.
			initializingValues();
			
			// Price details are computed only when an owner exists and is based on PLUSPPREBILLB;
			// lines under any other owner, or with no owner, skip this step.
			if (this.getOwner() != null && this.getOwner().isBasedOn("PLUSPPREBILLB"))
			{
				PlusPBillPriceSet billPriceSet = (PlusPBillPriceSet)this.getMboSet("PLUSPBILLLINE_BILLPRICE");
				billPriceSet.calculatePriceDetails();	
			}
			
			// A line in internal status REMOVED gets flag 7 set on the whole record, while any
			// other status, including null, clears it, so the flag follows the status on every
			// init.
			String foStatus = this.getInternalStatus();
			if ((foStatus != null) && (foStatus.equalsIgnoreCase("REMOVED"))){
				this.setFlag(7L, true);
			}else{
				this.setFlag(7L, false);
			}

		} catch (RemoteException e) {
			// A RemoteException is printed and init still reaches super.init; an MXException
			// propagates to the caller.
			e.printStackTrace();
		}
		super.init();
	}

	/**
	 * Picks one source in fixed precedence: refwo first, then ticketid, then salesordernum, so a
	 * line with both refwo and ticketid is treated as a work order line. Each branch copies the
	 * identifier into order. When the related record exists, it also copies class and descriptions
	 * and sets datecompleted to the earliest change date among completed status rows. If the
	 * related record is missing, only order is set. All writes use access modifier 2.
	 */
	public void initializingValues() throws MXException, RemoteException {
		if(!this.isNull("refwo")){
			this.setValue("order", this.getString("refwo"), 2L);
			MboRemote relWoMbo = this.getMboSet("PLUSPBILLLINE_WORKORDER").getMbo(0);
			if (relWoMbo != null){
				this.setValue("class", relWoMbo.getString("woclass"), 2L);				
				this.setValue("description", relWoMbo.getString("description"), 2L);
				this.setValue("description_longdescription", relWoMbo.getString("description_longdescription"), 2L);
				
				//get the datecompleted. It is the earliest completed [WOSTATUS] record.			
				String completedVal = getTranslator().toExternalList("WOSTATUS", "COMP");
				// The synonym list for COMP is placed inside an SQL IN clause, so every work order
				// status mapped to COMP counts as completion.
				MboSetRemote relWoStsSet = relWoMbo.getMboSet("$PLUSPWOSTATUS","WOSTATUS",
						"wonum = :wonum and siteid=:siteid and status in (" + completedVal + ") ");
				relWoStsSet.setOrderBy("changedate asc");
				// reset re-queries so the ascending changedate order takes effect before row 0 is
				// read. Row 0 is then the earliest completion; for example, completed rows with
				// change dates t1 earlier than t2 give t1.
				relWoStsSet.reset();
				MboRemote lastStChg = relWoStsSet.getMbo(0);
				
				if(lastStChg !=null){
					this.setValue("datecompleted", lastStChg.getDate("changedate"), 2L);
				} else {
					// With no completed row, datecompleted is cleared instead of keeping an
					// earlier value.
					this.setValueNull("datecompleted", 2L);
				}				
			}			
			
		} else if(!this.isNull("ticketid")){ //Ticket
			
			// Ticket lines use ticketid as order and read class from the ticket itself.
			this.setValue("order", this.getString("ticketid"), 2L);
			MboRemote relTkMbo = this.getMboSet("TICKET").getMbo(0);
			if (relTkMbo != null){
				this.setValue("class", relTkMbo.getString("class"), 2L);				
				this.setValue("description", relTkMbo.getString("description"), 2L);
				this.setValue("description_longdescription", relTkMbo.getString("description_longdescription"), 2L);
				
				//get the datecompleted. It is the earliest resolved [TKSTATUS] record.			
				String completedVal = getTranslator().toExternalList("PROBLEMSTATUS", "RESOLVED");
				// Ticket status rows must also match class, and completion means any status mapped
				// to RESOLVED in PROBLEMSTATUS.
				MboSetRemote relTkStsSet = relTkMbo.getMboSet("$PLUSPTKSTATUS","TKSTATUS",
						"ticketid=:ticketid and class=:class and status in (" + completedVal + ") ");
				relTkStsSet.setOrderBy("changedate asc");
				relTkStsSet.reset();
				MboRemote lastStChg = relTkStsSet.getMbo(0);
				
				if(lastStChg !=null){
					this.setValue("datecompleted", lastStChg.getDate("changedate"), 2L);
				} else {
					this.setValueNull("datecompleted", 2L);
				}				
			}	
			
		} else if(!this.isNull("salesordernum")){
			
			this.setValue("order", this.getString("salesordernum"), 2L);
			MboRemote relSOMbo = this.getMboSet("PLUSPSALESORDER").getMbo(0);
			
			if(relSOMbo != null){				
				// Class is the fixed text SALESORDER rather than a value read from the sales
				// order.
				this.setValue("class", "SALESORDER", 2L);					
				this.setValue("description", relSOMbo.getString("description"), 2L);
				this.setValue("description_longdescription", relSOMbo.getString("description_longdescription"), 2L);
				
				//use [PLUSPSOSTATUS] set and extract the earliest completed change date
				String completedVal = getTranslator().toExternalList("PLUSPSOSTATUS", "COMPLETE");
				// The same earliest-completion lookup runs against PLUSPSOSTATUS rows whose status
				// maps to COMPLETE, matched on salesordernum, siteid and orgid.
				MboSetRemote SOStsSet = relSOMbo.getMboSet("$PLUSPTKSTATUS","PLUSPSOSTATUS",
						"salesordernum=:salesordernum and siteid=:siteid and orgid=:orgid and status in (" + completedVal + ") ");
				SOStsSet.setOrderBy("changedate asc");
				SOStsSet.reset();
				MboRemote postSetmbo = SOStsSet.getMbo(0);		
				
				if(postSetmbo !=null){
					this.setValue("datecompleted", postSetmbo.getDate("changedate"), 2L);
				} else {
					this.setValueNull("datecompleted", 2L);
				}
				
			}
		}
	}
	
	/**
	 * Calculates the cost, price and tax totals from the related work order, ticket or sales order
	 */
	public void calculateTotals() throws MXException, RemoteException {
				
		// All four figures start at 0, so a line with no source, or whose source record is
		// missing, has zero cost, price and tax written at the end.
		double actualCost    = 0;
		double agreedPrice  = 0;
		double billedPrice  = 0;
		double actualTax     = 0;
				
		if(!this.isNull("refwo")){
			
			// Source fields are refreshed first, so order, class and datecompleted come from the
			// same related record as the totals.
			initializingValues();
			
			MboRemote relWoMbo = this.getMboSet("PLUSPBILLLINE_WORKORDER").getMbo(0);
			
			if (relWoMbo != null){				
				// Work order totals are recalculated first; the last row of PLUSPWOTOTALS then
				// supplies actual cost, actual price (stored as agreedprice) and transaction tax.
				PlusPWorkorderUtil.calculateTotals(relWoMbo, false);				
				MboSetRemote woTotalsSet= relWoMbo.getMboSet("PLUSPWOTOTALS");
				MboRemote relWoTotalsMbo = woTotalsSet.getMbo(woTotalsSet.count()-1);				
				
				//find the Actual Values
				actualCost    = relWoTotalsMbo.getDouble("actualcost");
				agreedPrice  = relWoTotalsMbo.getDouble("actualprice");
				// Billed price starts from the work order's plusptotalbillpr and may be replaced
				// by a quote below.
				billedPrice  = relWoMbo.getDouble("plusptotalbillpr");
				actualTax     = relWoTotalsMbo.getDouble("totaltranstax");
				
				MboSetRemote quoteMboSet = relWoMbo.getMboSet("QUOTE");				
				MboRemote quoteMbo       = null;
				
				// Quotes with an empty quotetype are skipped. Among the rest, each positive
				// billprice overwrites billedPrice, so the last one in set order wins: billprices
				// 0, 500 and 300 give 300, and all zeros keep plusptotalbillpr.
				for(int i=0;(quoteMbo=quoteMboSet.getMbo(i))!=null;i++){
					if("".equals(quoteMbo.getString("quotetype")))
						continue;					
					double billPrice = quoteMbo.getDouble("billprice");
						if(billPrice > 0)
							billedPrice = billPrice;		
				}
				
			}
		}
		else if(!this.isNull("ticketid")){			
			
			initializingValues();
			
			MboRemote relWoMbo = this.getMboSet("TICKET").getMbo(0);
			
			if (relWoMbo != null){				
				// Ticket totals follow the same PLUSPWOTOTALS pattern, with no quote override.
				PlusPTicketUtil.calculateTotals(relWoMbo, false, false);				
				MboSetRemote woTotalsSet= relWoMbo.getMboSet("PLUSPWOTOTALS");
				MboRemote relWoTotalsMbo = woTotalsSet.getMbo(woTotalsSet.count()-1);				
				
				//find the Actual Values
				actualCost    = relWoTotalsMbo.getDouble("actualcost");
				agreedPrice  = relWoTotalsMbo.getDouble("actualprice");
				billedPrice  = relWoMbo.getDouble("plusptotalbillpr");
				actualTax     = relWoTotalsMbo.getDouble("totaltranstax");				
			}
					
		} else if(!this.isNull("salesordernum")){
			
			initializingValues();
			
			//need to check the agreed and billed prices based on GBT lines 
			MboRemote GBTMbo = null;
			MboRemote SOMbo = this.getMboSet("PLUSPSALESORDER").getMbo(0);
			
			if(SOMbo != null){					
				
				MboSetRemote SOLinesSet = null;						
				SOLinesSet = SOMbo.getMboSet("PLUSPGBTRANS");			
				
				// Sales order figures are sums over every PLUSPGBTRANS line, and actual cost stays
				// 0. For example, lines with lineprice 100 and 50 and billprice 90 and 60 give
				// agreedprice 150 and billedprice 150; tax adds all six tax amounts of each line.
				for(int j=0;(GBTMbo=SOLinesSet.getMbo(j))!=null;j++){
					agreedPrice += GBTMbo.getDouble("lineprice");
					billedPrice += GBTMbo.getDouble("billprice");
					actualTax   += GBTMbo.getDouble("tax1amt")+  GBTMbo.getDouble("tax2amt")+  
								   GBTMbo.getDouble("tax3amt")+  GBTMbo.getDouble("tax4amt")+
								   GBTMbo.getDouble("tax5amt")+  GBTMbo.getDouble("tax6amt");
				}
			}			
		}
		
		// totalcost is written in every status; only price and tax are zeroed for a REMOVED line.
		this.setValue("totalcost", actualCost, 2L);		
		String foStatus = this.getInternalStatus();
		if ((foStatus != null) && (foStatus.equalsIgnoreCase("REMOVED"))){
			this.setValue("billedprice", 0, 2L);
			this.setValue("agreedprice", 0, 2L);
			this.setValue("totaltranstax", 0, 2L);
		}else{
			this.setValue("billedprice", billedPrice, 2L);
			this.setValue("agreedprice", agreedPrice, 2L);
			this.setValue("totaltranstax", actualTax, 2L);
		}
		
	}
	
		
	/**
	 * Stamps a new line from its owner. orgid and billbatchnum come from the owning batch, status
	 * starts at the default external value for WAPPR, and the status and change dates use the
	 * server date. getOwner is dereferenced directly, so a line must be added under an owner.
	 */
	public void add() throws MXException, RemoteException {
		
		MboRemote thisOwner = getOwner();
		long accessModifier = 11L;
		Date date = MXServer.getMXServer().getDate();

		this.setValue("orgid"        , thisOwner.getString("orgid"), accessModifier);		  
		this.setValue("billbatchnum" , thisOwner.getString("billbatchnum"), accessModifier);		  
		this.setValue("status", this.getTranslator().toExternalDefaultValue(getStatusListName(), "WAPPR", this), accessModifier);
		this.setValue("statusdate" , date, accessModifier);		  
		this.setValue("changedby",getUserName(), accessModifier);
		this.setValue("changeddate" , date, accessModifier);		
	}
	

	
	/**
	 * Bill line transitions are governed by a new PlusPLineStatusHandler on each call.
	 */
	protected StatusHandler getStatusHandler() {
		return new PlusPLineStatusHandler(this);
	}
	/**
	 * Status changes are recorded through the PLUSPBILLLINE_LINESTHIST relationship.
	 */
	protected MboSetRemote getStatusHistory() throws MXException,
	RemoteException
{  
	return getMboSet("PLUSPBILLLINE_LINESTHIST");
}
/**
 * Synonym domain that add and isFinished pass to the translator to turn internal statuses into
 * external values.
 */
public String getStatusListName(){
	return "PLUSPBILLLINEST";
}
	
	/**
	 * Sets totalBillPrice according to quote type. With no quote type, every transaction is
	 * summed. FIXED takes quotedprice without summing. NTE sums and then caps at quotedprice, so
	 * 1200 against a quote of 1000 gives 1000, while 800 stays 800. Any other internal value, or
	 * one that does not translate, leaves both totals unchanged.
	 */
	public void calculateTotal() throws MXException, RemoteException{
		String quoteType = getString("quotetype");
		if(quoteType == null || quoteType.length() == 0){
			calculateAllPrices();
		}else{
			
			
			String foQuoteType = this.getTranslator().toInternalString("PLUSPQUOTETYPE", quoteType, this);
			if(foQuoteType != null){
				if(foQuoteType.equalsIgnoreCase("FIXED")){
					totalBillPrice = getDouble("quotedprice");									
				}else if(foQuoteType.equalsIgnoreCase("NTE")){
					calculateAllPrices();
					if(totalBillPrice > getDouble("quotedprice")){
						totalBillPrice = getDouble("quotedprice");
					}					
				}
					
			}					
		}
	}
	/**
	 * Each of the five relationships (labor, materials, services, tools and general transactions)
	 * adds its line total to totalLinePrice and its bill total to totalBillPrice. Both fields are
	 * reset to 0 first, so repeated calls do not accumulate.
	 */
	private void calculateAllPrices() throws RemoteException, MXException {
												
		double[] laborValue = calculateTotal("PLUSPBILLLINE_LABTRANS");
		double[] materialValue =  calculateTotal("PLUSPBILLLINE_MATUSETRANS"); 
		double[] serviceValue = calculateTotal("PLUSPBILLLINE_SERVRECTRANS"); 
		double[] toolValue = calculateTotal("PLUSPBILLLINE_TOOLTRANS"); 		
		double[] GBTValue = calculateTotal("PLUSPBILLLINE_GBT"); 
		
		
		totalLinePrice = 0;
		totalLinePrice += laborValue[0];
		totalLinePrice += materialValue[0];
		totalLinePrice += serviceValue[0];
		totalLinePrice += toolValue[0];
		totalLinePrice += GBTValue[0];
		
		totalBillPrice = 0;
		totalBillPrice += laborValue[1];
		totalBillPrice += materialValue[1];
		totalBillPrice += serviceValue[1];
		totalBillPrice += toolValue[1];
		totalBillPrice += GBTValue[1];
	}
	
	/**
	 * Returns {line total, bill total} for one relationship, and a null or empty set gives {0, 0}.
	 * Rows based on PLUSPGBTRANS use lineprice, priceadj and billprice; all other rows use the
	 * plusp-prefixed fields. Without a price adjustment, the bill amount equals the line price.
	 * For example, rows of 100 unadjusted and 80 adjusted to a bill price of 60 give {180, 160}.
	 */
	public double[] calculateTotal(String setName) throws MXException, RemoteException{
		MboSetRemote mboset = this.getMboSet(setName);
		double[] returnValue = new double[2];
		double lineT = 0; 
		double billT = 0;		
		if(mboset != null && mboset.count() != 0){	
			MboRemote mbo = null;
			for(int i=0; i<mboset.count(); i++){
				mbo = mboset.getMbo(i);

				if(mbo.isBasedOn("PLUSPGBTRANS")){
					lineT += mbo.getDouble("lineprice");
					if(! mbo.getBoolean("priceadj"))
						billT += mbo.getDouble("lineprice");
					else
						billT += mbo.getDouble("billprice");
				}else {
					lineT += mbo.getDouble("plusplineprice");
					if(! mbo.getBoolean("plusppriceadj"))
						billT += mbo.getDouble("plusplineprice");
					else
						billT += mbo.getDouble("pluspbillprice");
				}
				
			}
			returnValue[0] = lineT;
			returnValue[1] = billT;
		}
		return returnValue;
	}
	/**
	 * Adds taskPrice and tax to this line's billedprice and totaltranstax, then applies the same
	 * amounts to the owning batch. If the owner is absent or not based on PLUSPBILLBATCH, the
	 * batch is looked up by billbatchnum and orgid in a shared set from mbos. If no batch is
	 * found, only the line changes.
	 */
	public void updateTotalValues(double taskPrice, double tax, MboSet mbos) throws MXException, RemoteException {
		// Status is read before any value changes; batch totals move only for internal status
		// WAPPR, RESOLVED or APPROVED.
		String foStatus = this.getInternalStatus();	
		this.setValue("billedprice", this.getDouble("billedprice") + taskPrice, 3L);
		this.setValue("totaltranstax", this.getDouble("totaltranstax") + tax ,3L);
		
			MboRemote owner = getOwner(); 
			if (owner == null || !owner.isBasedOn("PLUSPBILLBATCH")){ 
				MboSetRemote _set = mbos.getSharedMboSet("PLUSPBILLBATCH", 
						(new SqlFormat(this, "billbatchnum = :billbatchnum and orgid = :orgid")).format());
				owner = _set.getMbo(0);
			}
			if (owner == null) { 
				return;
			}
			else{
				if("WAPPR".equals(foStatus) || "RESOLVED".equals(foStatus) || "APPROVED".equals(foStatus)){
					double totTax         = owner.getDouble("totaltax"); 
					double totPreTax      = owner.getDouble("pretaxtotal"); 
					totPreTax += taskPrice;
					totTax += tax;
					owner.setValue("totaltax", totTax, 11L); owner.setValue("pretaxtotal", totPreTax, 11L); 			
					// batchtotal is rebuilt from the new sums. For example, pretax 1000 and tax
					// 80, plus taskPrice 200 and tax 16, give pretax 1200, tax 96 and batchtotal
					// 1296.
					owner.setValue("batchtotal", (totPreTax + totTax), 11L);
				}
			}
	}
	
	
	/**
	 * Convert Synonym external value to internal value
	 * @param listName
	 * 	required parameter of defined SynonymListName
	 * @param syn
	 * 	value to be converted
	 * @return
	 * 	returns the internal value from the external value passed in
	 * @throws MXException
	 */
	private String toInternalValue(String listName, String syn) throws MXException {
	    return getTranslator().toInternalString(listName, syn, this);
	}
	
	/**
	 * The price shows unless the quote type hides it. FIXED always hides it, and NTE hides it only
	 * when totalBillPrice exceeds quotedprice. No quote type, an untranslatable one, or any other
	 * type shows it. The NTE check uses totalBillPrice from the last calculateTotal call on this
	 * instance.
	 */
	public boolean showPrice() throws RemoteException, MXException{
		String quoteType = getString("quotetype");
		if(quoteType == null || quoteType.length() == 0){
			return true;			
		}else{			
			String foQuoteType = this.getTranslator().toInternalString("PLUSPQUOTETYPE", quoteType, this);
			if(foQuoteType != null){				
				if(foQuoteType.equalsIgnoreCase("FIXED")){					
					return false;														
				}else if(foQuoteType.equalsIgnoreCase("NTE")){
					if(totalBillPrice > getDouble("quotedprice")){												
						return false;
					}										
					return true;
				}else{					
					return true;
				}
					
			}					
		}
		return true;
	}
	
	
	/**
	 * Editable only when all three conditions hold: the quote type is neither FIXED nor NTE (an
	 * empty quote type passes), the line status is WAPPR or DISPUTE, and the owning batch is
	 * INPROGRESS. No owner, a null batch status, or any exception thrown along the way, such as an
	 * owner that is not a PlusPBillBatchRemote, gives false.
	 */
	public boolean isPriceEditable()  
	{           
		int new_val= 1;        
		try {             
			if(!this.isNull("quotetype")){
				/**
				 * The price is not editable when Quote Type 
				 * = FIXED or NTE
				 */                
				String syn_int=toInternalValue("PLUSPQUOTETYPE", this.getString("quotetype")); 
				if (syn_int != null) { 
					if (syn_int.equalsIgnoreCase("FIXED") || syn_int.equalsIgnoreCase("NTE") ) 
						return false;
				}
			}
			
				String statusParent = getInternalStatus();
				boolean statusCond = statusParent.equalsIgnoreCase("WAPPR") || statusParent.equalsIgnoreCase("DISPUTE");

				if (!statusCond)
					return statusCond;				
								
				PlusPBillBatchRemote bill = (PlusPBillBatchRemote) getOwner();
				if (bill == null)
					return false;
				
				String internalStatus = bill.getInternalStatus();
				if (internalStatus != null)
					return internalStatus.equalsIgnoreCase("INPROGRESS");
				else
					return false;
		}        
		catch (Exception e) { 	    		
			e.printStackTrace(); 
		}        
		return false;
	}
	
	
	/**
	 * The stored external status is compared case-insensitively with the default external values
	 * of APPROVED and RESOLVED, so only those default synonyms count as finished.
	 */
	public boolean isFinished() throws RemoteException, MXException{
		String status = this.getString("status");
		
		return (status.equalsIgnoreCase(getTranslator().toExternalDefaultValue(getStatusListName(), "APPROVED", this))
				|| status.equalsIgnoreCase(getTranslator().toExternalDefaultValue(getStatusListName(), "RESOLVED", this)));
	}

	/**
	 * Internal status is captured before and after the base change, and both values are passed
	 * with this line to updateBillBatchTotals. That call runs only when the owner is a
	 * PlusPBillBatchRemote.
	 */
	@Override
	public void changeStatus(String newStatus, Date statusDate,
			String memo, long accessModifier) throws MXException, RemoteException {

		String oldStatus = this.getInternalStatus();		
		super.changeStatus(newStatus,statusDate,memo,accessModifier);
		String curStatus = this.getInternalStatus();	
		
		MboRemote parentMbo = this.getOwner();
		if(parentMbo != null){
			if(parentMbo instanceof PlusPBillBatchRemote){
				PlusPBillBatchRemote oBill = (PlusPBillBatchRemote) parentMbo;
				oBill.updateBillBatchTotals(this, oldStatus, curStatus);								
			}	
		}		
	}	
	
	
	public void calculateTaxes() throws MXException, RemoteException {
					
	}
	
	

	public void save() throws MXException, RemoteException 
	{			
		super.save();
	}
		
	/**
	 * Each modification stamps changedby and changeddate with the current user and the server date
	 * before the base modify runs.
	 */
	public void modify() throws MXException, RemoteException {
		long accessModifier = 11L;
		Date date = MXServer.getMXServer().getDate();

        this.setValue("changedby",getUserName(), accessModifier);
		this.setValue("changeddate" , date, accessModifier);
		super.modify();
	}
	
}
