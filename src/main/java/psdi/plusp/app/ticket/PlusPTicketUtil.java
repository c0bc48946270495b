package psdi.plusp.app.ticket;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.List;

import psdi.app.person.PersonSetRemote;
import psdi.app.ticket.Ticket;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetEnumeration;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValueInfo;
import psdi.mbo.StatefulMboRemote;
import psdi.mbo.Translate;
import psdi.plusp.app.pluspbill.PlusPBillLineRemote;
import psdi.plusp.app.pluspbill.PlusPGBTransRemote;
import psdi.plusp.app.pluspcustagree.PluspPriceCalculator;
import psdi.server.MXServer;
import psdi.util.BidiUtils;
import psdi.util.MXApplicationException;
import psdi.util.MXApplicationYesNoCancelException;
import psdi.util.MXException;

public class PlusPTicketUtil implements Serializable
{
	/**
	 * <p>
	 * The raw owning ticket instance.
	 * </p>
	 */
	private Mbo ticket;
	
	/**
	 * <p>
	 * The label of a prompt message dialog.
	 * </p>
	 */
	static final String TICKET_RETAIN_COPY_LOCATION_SRVADDR = "genericRetainOrCopyLocationAddress";

	/**
	 * <p>
	 * Constructor parameterized with the underlying ticket that this wraps.
	 * </p>
	 * 
	 * @param tickRemote
	 *                   the underlying ticket remote
	 */
	public PlusPTicketUtil (Mbo tickRemote)
	{
		ticket = tickRemote;
	}

	/**
	 * <p>
	 * Performs Ticket initialization.
	 * </p>
	 * 
	 * @exception MXException
	 *                        if any initialization fails
	 */
	public void init() throws MXException
	{
		try
		{
			String sysAddrDetail = ticket.getMboServer()
					.getMaxVar().getString("PLUSPSTREETADDRDET", "");

			if (sysAddrDetail != null && sysAddrDetail.equals("REQUIRED"))
				ticket.setFieldFlag("pluspstreetaddress",
						7L, true);

			// If the agreement is not null, mark the customer as readOnly.
			ticket.setFieldFlag("pluspcustomer",
					7L, !ticket.isNull("pluspagreement"));
		} catch (RemoteException re)
		{
			re.printStackTrace();
		}
	}

	/**
	 * <p>
	 * Warns the user that the ticket is associated with a bill batch and asks
	 * whether to proceed.
	 * </p>
	 * 
	 * @param msgKey
	 *                   the label of the yes-no-cancel message
	 * @return <code>true</code> if the user chooses to proceed,
	 *         <code>false</code> otherwise
	 * @throws RemoteException
	 * @throws MXException
	 */
	public boolean warnAssociatedWithBillBatch(String msgKey) throws RemoteException, MXException 
	{
		int userInput = MXApplicationYesNoCancelException
				.getUserInput(msgKey, MXServer.getMXServer(),
						ticket.getUserInfo());
		
		switch (userInput)
		{
			case -1:
			{
				StatefulMboRemote billBatch = (StatefulMboRemote) ticket
						.getMboSet("PLUSPBILLBATCH").getMbo(0);
				StatefulMboRemote billLine = (StatefulMboRemote) ticket
						.getMboSet("PLUSPBILLLINE").getMbo(0);
				
				String bbStatus = null;
				String blStatus = null;
				if (billBatch != null)
					bbStatus = billBatch.getString("status");
				if (billLine != null)
					blStatus = billLine.getString("status");
				
				Object[] params = { ticket.getString("pluspbillbatch"), // 
						bbStatus, //
						blStatus //
				};
				
				if (BidiUtils.isBidiEnabled()) 
				{
					String langCode = ticket.getUserInfo().getLangCode();
					params[0] = BidiUtils.buildAndPush(ticket.getName(), "pluspbillbatch", (String)params[0], langCode);
					if (bbStatus != null) 
					{
						params[1] = BidiUtils.buildAndPush(billBatch.getName(), "status", (String)params[1], langCode);
					}
					if (blStatus != null) 
					{
						params[2] = BidiUtils.buildAndPush(billLine.getName(), "status", (String)params[2], langCode);
					}
				}

				throw new MXApplicationYesNoCancelException(msgKey, "pluspservprov",
						msgKey, params);
			}
			case 2:
				return true;
			case 4:
				return false;
			default:
				return false;
		}
	}

	/**
	 * <p>
	 * Takes the address from the location and copies it to the Address tab
	 * fields. Alternatively, if the address has been changed on the ticket,
	 * the user is prompted whether to retain the existing values or copy them
	 * from the location.
	 * </p>
	 * 
	 * @throws RemoteException
	 * @throws MXException
	 */
	public void modifyLocation() throws RemoteException, MXException 
	{
		final MboRemote theLocationHeader = ticket.getMboSet("LOCATION").getMbo(0);

		/*
		 * If the address has not been changed on the ticket, just copy it
		 * from the location.
		 */
		if (!ticket.getBoolean("pluspaddrischanged"))
		{
			copyLocationServiceAddress(theLocationHeader);
		} else
		{
			/*
			 * Prompt whether the address on the ticket should be retained or
			 * replaced by the address of the location.
			 */
			if (!promptCopyOrRetainLocationServiceAddress(theLocationHeader))
				return;
		}
	}

	/**
	 * <p>
	 * Copies the location's service address to the ticket's service address on
	 * the Service Address tab.
	 * 
	 * @param theLocationHeader
	 *                          the header to the location object
	 * @throws MXException
	 * @throws RemoteException
	 */
	private void copyLocationServiceAddress(final MboRemote theLocationHeader)
			throws MXException, RemoteException
	{
		final MboRemote address = findLocationServiceAddress(theLocationHeader,
				getAddressSystemForLocation(theLocationHeader));

		/*
		 * If the address was found, copy each individual field value;
		 * otherwise, clear each piece of address information. The latitude
		 * and longitude are set to null when the address has none.
		 */
		if (address != null)
		{
			ticket.setValue("pluspstreetaddress", address
					.getString("streetaddress"), 11L);

			ticket.setValue("pluspaddressline2", address.getString("addressline2"),
					11L);
			ticket.setValue("pluspaddressline3", address.getString("addressline3"),
					11L);
			ticket.setValue("pluspcity", address.getString("city"),
					11L);
			ticket.setValue("pluspregiondistr", address.getString("regiondistrict"),
					11L);
			ticket.setValue("pluspcounty", address.getString("county"),
					11L);
			ticket.setValue("pluspregiondistr", address.getString("regiondistrict"),
					11L);
			ticket.setValue("pluspstateprovince", address.getString("stateprovince"),
					11L);
			ticket.setValue("plusppostalcode", address.getString("postalcode"),
					11L);
			ticket.setValue("pluspcountry", address.getString("country"),
					11L);
			ticket.setValue("pluspgeocode", address.getString("geocode"),
					11L);
			ticket.setValue("plusptimezone", address.getString("timezone"),
					11L);
			if (address.isNull("latitude"))
				ticket.setValueNull("plusplatitude",
						11L);
			else
				ticket.setValue("plusplatitude", address
						.getString("latitude"), 11L);
			if (address.isNull("longitude"))
				ticket.setValueNull("plusplongitude",
						11L);
			else
				ticket.setValue("plusplongitude", address
						.getString("longitude"), 11L);
			ticket.setValue("plusprefpoint",
					address.getString("referencepoint"),
					11L);
			ticket.setValue("pluspdirecnp", address.getString("directions"));
			ticket.setValue("pluspdirecnp_longdescription",
					address.getString("directions_longdescription"),
					2L);
			// Structured address fields
			ticket.setValue("pluspstaddrnumber", address
					.getString("staddrnumber"), 11L);
			ticket.setValue("pluspstaddrdirprfx", address.getString("staddrdirprfx"),
					11L);
			ticket.setValue("pluspstaddrstreet", address.getString("staddrstreet"),
					11L);
			ticket.setValue("pluspstaddrsttype", address.getString("staddrsttype"),
					11L);
			ticket.setValue("pluspstaddrdirsfx", address.getString("staddrdirsfx"),
					11L);
			ticket.setValue("pluspstaddrunitnum", address.getString("staddrunitnum"),
					11L);
		} else
		{
			ticket.setValueNull("pluspstreetaddress",
					11L);

			ticket.setValueNull("pluspaddressline2",
					11L);
			ticket.setValueNull("pluspaddressline3",
					11L);
			ticket.setValueNull("pluspcity", 11L);
			ticket.setValueNull("pluspregiondistr",
					11L);
			ticket.setValueNull("pluspcounty", 11L);
			ticket.setValueNull("pluspregiondistr",
					11L);
			ticket.setValueNull("pluspstateprovince",
					11L);
			ticket.setValueNull("plusppostalcode",
					11L);
			ticket.setValueNull("pluspcountry", 11L);
			ticket.setValueNull("pluspgeocode",
					11L);
			ticket.setValueNull("plusptimezone",
					11L);
			ticket.setValueNull("plusplatitude", 11L);
			ticket.setValueNull("plusplongitude",
					11L);
			ticket.setValueNull("plusprefpoint", 11L);
			ticket.setValueNull("pluspdirecnp", 2L);
			ticket.setValueNull("pluspdirecnp_longdescription",
					2L);
			// Structured address fields
			ticket.setValueNull("pluspstaddrnumber",
					11L);
			ticket.setValueNull("pluspstaddrdirprfx", 11L);
			ticket.setValueNull("pluspstaddrstreet",
					11L);
			ticket.setValueNull("pluspstaddrsttype",
					11L);
			ticket.setValueNull("pluspstaddrdirsfx", 11L);
			ticket.setValueNull("pluspstaddrunitnum", 11L);
		}

		ticket.setValue("pluspaddrischanged", false, 11L);
	}

	/**
	 * <p>
	 * Prompt the user to determine whether service address should be
	 * replaced with the location address.
	 * 
	 * @param theLocationHeader
	 *                          the location object header on which the location
	 *                          code has been modified
	 * @return <code>true</code> if the user responds to proceed,
	 *         <code>false</code> otherwise
	 * @throws RemoteException
	 * @throws MXException
	 */
	private boolean promptCopyOrRetainLocationServiceAddress(
			MboRemote theLocationHeader) throws RemoteException,
			MXException {
		/*
		 * If the user has previously responded, then just return that.
		 */
		if (addressUserInput != -1)
			return (addressUserInput == 8 || addressUserInput == 16);

		addressUserInput = MXApplicationYesNoCancelException.getUserInput(
				TICKET_RETAIN_COPY_LOCATION_SRVADDR, MXServer.getMXServer(),
				ticket.getUserInfo());

		switch (addressUserInput)
		{
			case -1:
			{
				String[] cancelParams = { ticket.getString("class") };
				
				if (BidiUtils.isBidiEnabled()) 
				{
					cancelParams[0] = BidiUtils.buildAndPush(ticket.getName(), "class", 
								cancelParams[0], ticket.getUserInfo().getLangCode());
				}
				
				throw new MXApplicationYesNoCancelException(
						TICKET_RETAIN_COPY_LOCATION_SRVADDR, "pluspservprov",
						TICKET_RETAIN_COPY_LOCATION_SRVADDR, cancelParams);
			}
			case 8:
			{
				copyLocationServiceAddress(theLocationHeader);
				return true;
			}
			case 16:
			{
				return true;
			}
		}

		return false;
	}

	/**
	 * <p>
	 * Retrieves the system identifier for which address information is to be
	 * copied from the given location.
	 * 
	 * @param locationHeader
	 *                       the location object header from which service
	 *                       address is to be copied
	 * @return the system identifier for which address information is to be
	 *         copied from the given location
	 * @throws MXException
	 * @throws RemoteException
	 */
	private String getAddressSystemForLocation(MboRemote locationHeader)
			throws MXException, RemoteException
	{
		String returnVal = null;
		if (locationHeader != null)
		{
			MboSetRemote locSysSet = locationHeader
					.getMboSet("LOCSYSTEMS_FOR_LOCATION");
			MboRemote locSysMbo = locSysSet.moveFirst();
			while (locSysMbo != null)
			{
				if (locSysMbo.getBoolean("pluspaddresssystem"))
				{
					returnVal = locSysMbo.getString("systemid");
					break;
				}
				locSysMbo = locSysSet.moveNext();
			}
		}

		return returnVal;
	}

	/**
	 * <p>
	 * Performs a hierarchy search for an address from a particular location.
	 * This method will attempt to retrieve the first address associated with
	 * the specified location. If an address is not associated with the given
	 * location, this method will attempt to retrieve an address for the parent
	 * of the specified location using the location hierarchy table and perform
	 * this logic recursively until either an address is found or it cannot
	 * traverse up the hierarchy tree anymore.
	 * 
	 * @param thisLocationHeader
	 *                           the header of the location to search
	 * @param sysId
	 *                           the address system for which address should be
	 *                           found
	 * @return the first address found for the specified location's hierarchy
	 * @throws MXException
	 * @throws RemoteException
	 */
	private MboRemote findLocationServiceAddress(MboRemote thisLocationHeader,
			String sysId) throws MXException, RemoteException
	{
		MboRemote locAddress = null;
		if (thisLocationHeader != null)
		{
			locAddress = thisLocationHeader.getMboSet("PLUSPSERVADDR").getMbo(0);
			if (locAddress == null)
			{
				MboRemote parentLocation = thisLocationHeader.getMboSet(
						"$LOCATIONS_"
								+ thisLocationHeader.getString("location"),
						"LOCATIONS", getParentLocationWhereClause(sysId))
						.getMbo(0);

				locAddress = findLocationServiceAddress(parentLocation, sysId);
			}
		}

		return locAddress;
	}

	/**
	 * <p>
	 * Builds the where clause for the relationship used to retrieve the parent
	 * location of the given location. This where clause depends on the system
	 * to which the location is associated, so this method takes a system id as
	 * a required argument.
	 * 
	 * @param sysId
	 *              the id of the system for which the parent location is to be
	 *              retrieved
	 * @return the where clause for the relationship used to retrieve the parent
	 *         location of the given location
	 */
	private String getParentLocationWhereClause(String sysId)
	{
		// quotes in the system id are doubled so it stays a string literal
		String escapedSysId = (sysId == null) ? null : sysId.replace("'", "''");

		StringBuffer where = new StringBuffer();
		where.append("location in (select parent from lochierarchy");
		where.append(" where location = :location");
		where.append(" and siteid = :siteid");
		where.append(" and systemid = '" + escapedSysId + "')");

		return where.toString();
	}

	/**
	 * <p>
	 * Warns the user about a ticket that has been extracted for billing and
	 * changes the status to <code>REMOVED</code> if the user wants to
	 * proceed.
	 * 
	 * @throws RemoteException
	 * @throws MXException
	 */
	private boolean warnRemovePSTicketExtractedForBilling() throws RemoteException, MXException 
	{
		int userInput = MXApplicationYesNoCancelException
				.getUserInput("removePSExtractedForBilling",
						MXServer.getMXServer(), ticket.getUserInfo());

		switch (userInput)
		{
			case -1:
			{

				StatefulMboRemote billBatch = (StatefulMboRemote) ticket
						.getMboSet("PLUSPBILLBATCH").getMbo(0);
				StatefulMboRemote billLine = (StatefulMboRemote) ticket
						.getMboSet("PLUSPBILLLINE").getMbo(0);
				
				String bbStatus = null;
				String blStatus = null;
				if (billBatch != null)
					bbStatus = billBatch.getString("status");
				if (billLine != null)
					blStatus = billLine.getString("status");
				
				String[] params = { //
						ticket.getMessage("pluspservprov", //
								ticket.getName().toLowerCase()),
						ticket.getString("pluspbillbatch"), //
						bbStatus, //
						blStatus, //
				};
				
				if (BidiUtils.isBidiEnabled()) 
				{
					String langCode = ticket.getUserInfo().getLangCode();
					params[0] = BidiUtils.buildAndPush("", "", params[0], langCode);
					params[1] = BidiUtils.buildAndPush(ticket.getName(), "pluspbillbatch", params[1], langCode);
					if (bbStatus != null)
					{
						params[2] = BidiUtils.buildAndPush(billBatch.getName(), "status", params[2], langCode);
					}
					if (blStatus != null)
					{
						params[3] = BidiUtils.buildAndPush(billLine.getName(), "status", params[3], langCode);
					}
				}
				
				throw new MXApplicationYesNoCancelException(
						"removePSExtractedForBilling", "pluspservprov",
						"removePSExtractedForBilling", params);
			}
			case 8:
			{
				// changes the bill line to state of removed
				removeFromBillLine();

				// delete the agreement related fields
				deselectPS();

				return true;
			}
		}

		return false;
	}

	/**
	 * <p>
	 * Warns the user about removing price schedule and deletes fee and charges.
	 * </p>
	 * 
	 * @return <code>true</code> if the user chooses to proceed,
	 *         <code>false</code> otherwise
	 * @throws RemoteException
	 * @throws MXException
	 */
	private boolean warnRemovePS() throws RemoteException, MXException 
	{
		int userInput = MXApplicationYesNoCancelException.getUserInput(
				"removePSTicket", MXServer.getMXServer(), ticket.getUserInfo());

		switch (userInput)
		{
			case -1:
			{
				String[] params = { //
						ticket.getMessage("pluspservprov", //
								ticket.getName().toLowerCase()),
				};
				if (BidiUtils.isBidiEnabled()) 
				{
					String langCode = ticket.getUserInfo().getLangCode();
					params[0] = BidiUtils.buildAndPush(ticket.getName(), "pluspservprov", params[0], langCode);
				}
				
				throw new MXApplicationYesNoCancelException("removePSTicket",
						"pluspservprov", "removePSTicket", params);
			}
			case 8:
			{
				// changes the bill line to state of removed
				removeFromBillLine();

				// delete the agreement related fields
				deselectPS();

				return true;
			}
		}

		return false;
	}

	/**
	 * <p>
	 * Changes the bill line associated with this ticket to a status of
	 * <code>REMOVED</code>, and clears the ticket's bill batch and bill line
	 * number.
	 * </p>
	 * 
	 * @throws RemoteException
	 * @throws MXException
	 */
	private void removeFromBillLine() throws RemoteException, MXException 
	{
		MboSetRemote removalHelperSet = ticket.getMboSet("$billLineToRemove",
				"PLUSPBILLLINE",
				"billbatchnum=:pluspbillbatch and linenum=:pluspbblinenum and orgid=:orgid");
		
		PlusPBillLineRemote removalBL = (PlusPBillLineRemote) removalHelperSet.getMbo(0);
		if (removalBL != null) 
		{
			removalBL.changeMaxStatus("REMOVED",
					MXServer.getMXServer().getDate(),
					ticket.getMessage("pluspbill", //
							"removedTicket"),
					11L);
		}

		ticket.setValueNull("pluspbillbatch",
				11L);

		ticket.setValueNull("pluspbblinenum",
				11L);
	}

	/**
	 * <p>
	 * Deletes the price schedule and fee and charges of this ticket.
	 * </p>
	 * 
	 * @throws MXException
	 * @throws RemoteException
	 */
	private void deselectPS() throws MXException, RemoteException 
	{
		ticket.setValueNull("pluspagreement",
				11L);
		ticket.setValueNull("plusppricesched",
				11L);
		ticket.setValueNull("plusprevnum",
				11L);
		ticket.setValueNull("pluspquotedprice",
				11L);
		ticket.setValueNull("pluspquotetype",
				11L);
		ticket.setValue("pluspporeq", false, 11L);
		ticket.setValueNull("pluspmaxprice",
				11L);

		// delete the fee charges added by the price schedule and deselect
		// the price schedule on the others
		MboSetRemote gbTransDeleteSet = ticket.getMboSet("PLUSPSHOWACTUALFEECHARGE");
		int iDeleteSetCount = gbTransDeleteSet.count();
		PlusPGBTransRemote theFeeCharge = null;
		for (int iIndex = 0; iIndex < iDeleteSetCount; iIndex++)
		{
			MboRemote mbo = gbTransDeleteSet.getMbo(iIndex);
			if (mbo.getBoolean("addedbyprsched"))
				mbo.delete(2L);
			else
			{
				theFeeCharge = (PlusPGBTransRemote) mbo;
				theFeeCharge.deselectPS();
			}
		}

		// Now recalculate prices to make sure that they are all nulled
		// appropriately.
		recalculatePrices(null);
	}

	/**
	 * <p>
	 * This method calculates the Totals plan and actual costs for the
	 * <code>WORKORDER</code> or <code>SR</code>.
	 * 
	 * @param tkRemote
	 *                            the work order or service request whose totals
	 *                            are to be calculated
	 * @param bWithActivities
	 *                            <code>true</code> to recalculate aggregate
	 *                            actuals also; <code>false</code> otherwise:
	 *                            just regular ticket actuals are recalculated
	 * @param bIncludeGrandTotals
	 *                            <code>true</code> to recalculate grand total for
	 *                            billing
	 * @throws MXException
	 * @throws RemoteException
	 */
	public static void calculateTotals(MboRemote tkRemote, boolean bWithActivities, boolean bIncludeGrandTotals)
			throws MXException, RemoteException
	{
		// get the ticket totals set
		MboSetRemote ticketTotals = tkRemote.getMboSet("PLUSPWOTOTALS");
		ticketTotals.reset();

		MboRemote tkTotal = calculateTotals(tkRemote, ticketTotals, bWithActivities);
		
		if (bIncludeGrandTotals)
		{
			MboSetRemote gTotal = tkRemote.getMboSet("PLUSPWOGRTOTALS");
			gTotal.reset();
			
			MboRemote gLabor = gTotal.add(0L);
			MboRemote gMaterial = gTotal.addAtEnd();
			MboRemote gService = gTotal.addAtEnd();
			MboRemote gTool = gTotal.addAtEnd();
			MboRemote gFeesCharges = gTotal.addAtEnd();
			MboRemote gGrandTotal = gTotal.addAtEnd();
			
			gGrandTotal.copyValue(tkTotal, new String[]{
			        "resource", "estimatedcost", "estimatedprice", "actualcost", "actualprice", "totaltranstax"
					}, new String[]{
			        "resource", "estimatedcost", "estimatedprice", "actualcost", "actualprice", "totaltranstax"
					}, 11L);
			
			setTotalGrValues(gLabor, gLabor.getMessage("plusptotals", "labelLabor"), ticketTotals.getMbo(0), ticketTotals.getMbo(2), false); // Labor
			setTotalGrValues(gMaterial, gLabor.getMessage("plusptotals", "labelMaterial"), ticketTotals.getMbo(3), null, false); // Material
			setTotalGrValues(gService, gLabor.getMessage("plusptotals", "labelService"), ticketTotals.getMbo(4), null, false); // Service
			setTotalGrValues(gTool, gLabor.getMessage("plusptotals", "labelTool"), ticketTotals.getMbo(5), null, false); // Tools
			setTotalGrValues(gFeesCharges, gLabor.getMessage("plusptotals", "labelFeesAndCharges"), ticketTotals.getMbo(1), ticketTotals.getMbo(6), true); // Fees&Charges
			
			MboSetRemote acts = tkRemote.getMboSet("WOACTIVITY");
			MboSetEnumeration actsEnum = new MboSetEnumeration(acts); 
			double grandTotal = 0.0;
			
			while (actsEnum.hasMoreElements())
			{
				MboRemote act = actsEnum.nextMbo();
				grandTotal += summarizeHierarchyGrandTotals(act, gLabor, gMaterial, gTool, gService, gFeesCharges, gGrandTotal);
			}
			
			tkRemote.setValue("pluspgrtotalbillpr", tkRemote.getDouble("plusptotalbillpr") + grandTotal, 11L);
		}
	}

	private static double summarizeHierarchyGrandTotals(MboRemote act, MboRemote gLabor, MboRemote gMaterial, MboRemote gTool, MboRemote gService, MboRemote gFeesCharges, MboRemote gGrandTotal) throws RemoteException, MXException
	{
		MboSetEnumeration kids = new MboSetEnumeration(act.getMboSet("SHOWCHILDREN"));
		double grandTotal = 0.0;
		
		while (kids.hasMoreElements())
		{
			MboRemote kid = null;
			double ret[] = null;
			kid = kids.nextMbo();
			ret = setTotalValues(null, kid, gService, "SHOWACTUALSERVICE", false, true, false);
			grandTotal += ret[2];
			incrementTotalGrValues(gGrandTotal, true, ret, false);
			ret = setTotalValues(null, kid, gLabor, "SHOWACTUALLABOR", false, true, false);
			grandTotal += ret[2];
			incrementTotalGrValues(gGrandTotal, true, ret, false);
			ret = setTotalValues(null, kid, gMaterial, "SHOWACTUALMATERIAL", false, true, false);
			grandTotal += ret[2];
			incrementTotalGrValues(gGrandTotal, true, ret, false);
			ret = setTotalValues(null, kid, gTool, "SHOWACTUALTOOL", false, true, false);
			grandTotal += ret[2];
			incrementTotalGrValues(gGrandTotal, true, ret, false);
			ret = setTotalValues(null, kid, gFeesCharges, "PLUSPSHOWACTUALFEECHARGE", true, true, false);
			grandTotal += ret[2];
			incrementTotalGrValues(gGrandTotal, true, ret, false);
			
			incrementTotalGrValues(gGrandTotal, false, setTotalValues(null, kid, gService, "SHOWPLANSERVICE", false, false, false), false);
			incrementTotalGrValues(gGrandTotal, false, setTotalValues(null, kid, gLabor, "SHOWPLANLABOR", false, false, false), false);
			incrementTotalGrValues(gGrandTotal, false, setTotalValues(null, kid, gMaterial, "SHOWPLANMATERIAL", false, false, false), false);
			incrementTotalGrValues(gGrandTotal, false, setTotalValues(null, kid, gTool, "SHOWPLANTOOL", false, false, false), false);
			incrementTotalGrValues(gGrandTotal, false, setTotalValues(null, kid, gFeesCharges, "PLUSPWPGENBILL", true, false, false), false);
			
			grandTotal += summarizeHierarchyGrandTotals(kid, gLabor, gMaterial, gTool, gService, gFeesCharges, gGrandTotal);
		}
		
		return grandTotal;
	}

	
	/**
	 * <p>
	 * This method calculates the Totals plan and actual costs for the
	 * <code>WORKORDER</code> or <code>SR</code>.
	 * 
	 * @param tkRemote
	 *                            the work order or service request whose totals
	 *                            are to be calculated
	 * @param totalsSet
	 *                            the set of summarized totals for the ticket
	 * @param bWithActivities
	 *                            <code>true</code> to recalculate aggregate
	 *                            actuals also; <code>false</code> otherwise:
	 *                            just regular ticket actuals are recalculated
	 * @return the overall total record
	 * @throws MXException
	 * @throws RemoteException
	 */
	private static MboRemote calculateTotals(MboRemote tkRemote,
			MboSetRemote totalsSet, boolean bWithActivities)
			throws MXException, RemoteException
	{
		// pull all the individual totals
		MboRemote tkLabor = totalsSet.add(0L);
		MboRemote tkFees = totalsSet.addAtEnd();

		MboRemote actLabor = totalsSet.addAtEnd();
		MboRemote actMaterial = totalsSet.addAtEnd();
		MboRemote actService = totalsSet.addAtEnd();
		MboRemote actTools = totalsSet.addAtEnd();
		MboRemote actFees = totalsSet.addAtEnd();

		MboRemote tkTotal = totalsSet.addAtEnd();

		// set the descriptions for the total types
		setTotalValuesNull(tkLabor, tkLabor.getMessage("plusptotals",
				"labelTicketLabor"), false, true);
		setTotalValuesNull(tkFees, tkLabor.getMessage("plusptotals",
				"labelTkFeesandCharges"), false, false);
		if (bWithActivities)
		{
			setTotalValuesNull(actLabor, tkLabor.getMessage("plusptotals",
					"labelActivityLabor"), true, true);
			setTotalValuesNull(actMaterial, tkLabor.getMessage("plusptotals",
					"labelActivityMaterial"), true, true);
			setTotalValuesNull(actService, tkLabor.getMessage(
					"plusptotals", "labelActivityService"), true, true);
			setTotalValuesNull(actTools, tkLabor.getMessage(
					"plusptotals", "labelActivityTool"), true, true);
			setTotalValuesNull(actFees, tkLabor.getMessage(
					"plusptotals", "labelActyFeesandCharges"), true, false);
		}
		setTotalValuesNull(tkTotal, tkLabor.getMessage("plusptotals",
				"labelTotal"), true, true);
		tkRemote.setValue("plusptotalbillpr", 0.0, 11L);

		setTotalValues(tkRemote, null, tkLabor, "SHOWACTUALLABOR", false // not a fee and charge type
				, true, false);
		setTotalValues(tkRemote, null, tkFees, "PLUSPSHOWACTUALFEECHARGE", true // fee and charge type
				, true, false);
		if (bWithActivities)
		{
			MboSetRemote actSet = tkRemote.getMboSet("WOACTIVITY");
			MboRemote theAct = null;
			for (int iIndex = 0; (theAct = actSet.getMbo(iIndex)) != null; iIndex++)
			{
				setTotalValues(tkRemote, theAct, actLabor, "SHOWACTUALLABOR",
						false, true, false);
				setTotalValues(tkRemote, theAct, actMaterial,//
						"SHOWACTUALMATERIAL", false, true, false);
				setTotalValues(tkRemote, theAct, actService,//
						"SHOWACTUALSERVICE", false, true, false);
				setTotalValues(tkRemote, theAct, actTools,//
						"SHOWACTUALTOOL", false, true, false);
				setTotalValues(tkRemote, theAct, actFees, "PLUSPSHOWACTUALFEECHARGE",
						true, // fee and charge type
						true, false);
				setTotalValues(tkRemote, theAct, actLabor, "SHOWPLANLABOR",
						false, false, false);
				setTotalValues(tkRemote, theAct, actMaterial,//
						"SHOWPLANMATERIAL", false, false, false);
				setTotalValues(tkRemote, theAct, actService,//
						"SHOWPLANSERVICE", false, false, false);
				setTotalValues(tkRemote, theAct, actTools,//
						"SHOWPLANTOOL", false, false, false);
				setTotalValues(tkRemote, theAct, actFees, "PLUSPWPGENBILL",
						true, // fee and charge type
						false, false);
			}
		}

		tkTotal.setValue("estimatedcost", tkLabor
				.getDouble("estimatedcost")//
				+ tkFees.getDouble("estimatedcost"),
				11L);
		tkTotal.setValue("estimatedprice", tkLabor
				.getDouble("estimatedprice")//
				+ tkFees.getDouble("estimatedprice"),
				11L);
		tkTotal.setValue("actualcost", tkLabor
				.getDouble("actualcost")//
				+ tkFees.getDouble("actualcost"), 11L);

		tkTotal.setValue("actualprice", tkLabor
				.getDouble("actualprice")//
				+ tkFees.getDouble("actualprice"),
				11L);

		tkTotal.setValue("totaltranstax", tkLabor
				.getDouble("totaltranstax")//
				+ tkFees.getDouble("totaltranstax"),
				11L);

		if (bWithActivities)
		{
			tkTotal.setValue("estimatedcost", tkTotal
					.getDouble("estimatedcost") + actLabor
					.getDouble("estimatedcost") + actMaterial
					.getDouble("estimatedcost") + actService
					.getDouble("estimatedcost") + actTools
					.getDouble("estimatedcost") + actFees
					.getDouble("estimatedcost"), 11L);

			tkTotal.setValue("estimatedprice", tkTotal
					.getDouble("estimatedprice") + actLabor
					.getDouble("estimatedprice") + actMaterial
					.getDouble("estimatedprice") + actService
					.getDouble("estimatedprice") + actTools
					.getDouble("estimatedprice") + actFees
					.getDouble("estimatedprice"), 11L);

			tkTotal.setValue("actualcost", tkTotal.getDouble("actualcost")
					+ actLabor.getDouble("actualcost") + actMaterial.getDouble("actualcost")
					+ actService.getDouble("actualcost") + actTools.getDouble("actualcost")
					+ actFees.getDouble("actualcost"), 11L);

			tkTotal.setValue("actualprice", tkTotal.getDouble("actualprice")
					+ actLabor.getDouble("actualprice")
					+ actMaterial.getDouble("actualprice")
					+ actService.getDouble("actualprice")
					+ actTools.getDouble("actualprice")
					+ actFees.getDouble("actualprice"),
					11L);

			tkTotal.setValue("totaltranstax", tkTotal
					.getDouble("totaltranstax")
					+ actLabor.getDouble("totaltranstax")
					+ actMaterial.getDouble("totaltranstax")
					+ actService.getDouble("totaltranstax")
					+ actTools.getDouble("totaltranstax")
					+ actFees.getDouble("totaltranstax")
					, 11L);
		}
		return tkTotal;
	}

	/**
	 * <p>
	 * This method sets the total attribute values for a particular ticket
	 * detail.
	 * 
	 * @param thisTotal
	 *                           the total holding the attributes being outlined
	 * @param description
	 *                           the description label of this total
	 * @param bWithEstimates
	 *                           <code>true</code> to set the estimates
	 * @param bWithCosts
	 *                           <code>true</code> to set the costs; this is
	 *                           <code>false</code> for fees and charge
	 * @throws MXException
	 * @throws RemoteException
	 */
	private static void setTotalValuesNull(final MboRemote thisTotal,
			final String description, final boolean bWithEstimates,
			final boolean bWithCosts) throws MXException, RemoteException
	{
		thisTotal.setValue("resource", description,
				11L);
		if (bWithEstimates)
		{
			if (bWithCosts)
				thisTotal.setValue("estimatedcost", 0.0,
						11L);
			thisTotal.setValue("estimatedprice", 0.0,
					11L);
		}
		if (bWithCosts)
			thisTotal.setValue("actualcost", 0.0,
					11L);
		thisTotal.setValue("actualprice", 0.0, 11L);
	}

	/**
	 * <p>
	 * This method sets the total attribute values for a particular ticket
	 * detail.
	 * 
	 * @param pWtTk
	 *                             the wo or sr whose totals are being recalculated
	 * @param theAct
	 *                             the activity
	 * @param thisTotal
	 *                             the total holding the attributes being outlined
	 * @param relatedSetName
	 *                             the name of the set to retrieve the the data
	 *                             specific to a Plan or Actual
	 * @param bFeesAndCharges
	 *                             if these are fees and charges
	 * @param actCostCalculation
	 *                             <code>true</code> for actual values,
	 *                             <code>false</code> for estimated values
	 * @param bWithActivities
	 *                             <code>true</code> to skip fees and charges
	 *                             that were not added by the price schedule
	 * @return the summed cost, price, bill price and tax
	 * @throws RemoteException
	 * @throws MXException
	 */
	private static double[] setTotalValues(MboRemote pWtTk, MboRemote theAct,
			MboRemote thisTotal, String relatedSetName, boolean bFeesAndCharges,
			boolean actCostCalculation, boolean bWithActivities) throws RemoteException, MXException
	{
		MboRemote theDetail = null;
		MboSetRemote theSet = null;
		if (theAct != null)
			theSet = theAct.getMboSet(relatedSetName);
		else
			theSet = pWtTk.getMboSet(relatedSetName);

		String sActOrEst = (actCostCalculation ? "actual" : "estimated");
		
		double retVal[] = new double[]{0.0, 0.0, 0.0, 0.0};

		for (int iIndex = 0; (theDetail = theSet.getMbo(iIndex)) != null; iIndex++)
		{
			double taxBefore = thisTotal.getDouble("totaltranstax");
			if (bFeesAndCharges)
			{
				/*
				 * Items manually added to this ticket are skipped when
				 * requested.
				 */
				if (bWithActivities
						&& !theDetail.isNull("ADDEDBYPRSCHED")
						&& !theDetail.getBoolean("ADDEDBYPRSCHED"))
					continue;
				else
				{
					double price = theDetail.getDouble("lineprice");
					retVal[1] += price;
					thisTotal.setValue(sActOrEst + "price", thisTotal.getDouble(sActOrEst + "price") + price,
							11L);
					if (actCostCalculation)
					{
						if (pWtTk != null)
							pWtTk.setValue("plusptotalbillpr", pWtTk.getDouble("plusptotalbillpr") + theDetail.getDouble("billprice"), 
								11L);
						retVal[2] += theDetail.getDouble("billprice");
						thisTotal
								.setValue("totaltranstax", thisTotal
										.getDouble("totaltranstax") + theDetail.getDouble("tax1amt")
										+ theDetail.getDouble("tax2amt") + theDetail.getDouble("tax3amt")
										+ theDetail.getDouble("tax4amt") + theDetail.getDouble("tax5amt")
										+ theDetail.getDouble("tax6amt"),
										11L);
					}
				}
			} else
			{
				thisTotal.setValue(sActOrEst + "cost", thisTotal.getDouble(sActOrEst + "cost") + theDetail.getDouble("linecost"), 
					11L);
				retVal[0] += theDetail.getDouble("linecost");
				thisTotal
						.setValue(sActOrEst + "price", thisTotal.getDouble(sActOrEst + "price")
								+ theDetail.getDouble("plusplineprice"),
								11L
								);
				retVal[1] += theDetail.getDouble("plusplineprice");
				
				if (actCostCalculation)
				{
					if (pWtTk != null)
						pWtTk.setValue("plusptotalbillpr", pWtTk.getDouble("plusptotalbillpr") + theDetail.getDouble("pluspbillprice"), 
								11L);
					retVal[2] += theDetail.getDouble("pluspbillprice");
					thisTotal.setValue("totaltranstax",
							thisTotal.getDouble("totaltranstax")
							+ theDetail.getDouble("plusptax1amt")
							+ theDetail.getDouble("plusptax2amt")
							+ theDetail.getDouble("plusptax3amt")
							+ theDetail.getDouble("plusptax4amt")
							+ theDetail.getDouble("plusptax5amt")
							+ theDetail.getDouble("plusptax6amt"),
							11L);
				}
			}

			// Finally, add this row's tax; this is done only for
			// actual values
			if (actCostCalculation)
			{
				retVal[3] += thisTotal.getDouble("totaltranstax") - taxBefore;
			}
		}
		return retVal;
	}
	
	private static void setTotalGrValues(MboRemote gGrandTotal, final String description, MboRemote source, MboRemote addAny, final boolean bFeesAndCharges) throws MXException, RemoteException 
	{
		double dEstCost = 0;
		double dEstPrice = 0;
		double dActCost = 0;
		double dActPrice = 0;
		double dTransTax = 0;
		
		if (addAny != null)
		{
			if (!bFeesAndCharges)
			{	
				dEstCost = addAny.getDouble("estimatedcost");
				dActCost = addAny.getDouble("actualcost");
			}
			dEstPrice = addAny.getDouble("estimatedprice");
			dActPrice = addAny.getDouble("actualprice");
			dTransTax = addAny.getDouble("totaltranstax");
		}
		
		dEstCost += source.getDouble("estimatedcost");
		dEstPrice += source.getDouble("estimatedprice");
		dActCost += source.getDouble("actualcost");
		dActPrice += source.getDouble("actualprice");
		dTransTax += source.getDouble("totaltranstax");
		
		gGrandTotal.setValue("resource", description, 11L);
		if (!bFeesAndCharges)
		{
			gGrandTotal.setValue("estimatedcost", dEstCost, 11L);
			gGrandTotal.setValue("actualcost", dActCost, 11L);
		}
		gGrandTotal.setValue("estimatedprice", dEstPrice, 11L);
		gGrandTotal.setValue("actualprice", dActPrice, 11L);
		gGrandTotal.setValue("totaltranstax", dTransTax, 11L);
	}
	
	private static void incrementTotalGrValues(MboRemote gGrandTotal, boolean actCost, double []values, final boolean bFeesAndCharges) throws MXException, RemoteException
	{
		if (gGrandTotal == null) return;
		String sActOrEst = (actCost ? "actual" : "estimated");
		
		if (!bFeesAndCharges)
			gGrandTotal.setValue(sActOrEst + "cost", gGrandTotal.getDouble(sActOrEst + "cost") + values[0], 11L);
		gGrandTotal.setValue(sActOrEst + "price", gGrandTotal.getDouble(sActOrEst + "price") + values[1], 11L);
		if (actCost)
			gGrandTotal.setValue("totaltranstax", gGrandTotal.getDouble("totaltranstax") + values[3], 11L);
	}

	// the user's answer to the address prompt, -1 if not yet asked
	int addressUserInput = -1;

	/**
	 * <p>
	 * Resets user input choice for address prompt to -1.
	 * 
	 * @throws RemoteException
	 */
	public void resetAddressUserInput() throws RemoteException 
	{
		addressUserInput = -1;
	}

	/**
	 * <p>
	 * Concatenates address fields to assemble a street address.
	 * 
	 * @throws MXException
	 * @throws RemoteException
	 */
	public void setStreetAddress() throws MXException, RemoteException 
	{
		StringBuffer thisAddressValue = new StringBuffer("");
		if (!ticket.isNull("pluspstaddrnumber"))
			thisAddressValue.append(ticket.getString("pluspstaddrnumber"));
		if (!ticket.isNull("pluspstaddrdirprfx"))
			thisAddressValue.append(" "
					+ ticket.getString("pluspstaddrdirprfx"));
		if (!ticket.isNull("pluspstaddrstreet"))
			thisAddressValue.append(" "
					+ ticket.getString("pluspstaddrstreet"));
		if (!ticket.isNull("pluspstaddrsttype"))
			thisAddressValue
					.append(" " + ticket.getString("pluspstaddrsttype"));
		if (!ticket.isNull("pluspstaddrdirsfx"))
		{
			thisAddressValue.append(" "
					+ ticket.getString("pluspstaddrdirsfx"));
			if (!ticket.isNull("pluspstaddrunitnum"))
				thisAddressValue.append(", #"
						+ ticket.getString("pluspstaddrunitnum"));
		} else if (!ticket.isNull("pluspstaddrunitnum"))
			thisAddressValue.append(" #"
					+ ticket.getString("pluspstaddrunitnum"));
		ticket.setValue("pluspstreetaddress", thisAddressValue.toString()
				.trim(), 2L);
	}

	/**
	 * <p>
	 * Convenience method to determine if the ticket has been closed.
	 * 
	 * @return <code>true</code> if the ticket has been closed,
	 *         <code>false</code> otherwise
	 * @throws RemoteException
	 * @throws MXException
	 */
	public boolean isClosed() throws RemoteException, MXException 
	{
		return ((StatefulMboRemote) ticket).getInternalStatus().equals("CLOSED");
	}

	/**
	 * <p>
	 * Prompts the user whether a specified ticket should really be changed to
	 * no agreement, price schedule and remove its fees, charges and actual
	 * hours and actual materials from its original bill batch.
	 * 
	 * @param strExceptionKey
	 *                        class and action specific label of the exception
	 *                        that should be thrown for this particular
	 *                        application that hosts a ticket
	 * @return <code>true</code> if the ticket's price schedule is removed,
	 *         <code>false</code> otherwise
	 * @throws RemoteException
	 * @throws MXException
	 */
	public boolean removePS(String strExceptionKey) throws RemoteException, MXException
	{
		boolean returnVal = false;
		
		// Get the bill batch if any. There should be only zero or one here.
		if (!ticket.isNull("pluspbillbatch"))
		{
			StatefulMboRemote pluspBillBatch = (StatefulMboRemote) ticket
					.getMboSet("PLUSPBILLBATCH").getMbo(0);
			StatefulMboRemote billLine = (StatefulMboRemote) ticket
					.getMboSet("PLUSPBILLLINE").getMbo(0);
			String bbStatus = null;
			String blStatus = null;

			if (pluspBillBatch != null)
				bbStatus = pluspBillBatch.getInternalStatus();
			if (billLine != null)
				blStatus = billLine.getInternalStatus();
			// In the case of BB billed and bill line approved or resolved
			// throw the exception
			if ("BILLED".equals(bbStatus)
					&& ("APPROVED".equals(blStatus) || "RESOLVED".equals(blStatus)))
			{
				String[] errorMsgParams = { ticket.getString("ticketid") };
				if (BidiUtils.isBidiEnabled()) 
				{
					errorMsgParams[0] = BidiUtils.buildAndPush(ticket.getName(), 
							"ticketid", errorMsgParams[0], ticket.getUserInfo().getLangCode());
				}
				throw new MXApplicationException(
						"pluspservprov", strExceptionKey, errorMsgParams);
			}
			returnVal = warnRemovePSTicketExtractedForBilling();
		} else
		{
			returnVal = warnRemovePS();
		}
		
		return returnVal;
	}

	/**
	 * <p>
	 * Recalculates the prices based on the labor transactions for pricing and
	 * the selected price schedule
	 * 
	 * @param priceSched
	 *                   the base price schedule to apply
	 * @throws RemoteException
	 * @throws MXException
	 */
	public void recalculatePrices(MboRemote priceSched) throws RemoteException, MXException
	{
		try
		{
			((Ticket)ticket).editHistory();
		}
		catch (MXException e)
		{
			if (!"ticket".equalsIgnoreCase(e.getErrorGroup())
				|| !"noedithist".equalsIgnoreCase(e.getErrorKey()))
			{
				throw e;
			}
		}
		
		// Undo any previous rates as appropriate
		MboSetRemote labTrans = ticket.getMboSet("LABTRANS");
		MboRemote aLabTrans = null;
		for (int iIndex = 0; (aLabTrans = labTrans.getMbo(iIndex)) != null; iIndex++)
		{
			if (priceSched == null)
			{
				aLabTrans.setValue("plusppriceadj", "0",
						11L);
				aLabTrans.setValueNull("plusprevnum",
						11L);
				aLabTrans.setValueNull("pluspagreement",
						11L);
				aLabTrans.setValueNull("plusppricesched",
						11L);
			} else
			{
				aLabTrans.setValue("pluspagreement", priceSched.getString(
						"agreement"), 11L);
				aLabTrans.setValue("plusppricesched", priceSched.getString(
						"priceschedule"), 11L);
				aLabTrans.setValue("plusprevnum", priceSched.getInt(
						"revisionnum"), 11L);
			}
			if (aLabTrans.isNull("refwo"))
				PluspPriceCalculator.recalculateLaborPrice(aLabTrans,
						priceSched);
			else
			{
				MboRemote wo = aLabTrans.getMboSet("WORKORDER").getMbo(0);
				if (wo != null)
				{
					MboRemote ps = wo.getMboSet("PLUSPPRICESCHED").getMbo(0);
					if (ps != null)
					{
						PluspPriceCalculator.recalculateLaborPrice(aLabTrans,ps);
					}
				}
			}
		}
	}
	
	/**
	 * Determines if ticket key should be propagated
	 * 
	 * @return true the ticket key should be propagated
	 * @return false the ticket key should not be propagated
	 * @throws RemoteException
	 */
	public boolean allowPropagateKeyValue() throws RemoteException 
	{
		MboRemote ownerWhereClauseMbo = ticket.getOwner();
		if (ownerWhereClauseMbo.isBasedOn("PLUSPWPGENBILL")
				|| ownerWhereClauseMbo.isBasedOn("PLUSPGBTRANS"))
			return false;
		return true;
	}

	/**
	 * This method copies any extra MBOs for duplication from the displayed
	 * ticket to the ticket inheriting data from it via duplicate option.
	 * 
	 * @param origTicketMbo
	 * @throws MXException
	 * @throws RemoteException
	 */
	public void duplicateExtraMbos(MboRemote origTicketMbo) throws MXException, RemoteException 
	{
		MboSetRemote newTktMboSet = ticket.getMboSet("$TKDUP_PLUSPGBTRANS",
				"PLUSPGBTRANS",
				"ticketid=:ticketid and ticketclass=:class and addedByPrSched=:no");

		MboSetRemote origTktMboSet = origTicketMbo.getMboSet(
				"$TKDUP_PLUSPGBTRANS",
				"PLUSPGBTRANS",
				"ticketid=:ticketid and ticketclass=:class and addedByPrSched=:no");

		newTktMboSet.copy(origTktMboSet);

	}

	/**
	 * Determines whether the given field should be skipped when the ticket is
	 * copied.
	 * 
	 * @param mvi
	 * @return true if the value should not be copied, false if it should
	 * @throws RemoteException
	 * @throws MXException
	 */
	public boolean skipCopyField(MboValueInfo mvi) throws RemoteException, MXException
	{
		String[] fieldNamesToSkipCopy = { "PLUSPPRICESCHED", //  
				"PLUSPBILLBATCH", // 
				"PLUSPAGREEMENT", //
				"PLUSPCUSTPONUM", //
				"PLUSPREVNUM", //
				"PLUSPBBLINENUM", //
				"SLAAPPLIED", //
				"PLUSPRESPONSEPLAN"
		};
		
		List fieldsToSkip = Arrays.asList(fieldNamesToSkipCopy);
		
		if (fieldsToSkip.contains(mvi.getName().toUpperCase()))
			return true;
		
		return false;
	}
	
	/**
	 * <p>
	 * Takes the relevant changed values on a master and updates them on
	 * all children.
	 * </p>
	 * 
	 * @param theMaster the master record that has changed values
	 * @param strProperRelation the attribute name; prefixed with PLUSP on
	 *                          labor transactions and activities
	 * @param strChangedValue the value changed
	 * @throws RemoteException 
	 * @throws MXException 
	 */
	public static void updateTicketChildrenInformation(MboRemote theMaster, 
		String strProperRelation, String strChangedValue) throws RemoteException, MXException
	{
		MboSetRemote theChildren = theMaster.getMboSet("LABTRANS");

		if (theChildren.getMbo(0) != null)
		{
			int iIndex = 0;
			while (theChildren.getMbo(iIndex) != null)
			{
				theChildren.getMbo(iIndex).setValue("PLUSP" + strProperRelation,
						strChangedValue, 11L);
				iIndex++;
			}
		}
		
		theChildren = theMaster.getMboSet("WOACTIVITY");

		if (theChildren.getMbo(0) != null)
		{
			int iIndex = 0;
			while (theChildren.getMbo(iIndex) != null)
			{
				theChildren.getMbo(iIndex).setValue("PLUSP" + strProperRelation,
						strChangedValue, 11L);
				iIndex++;
			}
		}
		
		theChildren = theMaster.getMboSet("PLUSPGBTRANS");

		if (theChildren.getMbo(0) != null)
		{
			int iIndex = 0;
			while (theChildren.getMbo(iIndex) != null)
			{
				theChildren.getMbo(iIndex).setValue(strProperRelation,
						strChangedValue, 11L);
				iIndex++;
			}
		}
	}

	public void add() throws MXException, RemoteException
	{
		// add static price total records
		MboSetRemote ticketTotals = ticket.getMboSet("PLUSPTKPRICETOTALS");
		ticketTotals.addAtEnd(2L);

		MboRemote theOwner = ticket.getOwner();
		if (ticket.isBasedOn("SR") && theOwner != null && theOwner.isBasedOn("SOLUTION"))
		{
			PersonSetRemote personSet = (PersonSetRemote) ticket.getMboSet("$PERSON",
							"PERSON", "personid= :&personid&");
			
			MboRemote person = personSet.getMbo(0);
			if (person != null && !person.isNull("pluspcustomer")) 
			{
				MboRemote plusCustomerPersonMbo = person.getMboSet("PLUSPCUSTOMERPERSON").getMbo(0);
				Translate tr = MXServer.getMXServer().getMaximoDD().getTranslator();
				if (plusCustomerPersonMbo != null 
						&& "ACTIVE".equals(tr.toInternalString("PLUSPCUSTSTATUS", plusCustomerPersonMbo.getString("status")))) 
				{
					ticket.setValue("pluspcustomer", person.getString("pluspcustomer"), 11L);
				}
			}
		}
	}
	
	public void delete(long accessModifier) throws MXException, RemoteException
	{
		// clear out any static price total records
		ticket.getMboSet("PLUSPTKPRICETOTALS").deleteAll(2L);
	}

	public void undelete() throws MXException, RemoteException
	{
		// undo the deletion of the static price total records
		ticket.getMboSet("PLUSPTKPRICETOTALS").undeleteAll();
	}
}
