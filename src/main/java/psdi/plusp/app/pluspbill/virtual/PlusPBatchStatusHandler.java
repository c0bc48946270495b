package psdi.plusp.app.pluspbill.virtual;

import java.rmi.RemoteException;
import java.util.Date;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetEnumeration;
import psdi.mbo.MboSetRemote;
import psdi.mbo.StatefulMbo;
import psdi.mbo.StatefulMboRemote;
import psdi.mbo.StatusHandler;
import psdi.plusp.app.pluspbill.PlusPBillLine;
import psdi.plusp.app.pluspcustagree.PlusPAgreementRemote;
import psdi.plusp.app.pluspcustagree.PlusPPriceSchedRemote;
import psdi.server.MXServer;
import psdi.util.BitFlag;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

/**
 * Status handler for bill batches.
 */
public class PlusPBatchStatusHandler extends StatusHandler
{
	/**
	 * The batch whose status changes; every method reads and writes through it.
	 */
	private StatefulMbo parent;
  
  /**
   * Constants: Unique integers per status for matrix operations.
   */
  protected static final int INPROGRESS  = 0;
  /**
   * These values are both row (from) and column (to) indexes into statusChangeMatrix, so their
   * order must match its layout.
   */
  protected static final int PREBILL     = 1;
  protected static final int REVIEWED    = 2;
  protected static final int BILLED    	= 3;
  protected static final int CANCEL      = 4;

  /**
   * statusChangeMatrix: 2-dimensional array lookup indicates if a status change is allowed.
   */
  static final boolean[][] statusChangeMatrix =
  {
		//                  To    INPROGRESS  PREBILL REVIEW  BILLED  CANCEL
			/* From INPROGRESS*/    { false,	true,		false,	false,	true },
			/* From PREBILL   */    { true,		false,	true,		false,	true},
			/* From REVIEW    */    { false,	true,		false,	true,		true},
			/* From BILLED    */    { false,	false,	false,	false,	false},
			/* From CANCEL    */    { false,	false,	false,	false,	false}
	};

  public PlusPBatchStatusHandler(StatefulMbo parent)
  {
    super(parent);
    this.parent = parent;
  }

  /*****************************************************************************
   * Class Validation Methods
   *****************************************************************************/

  static int convertStatusToInt(String status)
  {
    // Comparison ignores case; any other value, such as an untranslated display synonym, gives -1.
    if (status.equalsIgnoreCase("INPROGRESS")) return INPROGRESS;
    if (status.equalsIgnoreCase("PREBILL"))    return PREBILL;
    if (status.equalsIgnoreCase("REVIEWED"))   return REVIEWED;
    if (status.equalsIgnoreCase("BILLED"))    return BILLED;
    if (status.equalsIgnoreCase("CANCEL"))    return CANCEL;

    return -1; // Invalid status...
  }
 
	/**
   * Translates a display status into its internal value.
  */
  public String toInternalStatus(String displayStatus) throws MXException
	{
		// Maps a PLUSPBILLBATCHST synonym to its internal value, so the checks below also work for
		// user-defined synonyms.
		return this.parent.getTranslator().toInternalString("PLUSPBILLBATCHST", displayStatus, this.parent);
	}

  /**
   * <pre>
   *     possibleStatusChange: throws if the status change is not allowed by the status change matrix.
   *
   *     @param oldStatus - String describing an MBOs current status.
   *     @param newStatus - Status String that maybe be a valid status that this MBO wants to assume...
   *
   *     @throws MXException, RemoteException
   * 
  */
  public void possibleStatusChange(String oldStatus, String newStatus)
    throws MXException, java.rmi.RemoteException
  {
    // Both statuses are translated first because the matrix is keyed by internal values.
    int x = convertStatusToInt(toInternalStatus(oldStatus));
    int y = convertStatusToInt(toInternalStatus(newStatus));
    // Example: PREBILL to REVIEWED reads statusChangeMatrix[1][2], which is true. The BILLED and
    // CANCEL rows are all false, so neither status can be left.
    if (!statusChangeMatrix[x][y])
    {
      throw new MXApplicationException("contract", "invalidstatuschange");
    }
  }

  /**
   * <pre>
   *     Sets the batch status and adds a status history row with the memo to each bill line.
   *
   *     @param oldStatus
   *     @param newStatus
   *     @param effectiveDate
   *     @param memo - where the user can say whatever they want.
   * 
  */
  public void changeStatus(String oldStatus, String newStatus, Date effectiveDate, String memo) throws MXException, java.rmi.RemoteException
	{
		// .. and set the parent mbo's Fields...
		this.parent.setValue("status", newStatus, 0L);
		this.parent.setValue("statusdate", effectiveDate, 9L);

	   // The batch status is written before this loop, so each history row copies the new status
	   // into BATCHSTATUS from this batch. Every line gets a row, but its own status is not
	   // changed here.
	   MboSetEnumeration HundredLines = new MboSetEnumeration(this.parent.getMboSet("PLUSPBILLBATCH_BILLLINE"));
	   while (HundredLines.hasMoreElements())
	   { 
		   // get each of the bill lines
		   StatefulMboRemote child = (StatefulMboRemote) HundredLines.nextMbo();
		   
		   /**
		    * add it to the set of Line Status Histories..
		    */
			MboSetRemote lineStatuses = child.getMboSet("PLUSPBILLLINE_LINESTHIST");
			// The new row fills its date, status and keys from the owning line in add(); only the
			// memo is set here.
			MboRemote lineStatus = lineStatuses.add(2L);
			lineStatus.setValue("memo", memo, 2L);
		}
	}

  /**
   * checkStatusChangeAuthorization - performs no additional checks.
   *
   * @param newStatus
   *
   * @exception MXException
   * @exception RemoteException
  */
  public void checkStatusChangeAuthorization(String newStatus)
      throws MXException, RemoteException
  {
  }

  /***
   * @see psdi.mbo.StatusHandler#canChangeStatus(java.lang.String, java.lang.String, long)
   */
  public void canChangeStatus(String currentStatus, String desiredStatus, long status)
			throws MXException, RemoteException
  {
    // The base checks always run; only the matrix check can be skipped.
    super.canChangeStatus(currentStatus, desiredStatus, status);
    BitFlag bf = new BitFlag(status);
    if (!bf.isFlagSet(2L)) // transition checks are skipped when flag 2 is set
    {
      this.possibleStatusChange(currentStatus, desiredStatus);
    }
  }

	/**
	 * UpdateMBOForStatus
	 * @param newStatus
	 * @throws RemoteException
	 * 
	 * @see psdi.mbo.StatusHandler#updateMboForStatus(java.lang.String)
	 */
	public void updateMboForStatus(String newStatus) throws MXException, RemoteException
	{
		// The reviewer and date are stamped on every move to REVIEWED, overwriting any earlier
		// values.
		if(this.parent != null && this.toInternalStatus(newStatus).equalsIgnoreCase("REVIEWED"))
		{
			this.parent.setValue("reviewedby", this.parent.getUserName(), 2L);
			this.parent.setValue("revieweddate", MXServer.getMXServer().getDate(), 2L);
		}
	}

	/**
	 * Applies the billing side effects when the batch moves to BILLED.
	 * 
	 * @see psdi.mbo.StatusHandler#postStatusChange(java.lang.String, java.lang.String, java.util.Date, java.lang.String)
	 */
	public void postStatusChange(String currentStatus, String newStatus, Date statusDate, String memo) throws MXException, RemoteException
	{
		/***
		 * SIDE EFFECTS OF THIS = 
		 * Update the batch last bill date.
		 * 
		 * Update the customer last bill date.
		 * Update the agreement last bill date.
		 * Update the agreement billed pre-tax total.
		 * 	This one is a little less trivial.  If we're billing 2 line items ...
		 * 	And one of them was for rev2 and the other for rev3.  We need to first iterate through ...
		 * 	all the revisions of that agreement until we match the revision we're billing for.
		 * 
		 * Then update the price schedule billed pre-tax total.
		 * 	This is far easier as there is only 1 ps that its found at.
		 */
		// We only execute this code if the batch is not yet BILLED and the desired status is "BILLED".
		if (!"BILLED".equals(this.toInternalStatus(currentStatus)) && "BILLED".equals(this.toInternalStatus(newStatus)))
		{
			// Totals below are added to, not recomputed, so this block must run once; the guard
			// keeps an already BILLED batch from running it again.
			this.parent.setValue("lastbilldate", MXServer.getMXServer().getDate(), 11L);
		
			// Uses the first customer row matching the batch's customer; with none, only the
			// customer date is skipped.
			MboRemote customer = this.parent.getMboSet("$CUSTOMER", "PLUSPCUSTOMER", "customer=:customer").getMbo(0);
			
			if (customer != null)
				customer.setValue("lastbilldate", MXServer.getMXServer().getDate(), 11L);
			
			// Single quotes in the agreement are doubled so the value stays one SQL literal.
			MboSetRemote agreementRevisions = this.parent.getMboSet("$BILLBATCH_AGREEMENT", "PLUSPAGREEMENT", "agreement='" + this.parent.getMboValue("agreement").getString().replaceAll("'", "''") + "' AND orgid=:orgid");
			// Newest revision first: position 0 holds the highest REVISIONNUM, which the walk
			// below relies on.
			agreementRevisions.setOrderBy("REVISIONNUM DESC");
			agreementRevisions.reset();
			
			MboSetRemote priceSchedules = this.parent.getMboSet("$BILLBATCH_PS", "PLUSPPRICESCHED", "agreement='" + this.parent.getString("AGREEMENT").replaceAll("'", "''") + "' AND orgid=:orgid");
			// Sorted by schedule, then newest revision; the lookup below still scans for an exact
			// name and revision.
			priceSchedules.setOrderBy("PRICESCHEDULE,REVISIONNUM DESC");
			priceSchedules.reset();
			
			// Iterate all of the item line revisions.
			MboSetRemote billLines = this.parent.getMboSet("PLUSPBILLBATCH_BILLLINE");
			MboSetEnumeration billLineIterator = new MboSetEnumeration(billLines);
			
			int priceSchedPos = -1;
			MboRemote priceSched = null;
			int agreePos = 0;
			
			while (billLineIterator.hasMoreElements())
			{
				PlusPBillLine line = (PlusPBillLine)billLineIterator.nextMbo();
				
				// Line statuses use their own domain; only lines the line handler reports as
				// billable add to the totals.
				String billLineStatus = this.parent.getTranslator().toInternalString("PLUSPBILLLINEST", line.getString("STATUS"), this.parent);
				PlusPLineStatusHandler lineStatusHandler = new PlusPLineStatusHandler(line);

				if(lineStatusHandler.isStatusBillable(billLineStatus))
				{
					double billedPrice = line.getDouble("BILLEDPRICE");
					double transTax = line.getDouble("TOTALTRANSTAX");
					
					// Step 2. Iterate through all agreements until we find the revision this line is getting billed at
					agreePos = fetchCorrectAgreePosition(line.getInt("revnum"), agreementRevisions);
					
					// A line whose revision has no agreement row is skipped entirely, including
					// its price schedule.
					if (agreePos != -1)
					{
						// Step 3. Iterate through all Agree revisions down to the 1st and update their total billed pre-tax fields.
						PlusPAgreementRemote agreement = null;
						int agreeIdx = agreePos;
						// Walks from the match toward position 0 until getMbo returns null; with
						// the descending sort that is the billed revision and every newer one.
						// Example: revisions 3, 2, 1 at positions 0, 1, 2 and a line at revision 2
						// update revisions 2 and 3.
						while ( (agreement = (PlusPAgreementRemote)agreementRevisions.getMbo(agreeIdx--)) != null)
						{
							// agreeIdx + 1 is the index just read, so only the matched revision
							// gets the revision total; every visited one gets the pre-tax and tax
							// totals.
							agreement.setValue("lastbilldate", MXServer.getMXServer().getDate(), 11L);

							// Update the total billed amt on the revision - if it's the revision being billed (current).
							if (agreeIdx + 1 == agreePos)
								agreement.incrementRevPreTaxTotal(billedPrice);

							agreement.incrementPreTaxTotal(billedPrice);
							agreement.incrementTaxTotal(transTax);
						}
						
						// The schedule must match both the line's schedule name and its revision;
						// without a match the schedule totals stay unchanged.
						priceSchedPos = fetchCorrectPSPosition(line.getInt("revnum"), line.getString("pricesched"), priceSchedules);
						
						if (priceSchedPos != -1)
						{
							// Step 4. Set our price schedule's incremental billed amount field for the correct price schedule.
							priceSched = (PlusPPriceSchedRemote)priceSchedules.getMbo(priceSchedPos);
							
							((PlusPPriceSchedRemote)priceSched).incrementTotalCost(billedPrice);
							((PlusPPriceSchedRemote)priceSched).incrementTotalTax(transTax);
						}
					}
				}
			}
		}
	    
		// The base handler runs on every status change, after the billing totals when moving to
		// BILLED.
		super.postStatusChange(currentStatus, newStatus, statusDate, memo);
	}

	/***
	 * Finds the position of the agreement revision with the given revision number.
	 * 
	 * @param revisionNum
	 * @param agreements
	 * @return the position, or -1 if not found
	 * @throws RemoteException
	 * @throws MXException
	 */
	private int fetchCorrectAgreePosition(int revisionNum, MboSetRemote agreements) throws RemoteException, MXException
	{
		// Linear scan from position 0; rows with a null revision number never match and the first
		// match wins. An empty set gives -1.
		int agreePos = -1;
		MboRemote agrRev = null;
		int idx = 0;
		
		while ((agrRev = agreements.getMbo(idx)) != null)
		{
			// match on the revision number
			if (agrRev.isNull("revisionnum") == false && revisionNum == agrRev.getInt("revisionnum"))
			{
				agreePos = idx;
				break;
			}
			idx++;
		}
		
		return agreePos;
	}
	
	/***
	 * Finds the position of the price schedule revision with the given name and revision number.
	 * 
	 * @param revisionNum
	 * @param priceSched
	 * @param priceScheds
	 * @return the position, or -1 if not found
	 * @throws RemoteException
	 * @throws MXException
	 */
	private int fetchCorrectPSPosition(int revisionNum, String priceSched, MboSetRemote priceScheds) throws RemoteException, MXException
	{
		// Linear scan from position 0; the first row matching both name and a non-null revision
		// wins. An empty set gives -1.
		int pricePosPos = -1;
		int idx = 0;
		MboRemote psRev = null;
		
		while ((psRev = priceScheds.getMbo(idx)) != null)
		{
			// match on the price schedule and the revision number
			if (priceSched.equals(psRev.getString("priceschedule")) && psRev.isNull("revisionnum") == false && revisionNum == psRev.getInt("revisionnum"))
			{
				pricePosPos = idx;
				break;
			}
			idx++;
		}
		
		return pricePosPos;
	}
}
