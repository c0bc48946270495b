package psdi.plusp.app.sla;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import psdi.app.common.DateUtility;
import psdi.app.sla.SLAUtil;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValueInfo;
import psdi.mbo.SqlFormat;
import psdi.plusp.app.pluspserviceagree.PlusPFinder;
import psdi.server.MXServer;
import psdi.util.MXException;
import psdi.util.MXFormat;

public class PlusPSLAFinder extends PlusPFinder {
	
	private List appliableSLAs = null;
	private List targetSLAs = null;
	private MboSetRemote slaSet = null;
	Mbo mbo = null;
	
	public PlusPSLAFinder(Mbo mbo) {
		this.mbo = mbo;
	}
	public PlusPSLAFinder() {}

	/**
	 * Applies SLAs.  Any existing SLA records are deleted first.
	 * After this function runs, the SLA records should include the SLAs that are to be applied.
	 * @throws MXException
	 * @throws RemoteException
	 */
	public void applySLAs() throws MXException, RemoteException {
		MboSetRemote slaRecSet = mbo.getMboSet("SLARECORDS");
		
		// clean up the dataset
		if (slaRecSet.getMbo(0) != null){
			slaRecSet.deleteAll();
		}

		// get the SLAs that are to be applied
		List slas = getTargetSLAs();

		// set the linking attribute
		for (Iterator it = slas.iterator(); it.hasNext(); ) {
			MboRemote sa = (MboRemote)it.next();
			MboRemote newRec = slaRecSet.add();
			newRec.setValue("slanum", sa.getString("slanum"), 3L);
		}
		
		// calculate the due dates, etc
		calculateMeasurements();
	}
	
	/**
	 * This function calculates the due dates, etc and updates them on the actual object.	
	 * @throws MXException
	 * @throws RemoteException
	 */
	public void calculateMeasurements() throws MXException, RemoteException {
		
		// add the SLAs to an array in the order they should be applied in
		MboSetRemote slaRecSet = mbo.getMboSet("SLARECORDS");
		List appliedSLAs = new ArrayList();
		MboRemote slarec, sa, sa1;
		int i;
		int maxRanking = 0;
		for (i = 0; (slarec = slaRecSet.getMbo(i)) != null; i++) {
			sa = slarec.getMboSet("SLA").getMbo(0);
			if (sa == null || slarec.toBeDeleted()) continue;
			int ranking = sa.getInt("ranking");

			// calculate max ranking, so that empty rankings can be placed after all others
			if (ranking > maxRanking)
				maxRanking = ranking;
		}
		for (i = 0; (slarec = slaRecSet.getMbo(i)) != null; i++) {
			sa = slarec.getMboSet("SLA").getMbo(0);
			if (sa == null || slarec.toBeDeleted()) continue;
			
			boolean done = false;
			// loop through the array to find the first applied SLA
			// whose ranking is lower than the SLA being added (lower number is higher ranking)
			for (int k = 0; k < appliedSLAs.size(); k++) {
				sa1 = (MboRemote)appliedSLAs.get(k);

				// set ranking to maxranking+1 when null so null rankings are lowest priority
				int saRanking = sa.getInt("ranking");
				int sa1Ranking = sa1.getInt("ranking");
				if (sa.isNull("ranking") == true) saRanking = maxRanking + 1;
				if (sa1.isNull("ranking") == true) sa1Ranking = maxRanking + 1;

				if (saRanking <= sa1Ranking) {
					appliedSLAs.add(k, sa);
					done = true; break;
				}
			}
			// no applied SLA ranks lower, so append this one to the end
			if (!done) appliedSLAs.add(sa);
		}

		// set the target commitment dates on the object
		if (isTicketOrWorkorder()) {
			// clear all due dates
			clearTargetDates();
			
			List targetCommitments = getTargetCommitments(appliedSLAs);
			// set the target dates on the object from the generated commitments
			MboRemote comm;
			Iterator it = targetCommitments.iterator();
			Date value;
			String fldName, uom;
			String assetOrLoc = SLAUtil.getSuperType(mbo);
			double duration;
			while (it.hasNext()) {
				comm = (MboRemote)it.next();
				
				fldName = SLAUtil.getTargetFieldName(assetOrLoc, comm, mbo.getTranslator());
				// do not assign if this is an unmappable thing
				if (fldName == null) continue;
				duration = comm.getDouble("value");
				uom = comm.getString("unitofmeasure");
				if (uom != null) {
					uom = mbo.getTranslator().toInternalString("SLACOMMITMENTSUOM", uom, comm);
				}
				value = calculateDate((Mbo)comm.getOwner(), duration, uom);
				if (value != null)
					mbo.setValue(fldName, value, 11L);
			}
		}
	}
	
	/**
	 * Nullify the target dates in this object.
	 * @throws MXException
	 * @throws RemoteException
	 */
	public void clearTargetDates() throws MXException, RemoteException {
		if (isTicketOrWorkorder()) {
			
			String assetOrLoc = SLAUtil.getSuperType(mbo);
			if (assetOrLoc.equals("TICKET")) {
				mbo.setValueNull("targetcontactdate", 11L);
				mbo.setValueNull("targetstart", 11L);
				mbo.setValueNull("targetfinish", 11L);
			} else if (assetOrLoc.equals("WORKORDER")) {
				mbo.setValueNull("targstartdate", 11L);
				mbo.setValueNull("targcompdate", 11L);
			}
		}
	}

	/**
	 * This function calculates the due dates, etc of the SLA Record passed in
	 * and updates them on the SLA Record itself.
	 * It does not set the targets (targetfinishdate, etc) on the object.
	 * @throws MXException
	 * @throws RemoteException
	 */
	public MboRemote calculateSLARecordsTimes(MboRemote slaRec) throws MXException, RemoteException {
		if (isTicketOrWorkorder()) {
			MboRemote sla = slaRec.getMboSet("SLA").getMbo(0);
			Date value;

			// set the fields
			slaRec.setValueNull("CONTACTDATE", 11L);
			slaRec.setValueNull("RESPONSEDATE", 11L);
			slaRec.setValueNull("RESOLUTIONDATE", 11L);
			
			MboSetRemote commitments = sla.getMboSet("SLACOMMITMENTS");
			int i;
			MboRemote comm;
			for (i = 0; (comm = commitments.getMbo(i)) != null; i++) {
				String type = comm.getString("type");
				if (type != null) {
					type = mbo.getTranslator().toInternalString("COMMITMENTTYPE", type, comm);
				}
				if (type == null) continue;
	    		
				double duration = comm.getDouble("value");
				String uom = comm.getString("unitofmeasure");
				if (uom != null) {
					uom = mbo.getTranslator().toInternalString("SLACOMMITMENTSUOM", uom, comm);
				}
				value = calculateDate((Mbo)sla, duration, uom);
				if (value != null) {
					if (type.equals("CONTACT"))
		    			slaRec.setValue("CONTACTDATE", value, 11L);
		    		else if (type.equals("RESPONSE"))
		    			slaRec.setValue("RESPONSEDATE", value, 11L);
		    		else if (type.equals("RESOLUTION"))
		    			slaRec.setValue("RESOLUTIONDATE", value, 11L);
		    	}
			}
		}
		// return the updated record
		return slaRec;
	}

	/**
	 * Returns a list of Mbos which are the appliable SAs.
	 * @param withinclause - a set of attributes which SAs should be additionally filtered by
	 * @param relax - if this is true, the SAs are not filtered against the mbo.
	 * @throws MXException
	 * @throws RemoteException
	 */
	public List getAppliableSLAs(String withinclause, boolean relax) throws MXException, RemoteException {
		
		if (appliableSLAs == null) {
			// get all the SLAs in context
			appliableSLAs = getSLAsForObject(withinclause, relax);
			
			if ( !relax)	// If relax is false filter the serviceagreements against the mbo
			{
				PlusPFinder pPlusPFinder = new PlusPFinder();
				appliableSLAs = pPlusPFinder.getFilteredSA(appliableSLAs ,mbo);
			}
		}		
		return appliableSLAs;
	}

	/**
	 * Returns the appliable SAs as a set.
	 *
	 * @param withinclause
	 *            - a set of attributes which SAs should be additionally
	 *            filtered by
	 * @param relax
	 *            - if this is true, it will not check for details that match the mbo.
	 * @throws MXException
	 * @throws RemoteException
	 */
	public MboSetRemote getAppliableSLAsAsMboSet(String withinclause,
			boolean relax) throws MXException, RemoteException {
		MboRemote dummyMbo = null;
		getAppliableSLAs(withinclause, relax);

		// If no need to filter, then simply return the serviceagreement set we
		// have already got
		if (relax)
			return slaSet;

		// Get count of serviceagreements in slaSet
		int count = 0;
		while (slaSet.getMbo(count) != null) {
			count++;
		}

		// If list size is same as slaSet size then slaSet contains the records
		// which we are looking for
		if (appliableSLAs != null && appliableSLAs.size() == count)
			return slaSet;

		StringBuilder within = new StringBuilder("slanum in (");

		if (appliableSLAs == null || appliableSLAs.size() == 0) {
			within.append("''");
		} else {
			for (int j = 0; j < appliableSLAs.size(); j++) {
				if (dummyMbo == null)
					dummyMbo = (MboRemote) appliableSLAs.get(j);

				if (j > 0)
					within.append(", ");

				within.append(":");
				within.append(j + 1);
			}
		}
		within.append(")");

		SqlFormat sf = null;
		if (dummyMbo != null) {
			sf = new SqlFormat(dummyMbo, within.toString());
			for (int j = 0; j < appliableSLAs.size(); j++)
				sf.setObject(j + 1, "SLA", "slanum",
						((MboRemote) appliableSLAs.get(j)).getString("slanum"));

			within = new StringBuilder(sf.format());
		}
		//Gets the serviceagreement for above criteria
		slaSet = mbo.getMboSet("$$slas", "SLA", within.toString());
		return slaSet;
	} // getAppliableSLAsAsMboSet
	
	private List getTargetSLAs() throws MXException, RemoteException {

		if (targetSLAs == null) {
			// find all the appliable SLAs
			getAppliableSLAs(((PlusPSLASetRemote) mbo.getMboSet("$" + mbo.getName() + "_SLA_TEMP", "SLA", "")).getWhereClause(mbo), false);

			// copy all the slas to the temporary list
			targetSLAs = new ArrayList(appliableSLAs.size());
			for (Iterator it = appliableSLAs.iterator(); it.hasNext();) {
				targetSLAs.add(it.next());
			}

			excludeSLAsByRules(targetSLAs);
		}
		return targetSLAs;

	}

	/**
	 * given the selected SLAs, return the commitments to apply
	 * 
	 * @param selectedSLAs
	 * @throws MXException
	 * @throws RemoteException
	 */
	private List getTargetCommitments(List selectedSLAs) throws MXException,
			RemoteException {
		List targetCommitments = new ArrayList();
		if (selectedSLAs == null) {
			getTargetSLAs();
			selectedSLAs = targetSLAs;
		}

		if (SLAUtil.singleSLA(mbo) || SLAUtil.useRanking(mbo)) {
			if (selectedSLAs.size() >= 1) {
				MboSetRemote commitmentsSet = ((MboRemote) selectedSLAs.get(0))
						.getMboSet("SLACOMMITMENTS");
				MboRemote commit;
				for (int i = 0; (commit = commitmentsSet.getMbo(i)) != null; i++)
					targetCommitments.add(commit);
			}
		} else {
			findMostStringentCommitments(selectedSLAs, targetCommitments);
		}

		return targetCommitments;
	}

	/**
	 * This function gets all the SLAs that we can apply to this object
	 * regardless whether it has been applied or not
	 * 
	 * @throws RemoteException
	 * @throws MXException
	 */
	private List getSLAsForObject(String whereClause, boolean relax)
			throws MXException, RemoteException {
		String where = getSLAWhere(!relax);
		if (!SLAUtil.isNull(whereClause))
			where += " and " + whereClause;
		slaSet = mbo.getMboSet("$sla", "SLA", where);
		slaSet.setOrderBy("ranking");
		slaSet.reset();

		ArrayList list = new ArrayList();
		int i;
		MboRemote sla;
		for (i = 0; (sla = slaSet.getMbo(i)) != null; i++)
			list.add(sla);

		return list;
	}

	private String getSLAWhere(boolean includeMore) throws MXException,
			RemoteException {
		SqlFormat sf = new SqlFormat(
				mbo,
				"((startdate is null or startdate <=:3) and (enddate is null or enddate >= :3))");

		Date date = null;
		try {
			date = mbo.getDate("reportdate");
		} catch (Exception e) {
		}

		if (date == null)
			date = MXServer.getMXServer().getDate();
		sf.setObject(3, "SLA", "startdate", MXFormat.dateTimeToString(date));
		String where = sf.format();

		if (includeMore) {
			where = moreSLAWhere(mbo, where);
		}
		return where;
	}

	private String moreSLAWhere(Mbo mbo, String where) throws MXException,
			RemoteException {
		where = getSQLWhereFor(mbo, where, "orgid");
		where = getSQLWhereFor(mbo, where, "vendor");
		return where;
	}

	private String getSQLWhereFor(Mbo mbo, String where, String attribute)
			throws MXException, RemoteException {

		MboValueInfo info = mbo.getThisMboSet().getMboSetInfo()
				.getMboValueInfo(attribute);
		// skip attributes that the object doesn't have
		if (info == null)
			return where;

		String clauseForAttribute = null;
		if (mbo.isNull(attribute)) {
			clauseForAttribute = "(" + attribute + " is null)";
		} else {
			String val = mbo.getString(attribute);
			StringBuilder clause = new StringBuilder();
			clause.append("(");
			clause.append(attribute).append(" = :1");
			clause.append(" or ");
			clause.append(attribute).append(" is null");
			clause.append(")");
			SqlFormat sf = new SqlFormat(mbo, clause.toString());

			sf.setObject(1, "SLA", attribute, val);
			clauseForAttribute = sf.format();
		}
		if (where.length() > 0)
			where += " and ";
		where += clauseForAttribute;

		return where;
	}

	/**
	 * this function removes the SLAs that are not to be applied according to
	 * the single SLA setting.
	 * 
	 * @param candidateSLAs
	 * @throws MXException
	 * @throws RemoteException
	 */
	private void excludeSLAsByRules(List candidateSLAs) throws MXException,
			RemoteException {
		if (SLAUtil.singleSLA(mbo)) {
			excludeSLAsSingleSLA(candidateSLAs);
		}
	}

	/**
	 * if only one SLA can be applied, exclude all but one from the list of SLAs
	 * passed in. the one staying is the first of the SLAs.
	 * 
	 * @param candidateSLAs
	 * @throws MXException
	 * @throws RemoteException
	 */
	private void excludeSLAsSingleSLA(List candidateSLAs) throws MXException,
			RemoteException {
		while (candidateSLAs.size() > 1) {
			candidateSLAs.remove(1);
		}
	}

	/**
	 * Helper function for determing which commitment to use when two SLAs
	 * commit to the same time. Suppose SLA1 says that the resolution time is 6
	 * hours and SLA2 says that the resolution time if 8 hours, then in this
	 * case, we should use SLA1 as the resolution time.
	 * 
	 * @param candidateSLAs
	 * @param addTo
	 */
	private void findMostStringentCommitments(List candidateSLAs, List addTo)
			throws MXException, RemoteException {
		Hashtable cache = new Hashtable();

		// for each SLA in candidateSLA
		for (int i = 0; i < candidateSLAs.size(); i++) {
			MboSetRemote commitmentsSet = ((MboRemote) candidateSLAs.get(i))
					.getMboSet("SLACOMMITMENTS");
			MboRemote comm;

			// for each commitment in that SLA, check if there is a commitment
			// added. if not add, else check against the previously added
			// commitments with respect to duration
			for (int j = 0; (comm = commitmentsSet.getMbo(j)) != null; j++) {
				String type;
				type = comm.getString("type");

				MboRemote comm2 = (MboRemote) cache.get(type);
				if ((comm2 == null) || (compareCommitment(comm, comm2) > 0)) {
					cache.put(type, comm);
				}
			}
		}

		// return the most restrictive ones
		addTo.clear();
		Iterator it = cache.entrySet().iterator();
		Map.Entry entry;
		while (it.hasNext()) {
			entry = (Map.Entry) it.next();
			addTo.add(entry.getValue());
		}
	}

	/**
	 * Helper function for findMostStringentCommitments compares two specified
	 * commitments. A positive result means the first one is more restrictive
	 * than the second one.
	 */
	private int compareCommitment(MboRemote commitment1, MboRemote commitment2)
			throws MXException, RemoteException {
		return SLAUtil.compareCommitment(commitment1, commitment2, mbo.getTranslator());
	}

	private boolean isTicketOrWorkorder() {
		String assetOrLoc = SLAUtil.getSuperType(mbo);
		if (assetOrLoc.equals("TICKET") || assetOrLoc.equals("WORKORDER"))
			return true;
		return false;
	}
	/**
	 * <p>
	 * 
	 * Calculate the target date of the specified SLACommitments using the
	 * work periods of the SLA's calendar and shift.
	 * <p>
	 * If the current time is after work hours, duration=0.5 hours, and the
	 * following day is M-F 8am-4pm, then targetdate is next day 8.30am.
	 */
	private Date calculateDate(Mbo sla, double duration, String unitofmeasure)
			throws MXException, RemoteException {
		Date startedDate = mbo
				.getDate(getReportDateFieldName(mbo));
		if (startedDate == null)
			return null;

		// convert to minutes, since work periods can only be set up to
		// minutes
		int minutes = (int) DateUtility.convertToMinutes(duration,
				unitofmeasure);

		String orgid, calendar, shift;
		if (sla.isNull("calcorgid") || sla.isNull("calccalendar")
				|| sla.isNull("calcshift")) {
			orgid = sla.getString("calendarorgid");
			calendar = sla.getString("calendar");
			shift = sla.getString("shift");
			if (sla.isNull("calendarorgid") || sla.isNull("calendar")
					|| sla.isNull("shift")) {
				return DateUtility.addMinutes(startedDate, minutes);
			}
		} else {
			orgid = sla.getString("calcorgid");
			calendar = sla.getString("calccalendar");
			shift = sla.getString("calcshift");
		}

		Date startDate = DateUtility.getDate(startedDate);
		Date yesterday = DateUtility.addDays(startDate, -1);

		// start one day early, since a work period of the previous day may
		// reach into the day of the report
		SqlFormat sf = new SqlFormat(mbo,
				"calnum = :1 and shiftnum = :2 and orgid = :3 "
						+ "and workdate >= :4");
		sf.setObject(1, "WORKPERIOD", "calnum", calendar);
		sf.setObject(2, "WORKPERIOD", "shiftnum", shift);
		sf.setObject(3, "WORKPERIOD", "orgid", orgid);
		sf.setDate(4, yesterday);
		MboSetRemote workPeriodSet = sla.getMboSet("$workperiod", "WORKPERIOD",
				sf.format());
		workPeriodSet.setOrderBy("workdate");

		MboRemote workPeriod;
		// use integer instead of double for consistent precision
		int dueMinutes = minutes, dueMinutesSoFar = 0;
		Date dueDate, workDate = null, startPeriod = null, endPeriod = null;

		for (int i = 0; (workPeriod = workPeriodSet.getMbo(i)) != null; i++) {
			workDate = workPeriod.getDate("workdate");
			startPeriod = workPeriod.getDate("starttime");
			endPeriod = workPeriod.getDate("endtime");
			int minutesInDay = (int) (workPeriod.getDouble("workhours") * 60); // truncating

			// a work period of the previous day only counts if it runs past midnight
			if (workDate.getTime() < startDate.getTime()) {
				if (DateUtility.compareTime(startPeriod, endPeriod) <= 0) {
					continue;
				} else {
					int timeDiff = DateUtility.timeDiff(endPeriod, startedDate);
					if (timeDiff > 0) {
						dueMinutesSoFar += timeDiff;
						if (dueMinutesSoFar >= dueMinutes) {
							return DateUtility.addMinutes(startedDate, minutes);
						}
					}
				}
			} else if (workDate.getTime() == startDate.getTime()) {
				if (DateUtility.compareTime(startPeriod, startedDate) >= 0) {
					dueMinutesSoFar += minutesInDay;

					if (dueMinutesSoFar >= dueMinutes) {
						dueDate = DateUtility.combineDate(workDate, startPeriod);
						return DateUtility
								.addMinutes(dueDate, minutesInDay
										- (dueMinutesSoFar - dueMinutes));
					}
				} else if (DateUtility.compareTime(startPeriod, endPeriod) < 0
						&& (DateUtility.compareTime(endPeriod, startedDate) <= 0)) {
					continue;
				} else if (DateUtility.compareTime(startPeriod, endPeriod) == 0) {
					return DateUtility.addMinutes(startedDate, minutes);
				} else {
					int timeDiff = DateUtility.timeDiff(endPeriod, startedDate);
					if (DateUtility.compareTime(startPeriod, endPeriod) > 0) {
						timeDiff += 24 * 60; // add back all the number of
												// minutes in a day
					}
					if (timeDiff > 0) {
						dueMinutesSoFar += timeDiff;
						if (dueMinutesSoFar >= dueMinutes) {
							return DateUtility.addMinutes(startedDate, minutes);
						}
					}
				}
			} else {
				dueMinutesSoFar += minutesInDay;

				if (dueMinutesSoFar >= dueMinutes) {
					dueDate = DateUtility.combineDate(workDate, startPeriod);
					return DateUtility.addMinutes(dueDate, minutesInDay
							- (dueMinutesSoFar - dueMinutes));
				}
			}
		}
		// not enough work periods: continue from the end of the last one
		return workDate == null ? DateUtility.addMinutes(startedDate, minutes)
				: DateUtility.addMinutes(DateUtility.combineDate(workDate,
						endPeriod), minutes - dueMinutesSoFar);
	}

	/**
	 * Applies the SAs to the object passed in.  Any existing SLA records are deleted first.
	 * After this function runs, the SLA records should include the SLAs that are to be applied.
	 * @return the numbers of the applied SAs
	 * @throws MXException
	 * @throws RemoteException
	 */
	public String[] applySLAs(MboSet apiSAs, MboRemote obj) throws MXException,
			RemoteException {
		String sanums[] = null;

		MboSetRemote slaRecSet = obj.getMboSet("SLARECORDS");

		// clean up the dataset
		if (slaRecSet.getMbo(0) != null)
			slaRecSet.deleteAll();

		List slas = getFilteredSA(apiSAs, obj);

		if (PlusPSLAUtil.singleSLA(obj)) {
			while (slas.size() > 1)
				slas.remove(1);
		}

		// set the linking attribute
		Iterator it;
		for (it = slas.iterator(); it.hasNext();) {
			MboRemote sa = (MboRemote) it.next();
			slaRecSet.setFlag(1L, false);
			MboRemote newRec = slaRecSet.add();
			newRec.setValue("slanum", sa.getString("sanum"), 3L);
		}
		// calculate the due dates, etc
		calculateMeasurements(obj);

		// get the names of the SAs that were selected
		sanums = new String[slas.size()];
		for (int i = 0; i < slas.size(); i++) {
			sanums[i] = ((MboRemote) slas.get(i)).getString("sanum");
		}

		return sanums;
	}
	
	/**
	 * This function calculates the due dates, etc and updates them on the
	 * object passed in.
	 * 
	 * @throws MXException
	 * @throws RemoteException
	 */
	public void calculateMeasurements(MboRemote obj) throws MXException,
			RemoteException {

		// add the SLAs to an array in the order they should be applied in
		MboSetRemote slaRecSet = obj.getMboSet("SLARECORDS");
		List appliedSLAs = new ArrayList();
		MboRemote slarec, sa, sa1;
		int i, k;
		int maxRanking = 0;

		// calculate max ranking, so that empty rankings can be placed after
		// all others
		for (i = 0; i < slaRecSet.count(); i++) {
			slarec = slaRecSet.getMbo(i);
			sa = slarec.getMboSet("SLA").getMbo(0);
			if (sa == null || slarec.toBeDeleted()) {
				continue;
			}
			int ranking = sa.getInt("ranking");
			if (ranking > maxRanking) {
				maxRanking = ranking;
			}
		}
		for (i = 0; i < slaRecSet.count(); i++) {
			slarec = slaRecSet.getMbo(i);
			sa = slarec.getMboSet("SLA").getMbo(0);
			if (sa == null || slarec.toBeDeleted()) {
				continue;
			}
			boolean done = false;
			// loop through the array to find the first applied SLA
			// whose ranking is lower than the SLA being added (lower number is
			// higher ranking)
			for (k = 0; k < appliedSLAs.size(); k++) {
				sa1 = (MboRemote) appliedSLAs.get(k);

				// set ranking to maxranking+1 when null so null rankings are
				// lowest priority
				int saRanking = sa.getInt("ranking");
				int sa1Ranking = sa1.getInt("ranking");
				if (sa.isNull("ranking") == true) {
					saRanking = maxRanking + 1;
				}
				if (sa1.isNull("ranking") == true) {
					sa1Ranking = maxRanking + 1;
				}
				if (saRanking <= sa1Ranking) {
					appliedSLAs.add(k, sa);
					done = true;
					break;
				}
			}
			// no applied SLA ranks lower, so append this one to the end
			if (!done) {
				appliedSLAs.add(sa);
			}
		}

		// set the target commitment dates on the object
		if (isTicketOrWOorSO(obj)) {
			// clear all due dates
			clearTargetDates(obj);

			List targetCommitments = getTargetCommitments(appliedSLAs, obj);
			// set the target dates on the object from the generated commitments
			MboRemote comm;
			Iterator it = targetCommitments.iterator();
			Date value;
			String fldName, uom;
			String assetOrLoc = PlusPSLAUtil.getSuperType(obj);
			double duration;
			while (it.hasNext()) {
				comm = (MboRemote) it.next();
				fldName = PlusPSLAUtil.getTargetFieldName(assetOrLoc, comm,
						MXServer.getMXServer().getMaximoDD().getTranslator());
				// do not assign if this is an unmappable thing
				if (fldName == null) {
					continue;
				}
				duration = comm.getDouble("value");

				uom = comm.getString("unitofmeasure");
				if (uom != null) {
					uom = MXServer
							.getMXServer()
							.getMaximoDD()
							.getTranslator()
							.toInternalString("SLACOMMITMENTSUOM", uom, comm);
				}
				value = calculateDate(comm.getOwner(), duration,
						uom, obj);
				if (value != null) {
					obj.setValue(fldName, value, 11L);
				}
			}
		}
	}

	/**
	 * Nullify the target dates in this object.
	 * 
	 * @throws MXException
	 * @throws RemoteException
	 */
	public void clearTargetDates(MboRemote obj) throws MXException,
			RemoteException {
		if (isTicketOrWOorSO(obj)) {

			String assetOrLoc = PlusPSLAUtil.getSuperType(obj);
			if (assetOrLoc.equals("TICKET")) {
				obj.setValueNull("targetcontactdate", 11L);
				obj.setValueNull("targetstart", 11L);
				obj.setValueNull("targetfinish", 11L);

			}
			if (assetOrLoc.equals("WORKORDER")) {

				obj.setValueNull("targstartdate", 11L);
				obj.setValueNull("targcompdate", 11L);

			}

		}
	}

	/**
	 * This function calculates the due dates, etc of the SLA Record passed in
	 * and updates them on the SLA Record itself. It does not set the targets
	 * (targetfinishdate, etc) on the object.
	 * 
	 * @throws MXException
	 * @throws RemoteException
	 */
	public MboRemote calculateSLARecordsTimes(MboRemote slaRec, Mbo obj)
			throws MXException, RemoteException {
		if (isTicketOrWOorSO(obj)) {
			MboRemote sla = slaRec.getMboSet("SLA").getMbo(0);
			MboSetRemote commitments;
			Date value;
			int i;

			// set the fields
			slaRec.setValueNull("CONTACTDATE", 11L);
			slaRec.setValueNull("RESPONSEDATE", 11L);
			slaRec.setValueNull("RESOLUTIONDATE", 11L);

			commitments = sla.getMboSet("SLACOMMITMENTS");
			MboRemote comm;
			for (i = 0; (comm = commitments.getMbo(i)) != null; i++) {
				String type = comm.getString("type");
				if (type != null) {
					type = obj.getTranslator().toInternalString(
							"COMMITMENTTYPE", type, comm);
				}
				if (type == null) {
					continue;
				}
				double duration = comm.getDouble("value");
				String uom = comm.getString("unitofmeasure");
				if (uom != null) {
					uom = obj.getTranslator().toInternalString(
							"SLACOMMITMENTSUOM", uom, comm);
				}
				String timeValue = "";
				value = calculateDate((Mbo) sla, duration, uom, obj);
				if (value != null) {
					if (uom != null) {
						timeValue = duration + " " + uom;
					}
					if (type.equals("CONTACT")) {
						slaRec.setValue("CONTACTDATE", value, 11L);
						slaRec.setValue("contacttime", timeValue, 11L);
					} else if (type.equals("RESPONSE")) {
						slaRec.setValue("RESPONSEDATE", value, 11L);
						slaRec.setValue("responsetime", timeValue, 11L);
					} else if (type.equals("RESOLUTION")) {
						slaRec.setValue("RESOLUTIONDATE", value, 11L);
						slaRec.setValue("resolutiontime", timeValue,
								11L);
					}
				}
			}
		}
		// return the updated record
		return slaRec;
	}

	/**
	 * given the applied SLAs, return the commitments to apply to the object
	 * 
	 * @throws MXException
	 * @throws RemoteException
	 */
	private List getTargetCommitments(List selectedSLAs, MboRemote obj)
			throws MXException, RemoteException {
		List targetCommitments = new ArrayList();

		if (PlusPSLAUtil.singleSLA(obj) || PlusPSLAUtil.useRanking(obj)) {
			// the applied SLAs are already in the order of preference,
			// so use the commitments of the first one
			if (selectedSLAs.size() >= 1) {
				MboSetRemote commitmentsSet = ((MboRemote) selectedSLAs.get(0))
						.getMboSet("SLACOMMITMENTS");
				MboRemote commit;
				for (int i = 0; (commit = commitmentsSet.getMbo(i)) != null; i++) {
					targetCommitments.add(commit);
				}
			}
		} else {
			findMostStringentCommitments(selectedSLAs, targetCommitments, obj);
		}

		return targetCommitments;
	}

	/**
	 * Returns orgid, calendar and shift of the first calendar source set on
	 * the SA (firstcalc, secondcalc, thirdcalc) that resolves for the object,
	 * or null if none does.
	 */
	public String[] getCalendarToUse(MboRemote sa, MboRemote obj)
			throws RemoteException, MXException {
		String[] temps = new String[3];
		temps[0] = sa.getString("firstcalc");
		temps[1] = sa.getString("secondcalc");
		temps[2] = sa.getString("thirdcalc");
		return getCalendarToUse(temps, 0, sa, obj);
	}

	/**
	 * tries the calendar source at the given index and moves on to the next
	 * one if it does not give a complete calendar
	 */
	private String[] getCalendarToUse(String[] values, int index, MboRemote sa,
			MboRemote obj) throws RemoteException, MXException {
		if (values == null) {
			return null;
		}
		if (index >= values.length) {
			return null;
		}
		String type = MXServer.getMXServer().getMaximoDD().getTranslator()
				.toInternalString("PLUSPSLACALC", values[index], sa);
		MboRemote calendar = null;
		if ("Asset Calendar".equalsIgnoreCase(type)) {
			try {
				calendar = obj.getMboSet("ASSET").getMbo(0);
			} catch (MXException e) {
				// ignore a missing relationship
				if (!"system".equalsIgnoreCase(e.getErrorGroup())
						|| !"norelationship".equalsIgnoreCase(e.getErrorKey())) {
					throw e;
				}
			}
		} else if ("Person Calendar".equalsIgnoreCase(type)) {
			String thisSet = null;
			// use the appropriate person as the schedule for monitoring
			if (obj.isBasedOn("WORKORDER")) {
				thisSet = "onbehalfof";
			} else if (obj.isBasedOn("TICKET")) {
				thisSet = "affectedpersonid";
			}
			if (thisSet != null && !obj.isNull(thisSet)) {
				SqlFormat personCalWhere = new SqlFormat(obj,
						"personid=:" + thisSet + " and isprimary=:yes");
				personCalWhere.setObject(1, "PERSON", "PERSONID",
						obj.getString(thisSet));
				calendar = obj.getMboSet("$selectedCalendar",
						"PERSONCAL", personCalWhere.format()).getMbo(0);
			}
		} else if ("Location Calendar".equalsIgnoreCase(type)) {
			try {
				calendar = obj.getMboSet("LOCATION").getMbo(0);
			} catch (MXException e) {
				if (!"system".equalsIgnoreCase(e.getErrorGroup())
						|| !"norelationship".equalsIgnoreCase(e.getErrorKey())) {
					throw e;
				}
			}
		} else if ("Ticket WO Calendar".equalsIgnoreCase(type) &&
				obj.getThisMboSet().getMboSetInfo()
						.getAttribute("pluspcalcorgid") != null
				&& !obj.isNull("pluspcalcorgid")
				&& !obj.isNull("pluspcalccalnum")
				&& !obj.isNull("pluspcalcshift")) {
			return new String[] { obj.getString("pluspcalcorgid"),
					obj.getString("pluspcalccalnum"),
					obj.getString("pluspcalcshift") };
		}
		if (calendar == null || calendar.isNull("orgid")
				|| calendar.isNull("calnum") || calendar.isNull("shiftnum")) {
			return getCalendarToUse(values, index + 1, sa, obj);
		} else {
			return new String[] { calendar.getString("orgid"),
					calendar.getString("calnum"), calendar.getString("shiftnum") };
		}
	}

	/**
	 * Calculate the target date of the specified SLACommitments using the
	 * work periods of the calendar chosen for the SA and the object.
	 * If the current time is after work hours, duration=0.5 hours,
	 * and the following day is M-F 8am-4pm, then targetdate is next day 8.30am.
	 */
	private Date calculateDate(MboRemote sa, double duration,
			String unitofmeasure, MboRemote obj) throws MXException,
			RemoteException {
		Date reportDate = obj.getDate(getReportDateFieldName(obj));
		if (reportDate == null) {
			return null;
		}

		int minutes = (int) DateUtility.convertToMinutes(duration,
				unitofmeasure);

		// fall back to the SA's own calendar fields when no calendar source resolves
		String orgid, calendar, shift;
		String tempCalIDs[] = getCalendarToUse(sa, obj);
		String bootCalID[], bootOrgID[], bootShift[];
		bootCalID = bootOrgID = bootShift = new String[] { null };
		if (tempCalIDs == null || tempCalIDs.length < 3) {
			bootCalID = new String[] { sa.getString("calccalendar") };
			bootOrgID = new String[] { sa.getString("calcorgid") };
			bootShift = new String[] { sa.getString("calcshift") };
			tempCalIDs = null;
		}
		if (tempCalIDs == null) {
			if (sa.isNull("calcorgid") || sa.isNull("calccalendar")
					|| sa.isNull("calcshift")) {
				tempCalIDs = new String[] { sa.getString("calendarorgid"),
						sa.getString("calendar"), sa.getString("shift") };
				if (sa.isNull("calendarorgid") || sa.isNull("calendar")
						|| sa.isNull("shift")) {
					return DateUtility.addMinutes(reportDate, minutes);
				}
			}
		}
		if (tempCalIDs != null) {
			orgid = tempCalIDs[0];
			calendar = tempCalIDs[1];
			shift = tempCalIDs[2];
		} else {
			orgid = bootOrgID[0];
			calendar = bootCalID[0];
			shift = bootShift[0];
		}

		// the report date without its time portion
		Date reportDay = DateUtility.getDate(reportDate);

		// start one day early, since a work period of the previous day may
		// reach into the day of the report
		Date yesterday = DateUtility.addDays(reportDay, -1);
		SqlFormat sf = new SqlFormat(obj,
				"calnum = :1 and shiftnum = :2 and orgid = :3 "
						+ "and workdate >= :4");
		sf.setObject(1, "WORKPERIOD", "calnum", calendar);
		sf.setObject(2, "WORKPERIOD", "shiftnum", shift);
		sf.setObject(3, "WORKPERIOD", "orgid", orgid);
		sf.setDate(4, yesterday);

		MboSetRemote workPeriodSet = sa.getMboSet("$workperiod", "WORKPERIOD",
				sf.format());
		workPeriodSet.setOrderBy("workdate");

		MboRemote workPeriod;
		int dueMinutes = minutes, dueMinutesSoFar = 0;
		Date workDate = null, startDate = null, endDate = null, dueDate;
		for (int i = 0; (workPeriod = workPeriodSet.getMbo(i)) != null; i++) {
			workDate = workPeriod.getDate("workdate");
			startDate = workPeriod.getDate("starttime");
			endDate = workPeriod.getDate("endtime");
			int minutesInDay = (int) (workPeriod.getDouble("workhours") * 60);

			if (workDate.getTime() < reportDay.getTime()) {
				// a work period of the previous day only counts if it runs past midnight
				if (DateUtility.compareTime(startDate, endDate) > 0) {
					int timeDiff = DateUtility.timeDiff(endDate, reportDate);
					if (timeDiff > 0) {
						dueMinutesSoFar += timeDiff;
						if (dueMinutesSoFar >= dueMinutes) {
							return DateUtility.addMinutes(reportDate, minutes);
						}
					}
				}
			} else if (workDate.getTime() == reportDay.getTime()) {
				if (DateUtility.compareTime(startDate, reportDate) >= 0) {
					dueMinutesSoFar += minutesInDay;

					if (dueMinutesSoFar >= dueMinutes) {
						dueDate = DateUtility.combineDate(workDate, startDate);
						return DateUtility.addMinutes(dueDate, minutesInDay
								- (dueMinutesSoFar - dueMinutes));
					}
				} else if (DateUtility.compareTime(startDate, endDate) > 0
						|| DateUtility.compareTime(endDate, reportDate) > 0) {
					int timeDiff = DateUtility.timeDiff(endDate, reportDate);
					if (DateUtility.compareTime(startDate, endDate) > 0) {
						timeDiff += 24 * 60; // add back all the number of
												// minutes in a day
					}
					if (timeDiff > 0) {
						dueMinutesSoFar += timeDiff;
						if (dueMinutesSoFar >= dueMinutes) {
							return DateUtility.addMinutes(reportDate, minutes);
						}
					}
				}
			} else {
				dueMinutesSoFar += minutesInDay;

				if (dueMinutesSoFar >= dueMinutes) {
					dueDate = DateUtility.combineDate(workDate, startDate);
					return DateUtility.addMinutes(dueDate, minutesInDay
							- (dueMinutesSoFar - dueMinutes));
				}
			}
		}

		// not enough work periods: continue from the end of the last one
		return workDate == null ? DateUtility.addMinutes(reportDate, minutes)
				: DateUtility.addMinutes(DateUtility.combineDate(workDate,
						endDate), minutes - dueMinutesSoFar);
	}

	/**
	 * Helper function for determing which commitment to use when two SLAs
	 * commit to the same time. Suppose SLA1 says that the resolution time is 6
	 * hours and SLA2 says that the resolution time if 8 hours, then in this
	 * case, we should use SLA1 as the resolution time.
	 * 
	 * @param candidateSLAs
	 * @param addTo
	 */
	private void findMostStringentCommitments(List candidateSLAs, List addTo,
			MboRemote obj) throws MXException, RemoteException {
		Hashtable cache = new Hashtable();

		// for each SLA in candidateSLA
		for (int i = 0; i < candidateSLAs.size(); i++) {
			MboSetRemote commitmentsSet = ((MboRemote) candidateSLAs.get(i))
					.getMboSet("SLACOMMITMENTS");
			MboRemote comm;

			// for each commitment in that SLA, check if there is a commitment
			// added. if not add, else check against the previously added
			// commitments with respect to duration
			for (int j = 0; (comm = commitmentsSet.getMbo(j)) != null; j++) {
				String type;
				type = comm.getString("type");

				MboRemote comm2 = (MboRemote) cache.get(type);
				if ((comm2 == null)
						|| (SLAUtil.compareCommitment(comm, comm2, MXServer
								.getMXServer().getMaximoDD().getTranslator()) > 0)) {
					cache.put(type, comm);
				}
			}
		}

		// return the most restrictive ones
		addTo.clear();
		Iterator it = cache.entrySet().iterator();
		Map.Entry entry;
		while (it.hasNext()) {
			entry = (Map.Entry) it.next();
			addTo.add(entry.getValue());
		}
	}

}
