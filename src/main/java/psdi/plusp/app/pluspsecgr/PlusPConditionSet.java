/*
 * Builds and filters the record-restriction conditions that tie business objects to customers.
 * buildAllConditions first clears PLUSPCUSTOBJECT rows through deleteRecords. It then works from
 * fixed tables of SQL fragments, adding one PLUSPCUSTOBJECT row per object and, under it, one
 * CONDITION row per restriction option and level. Object and key names are spliced into the
 * fragments, and most results pass through addExtraWhereClause. Subclasses can extend the object
 * lists by overriding four hooks that return null here, which addArrays merges in. appendToWhere
 * hides the generated conditions, marked by three customer columns set during the build, in
 * certain owner and application contexts.
 */
package psdi.plusp.app.pluspsecgr;

import java.rmi.RemoteException;

import psdi.app.system.ConditionSet;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboServerInterface;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetInfo;
import psdi.mbo.MboSetRemote;
import psdi.plusp.app.pluspcustagree.PlusPAgreementFinder;
import psdi.server.MXServer;
import psdi.util.MXException;

/**
 * Condition set that creates PlusPCondition rows, narrows its own query in some contexts, and can
 * regenerate the whole family of customer restriction conditions.
 */
public class PlusPConditionSet extends ConditionSet implements PlusPConditionSetRemote {

    /**
     * Only hands the server interface to ConditionSet; all setup is inherited.
     */
    public PlusPConditionSet(MboServerInterface mboserverinterface) throws MXException, RemoteException {
        super(mboserverinterface);
    }

    /**
     * Called by the framework for each row of this set, so every row is a PlusPCondition rather
     * than the base condition type.
     */
    protected Mbo getMboInstance(MboSet mboset) throws MXException, RemoteException {
        return new PlusPCondition(mboset);
    }
    
    /**
     * Passes straight through to the inherited check for the given name, with no logic added here.
     */
    public boolean isMarkedToDelete(String name) throws RemoteException {
    	return super.isMarkedToDelete(name);
    }
    
    /**
     * Extends the inherited WHERE clause so that generated customer conditions are left out
     * wherever addCustomerRestrictions ends up true. Every condition made by buildAllConditions
     * sets PLUSPCUSTOBJECT, PLUSPRESTROPTION and PLUSPRESTRTYPE, so the appended filter keeps only
     * conditions with all three null.
     */
    public String appendToWhere() throws MXException, RemoteException {
    	// Stays false unless one of the two branches below turns it on, so in every other case the
    	// parent's clause is returned unchanged.
    	boolean addCustomerRestrictions = false;
    	// Starts from the parent's clause so its restrictions are kept; the customer filter is
    	// only ever added on top of it.
    	StringBuilder sb = new StringBuilder(super.appendToWhere());
    	
    	// With an owner, the filter applies in two cases. The first is when the top owner found by
    	// PlusPAgreementFinder.getTopOwner is based on MaxGroup and the set was not reached
    	// through a named relationship (a null or empty relation name). The second is whenever any
    	// application name is set, regardless of the owner.
    	if (getOwner() != null)
    		addCustomerRestrictions = (PlusPAgreementFinder.getTopOwner(getOwner()).isBasedOn("MaxGroup") &&
    									(getRelationName() == null || "".equals(getRelationName()))) 
    									|| getApp() != null;
    	else if ("CONDEXPMGR".equalsIgnoreCase(getApp())) {
    		// Without an owner, only the CONDEXPMGR application, matched ignoring case, turns the
    		// filter on; any other or null application leaves the parent clause as it is.
    		addCustomerRestrictions = true;
    	}
    	
    	if (addCustomerRestrictions) {
    		// Adds the joining "and" only when the parent clause has content. Example: an empty
    		// parent clause yields just the three null checks, while "siteid='A'" yields
    		// "siteid='A' and  pluspcustobject is null ...". Without the check, an empty parent
    		// clause would give a clause starting with a bare "and".
    		if (sb.toString().trim().length() != 0)
        		sb.append(" and ");
    		sb.append(" pluspcustobject is null and plusprestroption is null and plusprestrtype is null");
    	}
    	
    	return sb.toString();
    }
    
	/**
	 * Hook for extra rows handled like CLASSSTRUCTURE and CLASSSPEC: each row is an object name
	 * followed by its key attribute, and gets the stringsPart1 fragments. Returning null adds
	 * nothing, since addArrays then returns the built-in list itself.
	 */
	protected String[][] getAdditionalCustClassifObjects() throws RemoteException, MXException {
		return null;
	}
	
	/**
	 * Hook for extra objects handled like ITEM or SOLUTION, whose fragments look customers up only
	 * in PLUSPCUSTASSOC. Rows take the same object name and key attribute shape; null adds
	 * nothing.
	 */
	protected String[][] getAdditionalCustAssocNPPluspCustObjects() throws RemoteException, MXException {
		return null;
	}
	
	/**
	 * Hook for extra object names handled like WORKORDER or TICKET. Each one gets the plain
	 * pluspcustomer expressions with no name splicing. Null adds nothing.
	 */
	protected String[] getAdditionalNonPlusPObjects() throws RemoteException, MXException {
		return null;
	}
	
	/**
	 * Hook for extra rows handled like ASSET, CI and LOCATIONS, which test their own pluspcustomer
	 * attribute and also look in PLUSPCUSTASSOC. Rows are an object name then a key attribute;
	 * null adds nothing.
	 */
	protected String[][] getAdditionalCustAssocObjects() throws RemoteException, MXException {
		return null;
	}
	
	/**
	 * Appends the rows of b after the rows of a. A null side returns the other array itself, so
	 * two nulls give null and callers must accept that; otherwise a new array is built. Example: a
	 * with 2 rows and b with 1 row gives 3 rows, with b's row at index 2. When both are given, a
	 * must hold at least one row, because its first row sets the column width.
	 */
	protected static String[][] addArrays(String[][] a, String[][] b) throws MXException {
		String[][] c = null;
		
		if (a == null) {
			c = b;
		} else if (b == null) {
			c = a;
		} else {
			// The width of every new row is taken from a's first row; each row of the result is
			// allocated with that many slots.
			int lengthA = a[0].length;
			if (b[0].length != lengthA) {
				System.err.println("***************** PUT IN PROPER EXCEPTION ******************");
			}
			// Rows are freshly allocated, so the merged array shares no row arrays with a or b,
			// though the strings inside them are the same objects.
			c = new String[a.length + b.length][lengthA];
			
			for (int i = 0; i < a.length; i++)
			    System.arraycopy(a[i], 0, c[i], 0, a[i].length);
			
			// b's rows are shifted down by a.length so they follow a's rows without overwriting
			// them.
			for (int i = 0; i < b.length; i++)
			    System.arraycopy(b[i], 0, c[i + a.length], 0, b[i].length);
		}
		
		return c;
	}
	
	/**
	 * One-dimensional form of the merge. Null on either side returns the other array itself, and
	 * two non-null arrays give a new array of a's elements followed by b's. Example: fifteen names
	 * plus null give back the same fifteen-name array, while fifteen plus two give a new array of
	 * seventeen.
	 */
	protected static String[] addArrays(String[] a, String[] b) {
		String[] c = null;
		
		if (a == null) {
			c = b;
		} else if (b == null) {
			c = a;
		} else {
			c = new String[a.length + b.length];
			
			for (int i = 0; i < a.length; i++)
				c[i] = a[i];
			
			// Offsetting by a.length places b's first element right after a's last.
			for (int i = 0; i < b.length; i++)
				c[i + a.length] = b[i];
		}
		
		return c;
	}
		
	/**
	 * Rebuilds every generated customer restriction condition. It first runs deleteRecords with
	 * the given flag, then adds PLUSPCUSTOBJECT rows and their CONDITION children for six groups
	 * of objects. Each group has its own fragment table and splicing rule, and all rows are saved
	 * in one call at the end. Most objects get ten conditions (five restriction options at two
	 * levels); CLASSSPEC gets only its five HIDDEN ones.
	 */
	public void buildAllConditions(boolean delete) throws RemoteException, MXException {
		// Clearing runs before any row is added, so the rows added below are never caught by the
		// delete. With delete false, every row the default PLUSPCUSTOBJECT set returns is removed.
		this.deleteRecords(delete);
		// A separate PLUSPCUSTOBJECT set is fetched from the server for the current user, rather
		// than using this condition set; the generated rows are saved through it, and it is closed
		// at the end.
		MboSetRemote mboSet = MXServer.getMXServer().getMboSet("PLUSPCUSTOBJECT", getUserInfo());
		// Requeries the fresh set before rows are appended to it.
		mboSet.reset();
				
		MboRemote obj;
		MboSetRemote mboSetObj;
		
		// Object name and key attribute pairs for the first group. In the stringsPart1 table that
		// follows, each expression is split where a name or key belongs. Rows 0 to 4 hold the
		// QUALIFIED forms and rows 5 to 9 the HIDDEN forms, each in the order ALLCUST, NONCUST,
		// CUSTVND, PERSCUST, GRPCUST. The fixed row positions 1 and 6 used below rely on that
		// layout.
		String objectsPart1[][] = {{"CLASSSTRUCTURE", "classstructureuid"},
									{"CLASSSPEC", "classspecid"}};
		
		// Hook rows are appended after the two built-in rows; when the hook returns null the
		// built-in array is used as it is.
		String objectsPart[][] = addArrays(objectsPart1, getAdditionalCustClassifObjects());	
		
		//For Classstructure and Classspec
		String stringsPart1[][] = 
			//for ALLCUST
			{{"ALLCUST", "QUALIFIED", "1=1"},
			//for NONCUST
			{"NONCUST", "QUALIFIED", ":pluspisglobal=:yes or :", " in (select ownerid from pluspcustassoc where " +
					"ownertable ='", "' and ( customer is null or customer=''))"},
			//for CUSTVND
			{"CUSTVND", "QUALIFIED", ":pluspisglobal=:yes or  " +
					"((select pluspcustomer from person where personid = :&personid&) in (select customer from pluspcustassoc where ownertable = '", "' and ownerid = :", ") or (select pluspcustomer from person where personid = :&personid&) in " +
							"(select parent from pluspcustomer where customer in (select customer from pluspcustassoc where ownertable = '", "' and ownerid = :", "))" +
								")  or :", " in (select ownerid from pluspcustassoc where ownertable ='", "'  and (customer in (select pluspcustomer from person where personid = :&personid&) " +
										"or customer in (select customer from  pluspcustomer where parent = (select pluspcustomer from person where personid = :&personid&))))"},
			//for PERSCUST
			{"PERSCUST", "QUALIFIED", " or :", " in (select ownerid from pluspcustassoc " +
					"where ownertable ='", "' and (customer in (select customer " +
							" from plusppersoncust where personid = :&personid&) or customer in (select customer " + 
								"from pluspcustomer where parent in " +
									" (select customer from plusppersoncust where personid = :&personid&))))"},
			//for GRPCUST
			{"GRPCUST", "QUALIFIED", " or :", " in (select ownerid from pluspcustassoc " +
					"where ownertable ='", "' and (customer in " +
					" (select customer from pluspcustauth where groupname in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and " +
						"gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes)) or customer in (select customer from pluspcustomer where parent in (select customer " +
							" from pluspcustauth where groupname in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and " +
								" gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes)))))"},

			//for ALLCUST
			{"ALLCUST", "HIDDEN", "1=2"},
			//for NONCUST
			{"NONCUST", "HIDDEN", ":pluspisglobal=:no and :", " not in (select ownerid from pluspcustassoc where " +
					"ownertable ='", "' and ( customer is null or customer=''))"},
			//for CUSTVND
			{"CUSTVND", "HIDDEN", ":pluspisglobal=:no and  " +
					" ((select pluspcustomer from person where personid = :&personid&) not in (select customer from pluspcustassoc where ownertable = '", "' and ownerid = :", ") or (select pluspcustomer from person where personid = :&personid&) not in " +
							"(select parent from pluspcustomer where customer in (select customer from pluspcustassoc where ownertable = '", "' and ownerid = :", "))" +
								")  and :", " not in (select ownerid from pluspcustassoc where ownertable ='", "'  and (customer in (select pluspcustomer from person where personid = :&personid&) " +
										"or customer in (select customer from  pluspcustomer where parent = (select pluspcustomer from person where personid = :&personid&))))"},
			//for PERSCUST
			{"PERSCUST", "HIDDEN", " and :", " not in (select ownerid from pluspcustassoc " +
					"where ownertable ='", "' and (customer in (select customer " +
							" from plusppersoncust where personid = :&personid&) or customer in (select customer " + 
								"from pluspcustomer where parent in " +
									" (select customer from plusppersoncust where personid = :&personid&))))"},
			//for GRPCUST
			{"GRPCUST", "HIDDEN", " and :", " not in (select ownerid from pluspcustassoc " +
					"where ownertable ='", "' and (customer in " +
					" (select customer from pluspcustauth where groupname in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and " +
						" gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes)) or customer in (select customer from pluspcustomer where parent in (select customer " +
							" from pluspcustauth where groupname in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and " +
								" gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes)))))"}};

		
		// Reused across all six loops: s holds the expression being built for one condition, and t
		// the condition number read back from each new row.
		String s, t;
		// Name and key pairs for the second group, whose stringsPart2 fragments find customers
		// only through PLUSPCUSTASSOC rows keyed by object name and key value.
		String objectsPart2[][] = 
			{{"ITEM", "itemid"},
			{"SERVICEITEMS", "itemid"},
			{"BULLETINBOARD", "bulletinboarduid"},
			{"SOLUTION", "solutionid"}};
		// A null hook result leaves just the four built-in rows.
		String objectsPart2WithAdditionalObjects[][] = addArrays(objectsPart2, getAdditionalCustAssocNPPluspCustObjects());
		// Same layout as stringsPart1: QUALIFIED rows 0 to 4 and HIDDEN rows 5 to 9, each in the
		// order ALLCUST, NONCUST, CUSTVND, PERSCUST, GRPCUST. Unlike stringsPart1 there is no
		// global flag test, so NONCUST QUALIFIED matches a record only when it has no
		// PLUSPCUSTASSOC row at all.
		String stringsPart2[][] = 
			//For objects whose customers are kept only in PlusPCustAssoc
			//for ALLCUST
			{{"ALLCUST", "QUALIFIED", "1=1"},
			//for NONCUST
			{"NONCUST", "QUALIFIED", ":", " not in (select ownerid from pluspcustassoc where " +
					"ownertable ='", "')"},
			//for CUSTVND
			{"CUSTVND", "QUALIFIED", 
					" ((select pluspcustomer from person where personid = :&personid&) in (select customer from pluspcustassoc where ownertable = '", "' and ownerid = :", ") or (select pluspcustomer from person where personid = :&personid&) in " +
							"(select parent from pluspcustomer where customer in (select customer from pluspcustassoc where ownertable = '", "' and ownerid = :", "))" +
								")  or :", " in (select ownerid from pluspcustassoc where ownertable ='", "'  and (customer in (select pluspcustomer from person where personid = :&personid&) " +
										"or customer in (select customer from  pluspcustomer where parent = (select pluspcustomer from person where personid = :&personid&))))"},
			//for PERSCUST
			{"PERSCUST", "QUALIFIED", " or :", " in (select ownerid from pluspcustassoc " +
					"where ownertable ='", "' and (customer in (select customer " +
							" from plusppersoncust where personid = :&personid&) or customer in (select customer " + 
								"from pluspcustomer where parent in " +
									" (select customer from plusppersoncust where personid = :&personid&))))"},
			//for GRPCUST
			{"GRPCUST", "QUALIFIED", " or :", " in (select ownerid from pluspcustassoc " +
					"where ownertable ='", "' and (customer in " +
					" (select customer from pluspcustauth where groupname in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes)) or customer in (select customer from pluspcustomer where parent in (select customer " +
							" from pluspcustauth where groupname in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and " +
								" gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes)))))"},
			//for ALLCUST
			{"ALLCUST", "HIDDEN", "1=2"},
			//for NONCUST
			{"NONCUST", "HIDDEN", ":", " in (select ownerid from pluspcustassoc where " +
					"ownertable ='", "' )"},
			//for CUSTVND
			{"CUSTVND", "HIDDEN", 
					" ((select pluspcustomer from person where personid = :&personid&) not in (select customer from pluspcustassoc where ownertable = '", "' and ownerid = :", ") or (select pluspcustomer from person where personid = :&personid&) not in " +
							"(select parent from pluspcustomer where customer in (select customer from pluspcustassoc where ownertable = '", "' and ownerid = :", "))" +
								")  and :", " not in (select ownerid from pluspcustassoc where ownertable ='", "'  and (customer in (select pluspcustomer from person where personid = :&personid&) " +
										"or customer in (select customer from  pluspcustomer where parent = (select pluspcustomer from person where personid = :&personid&))))"},
			//for PERSCUST
			{"PERSCUST", "HIDDEN", " and :", " not in (select ownerid from pluspcustassoc " +
					"where ownertable ='", "' and (customer in (select customer " +
							" from plusppersoncust where personid = :&personid&) or customer in (select customer " + 
								"from pluspcustomer where parent in " +
									" (select customer from plusppersoncust where personid = :&personid&))))"},
			//for GRPCUST
			{"GRPCUST", "HIDDEN", " and :", " not in (select ownerid from pluspcustassoc " +
					"where ownertable ='", "' and (customer in " +
					" (select customer from pluspcustauth where groupname in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and " +
						" gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes)) or customer in (select customer from pluspcustomer where parent in (select customer " +
							" from pluspcustauth where groupname in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and " +
								" gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes)))))"}};

		// Name and key pairs for the third group. For CUSTVND the object name is spliced in three
		// times (twice as the table of an outer join and once as ownertable) and the key once.
		String objectsPart3[][] = 
			{{"ASSET", "assetuid"},
			{"CI", "ciid"},
			{"LOCATIONS", "locationsid"}};
		// A null hook result leaves the three built-in rows.
		String objectsPart3WithAdditionalObjects[][] = addArrays(objectsPart3, getAdditionalCustAssocObjects());
		// Here the ALLCUST and NONCUST rows are complete expressions on pluspcustomer, so they are
		// used without splicing. CUSTVND has four gaps, and PERSCUST and GRPCUST have two each.
		String stringsPart3[][] = 
			//For objects with their own pluspcustomer attribute that are also associated through PlusPCustAssoc
			//for ALLCUST
			{{"ALLCUST", "QUALIFIED", "1=1"},
			//for NONCUST
			{"NONCUST", "QUALIFIED", "(:pluspcustomer is null or :pluspcustomer='')"},
			//for CUSTVND
			{"CUSTVND", "QUALIFIED",  ":pluspcustomer is not null and " +
					"( ((select :pluspcustomer from dummy_table left outer join ", " b on 1=2) in " +
							"(select pluspcustomer from person where personid = :&personid&) or (select :pluspcustomer from dummy_table left outer join ", " b on 1=2) " +
									"in (select customer from pluspcustomer where parent = (select pluspcustomer from person where personid = :&personid&))) " +
											" or exists (select 1 from pluspcustassoc where ownertable ='", "' and ownerid=:", " and (customer in (select pluspcustomer from person where personid = :&personid&) or " +
													"customer in (select customer from  pluspcustomer where parent = (select pluspcustomer from person where personid = :&personid&))))"+
								")"},
			//for PERSCUST
			{"PERSCUST", "QUALIFIED", " or exists (select 1 from pluspcustassoc " +
					"where ownertable ='", "' and ownerid=:", " and (customer in (select customer " +
							" from plusppersoncust where personid = :&personid&) or customer in (select customer " + 
								"from pluspcustomer where parent in " +
									" (select customer from plusppersoncust where personid = :&personid&))))"},
			//for GRPCUST
			{"GRPCUST", "QUALIFIED", " or " +
					" exists (select 1 from pluspcustassoc " +
					"where ownertable ='", "' and ownerid=:", " and (customer in " +
					" (select customer from pluspcustauth where groupname in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and " +
						" gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes)) or customer in (select customer from pluspcustomer where parent in (select customer " +
							" from pluspcustauth where groupname in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and " +
								" gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes)))))"},
			//for ALLCUST
			{"ALLCUST", "HIDDEN", "1=2"},
			//for NONCUST
			{"NONCUST", "HIDDEN", "(('' is null and :pluspcustomer is not null) or :pluspcustomer <> '')"},
			//for CUSTVND
			{"CUSTVND", "HIDDEN",  ":pluspcustomer is null or (" +
					"((select :pluspcustomer from dummy_table left outer join ", " b on 1=2) not in " +
							"(select pluspcustomer from person where personid = :&personid&) and (select :pluspcustomer from dummy_table left outer join ", " b on 1=2) " +
									"not in (select customer from pluspcustomer where parent = (select pluspcustomer from person where personid = :&personid&)))" +
											" and not exists (select 1 from pluspcustassoc where ownertable ='", "' and ownerid=:", " and (customer in (select pluspcustomer from person where personid = :&personid&) or " +
													"customer in (select customer from  pluspcustomer where parent = (select pluspcustomer from person where personid = :&personid&))))"+
								")"},
			//for PERSCUST
			{"PERSCUST", "HIDDEN", " and not exists (select 1 from pluspcustassoc " +
					"where ownertable ='", "' and ownerid=:", " and (customer in (select customer " +
							" from plusppersoncust where personid = :&personid&) or customer in (select customer " + 
								"from pluspcustomer where parent in " +
									" (select customer from plusppersoncust where personid = :&personid&))))"},
			//for GRPCUST
			{"GRPCUST", "HIDDEN", " and not" +
					" exists (select 1 from pluspcustassoc " +
					"where ownertable ='", "' and ownerid=:", " and (customer in " +
					" (select customer from pluspcustauth where groupname in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and " +
						" gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes)) or customer in (select customer from pluspcustomer where parent in (select customer " +
							" from pluspcustauth where groupname in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and " +
								" gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes)))))"}};
		
		
		// Names only, since stringsPart4 has no gaps to fill; this group has no hook.
		String objectsPart4[] = 
			{"PLUSPAGREEMENT", 
			"PLUSPBILLBATCH", "PLUSPPREBILLB", "PLUSPCUSTOMER",
			"PLUSPSALESORDER"};
		
		// Every row is a finished expression over :customer. The PERSCUST and GRPCUST rows begin
		// with " or" or " and", so they only become whole once the NONCUST row of the same level
		// is prefixed.
		String stringsPart4[][] = 
			//for ALLCUST
			{{"ALLCUST", "QUALIFIED", "1=1"},
			//for NONCUST
			{"NONCUST", "QUALIFIED", "(:customer is null or :customer='')"},
			//for CUSTVND
			{"CUSTVND", "QUALIFIED",  ":customer is not null and " +
					"(:customer in (select pluspcustomer from person where personid=:&personid&) or  " +
							":customer in (select customer from pluspcustomer where parent in (select pluspcustomer from person where personid=:&personid&)))"},
			//for PERSCUST
			{"PERSCUST", "QUALIFIED", " or (:customer is not null and (:customer in (select customer from plusppersoncust where personid=:&personid&) or " +
					":customer in (select customer from pluspcustomer where parent in (select customer from plusppersoncust where personid=:&personid&))))"},
			//for GRPCUST
			{"GRPCUST", "QUALIFIED", " or (:customer is not null and (:customer in (select customer " +
					"from pluspcustauth where groupname in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes)) or " +
							":customer in (select customer from pluspcustomer where parent in (select customer from pluspcustauth where groupname " +
									" in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes)))))"},
			//for ALLCUST
			{"ALLCUST", "HIDDEN", "1=2"},
			//for NONCUST
			{"NONCUST", "HIDDEN", "(('' is null and :customer is not null) or :customer <> '')"},
			//for CUSTVND
			{"CUSTVND", "HIDDEN",  ":customer is null or (" +
					":customer not in (select pluspcustomer from person where personid=:&personid&) and  " +
							":customer not in (select customer from pluspcustomer where parent in (select pluspcustomer from person where personid=:&personid&)))"},
			//for PERSCUST
			{"PERSCUST", "HIDDEN", " and (:customer not in (select customer from plusppersoncust where personid=:&personid&) and " +
					" :customer not in (select customer from pluspcustomer where parent in (select customer from plusppersoncust where personid=:&personid&)))"},
			//for GRPCUST
			{"GRPCUST", "HIDDEN", " and (:customer not in (select customer " +
					"from pluspcustauth where groupname in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes)) " +
					" and :customer not in (select customer from pluspcustomer where parent in (select customer from pluspcustauth where groupname " +
									" in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes))))"}};

		// Names that all get the stringsNonPlusPPart expressions unchanged, over their own
		// pluspcustomer attribute.
		String objectsNonPlusPPart1[] = 
			{"COMPUTERSYSTEM", "NETDEVICE", "NETPRINTER", 
			"RECONCOMPRULE", "RECONLINKRULE", "RECONTASK",
			"RECONTASKFILTER", "WOACTIVITY", "WOCHANGE",
			"WORELEASE", "WORKORDER", "SR", "INCIDENT",
			"PROBLEM", "TICKET"};
		
		// Subclass names go after the fifteen built-in ones; a null hook result keeps just the
		// fifteen.
		String objectsNonPlusPPart[] = addArrays(objectsNonPlusPPart1, getAdditionalNonPlusPObjects());
			
		// Same shape as stringsPart4 but over :pluspcustomer. Neither table is ever passed through
		// addExtraWhereClause.
		String stringsNonPlusPPart[][] = 
			//for ALLCUST
			{{"ALLCUST", "QUALIFIED", "1=1"},
			//for NONCUST
			{"NONCUST", "QUALIFIED", "(:pluspcustomer is null or :pluspcustomer='') "},
			//for CUSTVND
			{"CUSTVND", "QUALIFIED",  ":pluspcustomer is not null and " +
					"(:pluspcustomer in (select pluspcustomer from person where personid=:&personid&) or  " +
							":pluspcustomer in (select customer from pluspcustomer where parent in (select pluspcustomer from person where personid=:&personid&)))"},
			//for PERSCUST
			{"PERSCUST", "QUALIFIED", " or (:pluspcustomer is not null and (:pluspcustomer in (select customer from plusppersoncust where personid=:&personid&) or " +
					":pluspcustomer in (select customer from pluspcustomer where parent in (select customer from plusppersoncust where personid=:&personid&))))"},
			//for GRPCUST
			{"GRPCUST", "QUALIFIED", " or (:pluspcustomer is not null and (:pluspcustomer in (select customer " +
					"from pluspcustauth where groupname in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes)) or " +
							":pluspcustomer in (select customer from pluspcustomer where parent in (select customer from pluspcustauth where groupname " +
									" in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes)))))"},
			//for ALLCUST
			{"ALLCUST", "HIDDEN", "1=2"},
			//for NONCUST
			{"NONCUST", "HIDDEN", "(('' is null and :pluspcustomer is not null) or :pluspcustomer <> '')"},
			//for CUSTVND
			{"CUSTVND", "HIDDEN",  ":pluspcustomer is null or (" +
					":pluspcustomer not in (select pluspcustomer from person where personid=:&personid&) and  " +
							":pluspcustomer not in (select customer from pluspcustomer where parent in (select pluspcustomer from person where personid=:&personid&)))"},
			//for PERSCUST
			{"PERSCUST", "HIDDEN", " and (:pluspcustomer not in (select customer from plusppersoncust where personid=:&personid&) and " +
					" :pluspcustomer not in (select customer from pluspcustomer where parent in (select customer from plusppersoncust where personid=:&personid&)))"},
			//for GRPCUST
			{"GRPCUST", "HIDDEN", " and (:pluspcustomer not in (select customer " +
					"from pluspcustauth where groupname in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes)) " +
					" and :pluspcustomer not in (select customer from pluspcustomer where parent in (select customer from pluspcustauth where groupname " +
									" in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes))))"}};

		//Each row holds an object name followed by option, level and expression triples
		String stringsResponsePart[][] = 
			{
				{"PLUSPRESPPLAN",
				//for ALLCUST restriction option
					"ALLCUST", "QUALIFIED", "1=1", 
				//for NONCUST restriction options
					"NONCUST", "QUALIFIED", " :sanum not in (select responseplan from pluspcustrp where responseplan = :sanum)",
				//for CUSTVND restriction options
					"CUSTVND", "QUALIFIED", " :sanum in (select responseplan from pluspcustrp where responseplan = :sanum and (customer in (select pluspcustomer from person where personid = :&personid&) or customer in (select customer from pluspcustomer where parent in (select pluspcustomer from person where personid = :&personid&))))",
				//for PERSCUST
					"PERSCUST", "QUALIFIED", " or :sanum in (select responseplan from pluspcustrp where responseplan = :sanum and (customer in (select customer from plusppersoncust where personid = :&personid&) or customer in (select customer from pluspcustomer where parent in (select customer from plusppersoncust where personid = :&personid&))))",
				//for GRPCUST
					"GRPCUST", "QUALIFIED", " or :sanum in (select responseplan from pluspcustrp where responseplan = :sanum and (customer in (select customer from pluspcustauth where groupname in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes)) "+
						" or customer in (select customer from pluspcustomer where parent in (select customer from pluspcustauth where groupname " +
									" in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes)))))",
					
				//for ALLCUST restriction option
					"ALLCUST", "HIDDEN", "1=2", 
				//for NONCUST restriction options
					"NONCUST", "HIDDEN", "exists (select customer from pluspcustrp where responseplan = :sanum)",
				//for CUSTVND restriction options
					"CUSTVND", "HIDDEN", " :sanum not in (select responseplan from pluspcustrp where responseplan = :sanum and (customer in (select pluspcustomer from person where personid = :&personid&) or customer in (select customer from pluspcustomer where parent in (select pluspcustomer from person where personid = :&personid&))))",
				//for PERSCUST
					"PERSCUST", "HIDDEN", " and :sanum not in (select responseplan from pluspcustrp where responseplan = :sanum and (customer in (select customer from plusppersoncust where personid = :&personid&) or customer in (select customer from pluspcustomer where parent in (select customer from plusppersoncust where personid = :&personid&))))",
				//for GRPCUST
					"GRPCUST", "HIDDEN", " and not exists (select customer from pluspcustrp where responseplan = :sanum and (customer in (select customer from pluspcustauth where groupname in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes)) "+
						" or customer in (select customer from pluspcustomer where parent in (select customer from pluspcustauth where groupname " +
									" in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes)))))"
				},

				{"SLA",
					//for ALLCUST restriction option
						"ALLCUST", "QUALIFIED", "1=1", 
					//for NONCUST restriction options
						"NONCUST", "QUALIFIED", "not exists (select customer from pluspcustsla where slanum = :sanum)",
					//for CUSTVND restriction options
						"CUSTVND", "QUALIFIED", " :sanum in (select slanum from pluspcustsla where slanum = :sanum and (customer in (select pluspcustomer from person where personid = :&personid&) or customer in (select customer from pluspcustomer where parent in (select pluspcustomer from person where personid = :&personid&))))",
					//for PERSCUST
						"PERSCUST", "QUALIFIED", " or :sanum in (select slanum from pluspcustsla where slanum = :sanum and (customer in (select customer from plusppersoncust where personid = :&personid&) or customer in (select customer from pluspcustomer where parent in (select customer from plusppersoncust where personid = :&personid&))))",
					//for GRPCUST
						"GRPCUST", "QUALIFIED", " or exists (select customer from pluspcustsla where slanum = :sanum and (customer in  (select customer from pluspcustauth where groupname in ( select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes)) "+
							" or customer in (select customer from pluspcustomer where parent in (select customer from pluspcustauth where groupname " +
										" in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes)))))",
						
					//for ALLCUST restriction option
						"ALLCUST", "HIDDEN", "1=2", 
					//for NONCUST restriction options
						"NONCUST", "HIDDEN", "exists (select customer from pluspcustsla where slanum=:sanum)",
					//for CUSTVND restriction options
						"CUSTVND", "HIDDEN", " :sanum not in (select slanum from pluspcustsla where slanum = :sanum and (customer in (select pluspcustomer from person where personid = :&personid&) or customer in (select customer from pluspcustomer where parent in (select pluspcustomer from person where personid = :&personid&))))",
					//for PERSCUST
						"PERSCUST", "HIDDEN", " and :sanum not in (select slanum from pluspcustsla where slanum = :sanum and (customer in (select customer from plusppersoncust where personid = :&personid&) or customer in (select customer from pluspcustomer where parent in (select customer from plusppersoncust where personid = :&personid&))))",
					//for GRPCUST
						"GRPCUST", "HIDDEN", " and not exists (select customer from pluspcustsla where slanum = :sanum and (customer in  (select customer from pluspcustauth where groupname in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes)) "+
							" or customer in (select customer from pluspcustomer where parent in (select customer from pluspcustauth where groupname " +
										" in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes)))))"
						
				},
					
				{"PERSON",
					//for ALLCUST restriction option
						"ALLCUST", "QUALIFIED", "1=1", 
					//for NONCUST restriction options
						"NONCUST", "QUALIFIED", " (:pluspcustomer is null or :pluspcustomer='')",
					//for CUSTVND restriction options
						"CUSTVND", "QUALIFIED", ":personid in (select personid from person where pluspcustomer in (select pluspcustomer from person where personid = :&personid&) or "+
									" pluspcustomer in (select customer from pluspcustomer where parent in (select pluspcustomer from person where personid=:&personid&)))",
					//for PERSCUST
						"PERSCUST", "QUALIFIED", " or :personid in (select personid from person where pluspcustomer in (select customer from plusppersoncust where personid =:&personid&) or "+
									" pluspcustomer in ( select customer from pluspcustomer where parent in (select customer from plusppersoncust where personid=:&personid&)))",
					//for GRPCUST
						"GRPCUST", "QUALIFIED", " or :personid in (select personid from person where pluspcustomer in (select customer from pluspcustauth where groupname in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes))  or pluspcustomer in (select customer from pluspcustomer where parent in (select customer from pluspcustauth where groupname  in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes))))",
										
					//for ALLCUST restriction option
						"ALLCUST", "HIDDEN", "1=2", 
					//for NONCUST restriction options
						"NONCUST", "HIDDEN", " (('' is null and :pluspcustomer is not null) or :pluspcustomer <> '')",
					//for CUSTVND restriction options
						"CUSTVND", "HIDDEN", ":personid not in (select personid from person where pluspcustomer in (select pluspcustomer from person where personid = :&personid&) or "+
									" pluspcustomer in (select customer from pluspcustomer where parent in (select pluspcustomer from person where personid=:&personid&)))",
					//for PERSCUST
						"PERSCUST", "HIDDEN", " and :personid not in (select personid from person where pluspcustomer in (select customer from plusppersoncust where personid =:&personid&) or "+
									" pluspcustomer in ( select customer from pluspcustomer where parent in (select customer from plusppersoncust where personid=:&personid&)))",
					//for GRPCUST
						"GRPCUST", "HIDDEN", " and :personid not in (select personid from person where pluspcustomer in (select customer from pluspcustauth where groupname in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes))  or pluspcustomer in (select customer from pluspcustomer where parent in (select customer from pluspcustauth where groupname  in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes))))"
				},
					
				{"RECONASSETRESULT",
					//for ALLCUST restriction option
						"ALLCUST", "QUALIFIED", "1=1", 
					//for NONCUST restriction options
						"NONCUST", "QUALIFIED", " :recontaskid in (select recontaskid from recontask where pluspcustomer is null) ",
					//for CUSTVND restriction options
						"CUSTVND", "QUALIFIED", " :recontaskid in (select recontaskid from recontask where (pluspcustomer in (select pluspcustomer from person where personid =   :&personid&  )  or pluspcustomer in (select customer from pluspcustomer where parent in (select pluspcustomer from person where personid =  :&personid&  ))))",
					//for PERSCUST
						"PERSCUST", "QUALIFIED", " or :recontaskid in (select recontaskid from recontask where (pluspcustomer in (select customer from plusppersoncust where personid =   :&personid&  )  or pluspcustomer in (select customer from pluspcustomer where parent in (select customer from plusppersoncust where personid =  :&personid&  ))))",	
					//for GRPCUST
						"GRPCUST", "QUALIFIED", " or :recontaskid in (select recontaskid from recontask where pluspcustomer in (select customer from pluspcustauth where groupname "+
								" in (select gr.groupname "+" from groupuser gr, maxgroup mx where gr.userid = :user  and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes)))"+
							" or :recontaskid in (select recontaskid from recontask where pluspcustomer in (select customer from pluspcustomer where parent in " +
										" (select customer from pluspcustauth where groupname " +
											" in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user  and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes))))",
											
					//for ALLCUST restriction option
						"ALLCUST", "HIDDEN", "1=2", 
					//for NONCUST restriction options
						"NONCUST", "HIDDEN", ":recontaskid in (select recontaskid from recontask where pluspcustomer is not null)",
					//for CUSTVND restriction options
						"CUSTVND", "HIDDEN", " :recontaskid in (select recontaskid from recontask where (pluspcustomer not in (select pluspcustomer from person where personid =   :&personid&  )  and pluspcustomer not in (select customer from pluspcustomer where parent in (select pluspcustomer from person where personid =  :&personid&  ))) or pluspcustomer is null)",
					//for PERSCUST
						"PERSCUST", "HIDDEN", " and :recontaskid in (select recontaskid from recontask where (pluspcustomer not in (select customer from plusppersoncust where personid =   :&personid&  )  and pluspcustomer not in (select customer from pluspcustomer where parent in (select customer from plusppersoncust where personid =  :&personid&  ))))",	
					//for GRPCUST
						"GRPCUST", "HIDDEN", " and :recontaskid not in (select recontaskid from recontask where pluspcustomer in (select customer from pluspcustauth where groupname "+
								" in (select gr.groupname "+" from groupuser gr, maxgroup mx where gr.userid = :user  and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes)))"+
							" and :recontaskid not in (select recontaskid from recontask where pluspcustomer in (select customer from pluspcustomer where parent in " +
										" (select customer from pluspcustauth where groupname " +
											" in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user  and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes))))"
											},
											
											
				{"RECONCIRESULT",
					//for ALLCUST restriction option
						"ALLCUST", "QUALIFIED", "1=1", 
					//for NONCUST restriction options
						"NONCUST", "QUALIFIED", " :recontaskid in (select recontaskid from recontask where pluspcustomer is null) ",
					//for CUSTVND restriction options
						"CUSTVND", "QUALIFIED", " :recontaskid in (select recontaskid from recontask where (pluspcustomer in (select pluspcustomer from person where personid =   :&personid&  )  or pluspcustomer in (select customer from pluspcustomer where parent in (select pluspcustomer from person where personid =  :&personid&  ))))",
					//for PERSCUST
						"PERSCUST", "QUALIFIED", " or :recontaskid in (select recontaskid from recontask where (pluspcustomer in (select customer from plusppersoncust where personid =   :&personid&  )  or pluspcustomer in (select customer from pluspcustomer where parent in (select customer from plusppersoncust where personid =  :&personid&  ))))",	
					//for GRPCUST
						"GRPCUST", "QUALIFIED", " or :recontaskid in (select recontaskid from recontask where pluspcustomer in (select customer from pluspcustauth where groupname "+
								" in (select gr.groupname "+" from groupuser gr, maxgroup mx where gr.userid = :user  and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes)))"+
							" or :recontaskid in (select recontaskid from recontask where pluspcustomer in (select customer from pluspcustomer where parent in " +
										" (select customer from pluspcustauth where groupname " +
											" in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user  and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes))))",
											
					//for ALLCUST restriction option
						"ALLCUST", "HIDDEN", "1=2", 
					//for NONCUST restriction options
						"NONCUST", "HIDDEN", ":recontaskid in (select recontaskid from recontask where pluspcustomer is not null)",
					//for CUSTVND restriction options
						"CUSTVND", "HIDDEN", " :recontaskid in (select recontaskid from recontask where (pluspcustomer not in (select pluspcustomer from person where personid =   :&personid&  )  and pluspcustomer not in (select customer from pluspcustomer where parent in (select pluspcustomer from person where personid =  :&personid&  ))) or pluspcustomer is null)",
					//for PERSCUST
						"PERSCUST", "HIDDEN", " and :recontaskid is not null and :recontaskid in (select recontaskid from recontask where (pluspcustomer not in (select customer from plusppersoncust where personid =   :&personid&  )  and pluspcustomer not in (select customer from pluspcustomer where parent in (select customer from plusppersoncust where personid =  :&personid&  ))))",	
					//for GRPCUST
						"GRPCUST", "HIDDEN", " and :recontaskid not in (select recontaskid from recontask where pluspcustomer in (select customer from pluspcustauth where groupname "+
								" in (select gr.groupname "+" from groupuser gr, maxgroup mx where gr.userid = :user  and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes)))"+
							" and :recontaskid not in (select recontaskid from recontask where pluspcustomer in (select customer from pluspcustomer where parent in " +
										" (select customer from pluspcustauth where groupname " +
											" in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user  and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes))))"
											},

				{"WORKVIEW",
					//for ALLCUST restriction option
						"ALLCUST", "QUALIFIED", "1=1", 
					//for NONCUST restriction options
						"NONCUST", "QUALIFIED", " exists (select wonum from workorder where pluspcustomer is null and wonum=:recordkey and woclass=:class and siteid=:siteid) or "+
									" (exists (select ticketid from ticket where pluspcustomer is null and ticketid=:recordkey) and "+
									" :class in (select class from ticket where pluspcustomer is null and ticketid=:recordkey))",
					//for CUSTVND restriction options
						"CUSTVND", "QUALIFIED", " ((select pluspcustomer from dummy_table left outer join locations b on 1=2) in (select pluspcustomer from person where personid = :&personid&) or (select pluspcustomer from dummy_table left outer join locations b on 1=2) in (select customer from pluspcustomer where parent = (select pluspcustomer from person where personid = :&personid&))) or  exists (select wonum from workorder where wonum=:recordkey and woclass=:class and siteid=:siteid and (pluspcustomer in (select pluspcustomer from person where personid = :&personid&) or  pluspcustomer in (select customer from pluspcustomer where parent in (select pluspcustomer from person where personid = :&personid&)))) or  (exists (select ticketid from ticket where ticketid=:recordkey and class=:class and (pluspcustomer in (select pluspcustomer from person where personid = :&personid&) or  pluspcustomer in (select customer from pluspcustomer where parent in (select pluspcustomer from person where personid = :&personid&)))) and  :class in (select class from ticket where ticketid=:recordkey and (pluspcustomer in (select pluspcustomer from person where personid = :&personid&) or  pluspcustomer in (select customer from pluspcustomer where parent in (select pluspcustomer from person where personid = :&personid&)))))",
					//for PERSCUST
						"PERSCUST", "QUALIFIED", " or exists (select wonum from workorder where wonum=:recordkey and woclass=:class and siteid=:siteid and (pluspcustomer in (select customer from plusppersoncust where personid = :&personid&) or  pluspcustomer in (select customer from pluspcustomer where parent in (select customer from plusppersoncust where personid = :&personid&))))  or (exists (select ticketid from ticket where ticketid=:recordkey and (pluspcustomer in (select customer from plusppersoncust where personid = :&personid&) or  pluspcustomer in (select customer from pluspcustomer where parent in (select customer from plusppersoncust where personid = :&personid&)))) and :class in (select class from ticket where ticketid=:recordkey and (pluspcustomer in (select customer from plusppersoncust where personid = :&personid&) or  pluspcustomer in (select customer from pluspcustomer where parent in (select customer from plusppersoncust where personid = :&personid&)))))",	
					//for GRPCUST
						"GRPCUST", "QUALIFIED", " or exists (select wonum from workorder where wonum=:recordkey and woclass=:class and siteid=:siteid and  (pluspcustomer in (select customer from pluspcustauth where  groupname in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and  mx.pluspauthgrplst=:yes)) or  pluspcustomer in (select customer from pluspcustomer where  parent in (select customer from pluspcustauth where  groupname in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and  mx.pluspauthgrplst=:yes))))) or  ( exists (select ticketid from ticket where ticketid=:recordkey and  (pluspcustomer in (select customer from pluspcustauth where  groupname in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and  mx.pluspauthgrplst=:yes)) or  pluspcustomer in (select customer from pluspcustomer where  parent in (select customer from pluspcustauth where  groupname in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and  mx.pluspauthgrplst=:yes))))) and :class in (select class from ticket where ticketid=:recordkey and  (pluspcustomer in (select customer from pluspcustauth where  groupname in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes)) or  pluspcustomer in (select customer from pluspcustomer where  parent in (select customer from pluspcustauth where  groupname in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and  mx.pluspauthgrplst=:yes))))))",
											
					//for ALLCUST restriction option
						"ALLCUST", "HIDDEN", "1=2", 
					//for NONCUST restriction options
						"NONCUST", "HIDDEN", " (exists (select wonum from workorder where pluspcustomer is not null and wonum=:recordkey and woclass=:class and siteid=:siteid)  or (exists (select ticketid from ticket where pluspcustomer is not null and ticketid=:recordkey and class=:class)))",
					//for CUSTVND restriction options
						"CUSTVND", "HIDDEN", " ((select pluspcustomer from dummy_table left outer join locations b on 1=2) not in (select pluspcustomer from person where personid = :&personid&) and (select pluspcustomer from dummy_table left outer join locations b on 1=2) not in (select customer from pluspcustomer where parent = (select pluspcustomer from person where personid = :&personid&))) and  not exists (select wonum from workorder where wonum=:recordkey and woclass=:class and siteid=:siteid and (pluspcustomer in (select pluspcustomer from person where personid = :&personid&) or  pluspcustomer in (select customer from pluspcustomer where parent in (select pluspcustomer from person where personid = :&personid&))))  and not exists (select ticketid from ticket where ticketid=:recordkey and class=:class and (pluspcustomer in (select pluspcustomer from person where personid = :&personid&) or  pluspcustomer in (select customer from pluspcustomer where parent in (select pluspcustomer from person where personid = :&personid&))))",
					//for PERSCUST
						"PERSCUST", "HIDDEN", " and not exists (select wonum from workorder where wonum=:recordkey and woclass=:class and siteid=:siteid and (pluspcustomer in (select customer from plusppersoncust where personid = :&personid&) or  pluspcustomer in (select customer from pluspcustomer where parent in (select customer from plusppersoncust where personid = :&personid&))))  and not exists (select ticketid from ticket where ticketid=:recordkey and class=:class and (pluspcustomer in (select customer from plusppersoncust where personid = :&personid&) or  pluspcustomer in (select customer from pluspcustomer where parent in (select customer from plusppersoncust where personid = :&personid&))))",	
					//for GRPCUST
						"GRPCUST", "HIDDEN", " and not exists (select wonum from workorder where wonum=:recordkey and woclass=:class and siteid=:siteid and (pluspcustomer in (select customer from pluspcustauth where groupname in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes)) or  pluspcustomer in (select customer from pluspcustomer where parent in (select customer from pluspcustauth where groupname in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes)))))  and not exists (select ticketid from ticket where ticketid=:recordkey and (pluspcustomer in (select customer from pluspcustauth where groupname in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes)) or  pluspcustomer in (select customer from pluspcustomer where parent in (select customer from pluspcustauth where groupname in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes)))))"},

		//For Link Rules
				{"RECONASSETLINK",
					//for ALLCUST restriction option
						"ALLCUST", "QUALIFIED", " 1=1", 
					//for NONCUST restriction options
						"NONCUST", "QUALIFIED", "exists (select pluspcustomer from reconrule where rulename=:linkrulename and pluspcustomer is null)",
					//for CUSTVND restriction options
						"CUSTVND", "QUALIFIED", " exists (select pluspcustomer from reconrule where rulename=:linkrulename  and (pluspcustomer in (select pluspcustomer from person where personid = :&personid&) or pluspcustomer in (select customer from pluspcustomer where parent in (select pluspcustomer from person where personid = :&personid&))))",
					//for PERSCUST
						"PERSCUST", "QUALIFIED", "or exists (select pluspcustomer from reconrule where rulename=:linkrulename  and (pluspcustomer in (select customer from plusppersoncust where personid = :&personid&) or pluspcustomer in (select customer from pluspcustomer where parent in (select customer from plusppersoncust where personid = :&personid&))))",	
					//for GRPCUST
						"GRPCUST", "QUALIFIED", " or exists (select pluspcustomer from reconrule where rulename=:linkrulename  and (pluspcustomer in (select customer from pluspcustauth where groupname in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes))  or pluspcustomer in (select customer from pluspcustomer where parent in (select customer from pluspcustauth where groupname  in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes)))))",
											
					//for ALLCUST restriction option
						"ALLCUST", "HIDDEN", "1=2", 
					//for NONCUST restriction options
						"NONCUST", "HIDDEN", " exists (select pluspcustomer from reconrule where rulename=:linkrulename and pluspcustomer is not null)",
					//for CUSTVND restriction options
						"CUSTVND", "HIDDEN", "exists (select pluspcustomer from reconrule where rulename=:linkrulename  and (pluspcustomer is null or(pluspcustomer not in (select pluspcustomer from person where personid = :&personid&) and pluspcustomer not in (select customer from pluspcustomer where parent in (select pluspcustomer from person where personid = :&personid&)))))",
					//for PERSCUST
						"PERSCUST", "HIDDEN", " and exists (select pluspcustomer from reconrule where rulename=:linkrulename  and (pluspcustomer not in (select customer from plusppersoncust where personid = :&personid&) and pluspcustomer not in (select customer from pluspcustomer where parent in (select customer from plusppersoncust where personid = :&personid&))))",	
					//for GRPCUST
						"GRPCUST", "HIDDEN", " and exists (select pluspcustomer from reconrule where rulename=:linkrulename  and  (pluspcustomer not in (select customer from pluspcustauth where  groupname in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes))  and pluspcustomer not in (select customer from pluspcustomer where parent in (select customer from pluspcustauth where groupname  in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes)))))"
											},

				{"RECONCILINK",
					//for ALLCUST restriction option
						"ALLCUST", "QUALIFIED", " 1=1", 
					//for NONCUST restriction options
						"NONCUST", "QUALIFIED", "exists (select pluspcustomer from reconrule where rulename=:linkrulename and pluspcustomer is null)",
					//for CUSTVND restriction options
						"CUSTVND", "QUALIFIED", " exists (select pluspcustomer from reconrule where rulename=:linkrulename  and (pluspcustomer in (select pluspcustomer from person where personid = :&personid&) or pluspcustomer in (select customer from pluspcustomer where parent in (select pluspcustomer from person where personid = :&personid&))))",
					//for PERSCUST
						"PERSCUST", "QUALIFIED", "or exists (select pluspcustomer from reconrule where rulename=:linkrulename  and (pluspcustomer in (select customer from plusppersoncust where personid = :&personid&) or pluspcustomer in (select customer from pluspcustomer where parent in (select customer from plusppersoncust where personid = :&personid&))))",	
					//for GRPCUST
						"GRPCUST", "QUALIFIED", " or exists (select pluspcustomer from reconrule where rulename=:linkrulename  and (pluspcustomer in (select customer from pluspcustauth where groupname in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes))  or pluspcustomer in (select customer from pluspcustomer where parent in (select customer from pluspcustauth where groupname  in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes)))))",
											
					//for ALLCUST restriction option
						"ALLCUST", "HIDDEN", "1=2", 
					//for NONCUST restriction options
						"NONCUST", "HIDDEN", " exists (select pluspcustomer from reconrule where rulename=:linkrulename and pluspcustomer is not null)",
					//for CUSTVND restriction options
						"CUSTVND", "HIDDEN", "exists (select pluspcustomer from reconrule where rulename=:linkrulename  and (pluspcustomer is null or(pluspcustomer not in (select pluspcustomer from person where personid = :&personid&) and pluspcustomer not in (select customer from pluspcustomer where parent in (select pluspcustomer from person where personid = :&personid&)))))",
					//for PERSCUST
						"PERSCUST", "HIDDEN", " and exists (select pluspcustomer from reconrule where rulename=:linkrulename  and (pluspcustomer not in (select customer from plusppersoncust where personid = :&personid&) and pluspcustomer not in (select customer from pluspcustomer where parent in (select customer from plusppersoncust where personid = :&personid&))))",	
					//for GRPCUST
						"GRPCUST", "HIDDEN", " and exists (select pluspcustomer from reconrule where rulename=:linkrulename  and (pluspcustomer not in (select customer from pluspcustauth where groupname in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes))  and pluspcustomer not in (select customer from pluspcustomer where parent in (select customer from pluspcustauth where groupname  in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes)))))"}};
											
		// Reused for each condition row added in all six loops.
		MboRemote possibleCondition;		
		String expressionType = "EXPRESSION";
		// Looked up once and written as TYPE on every generated condition. It is the external
		// value of the internal EXPRESSION type in the CONDTYPE domain, for the insert site and
		// organization.
		String type = getTranslator().toExternalDefaultValue("CONDTYPE", expressionType, getInsertSite(), getInsertOrg());
		// index of the NONCUST entry whose expression prefixes the PERSCUST and GRPCUST expressions
		int rulePos = 1, notRulePos = 6;
		
		// First group: one PLUSPCUSTOBJECT row per classification object, each with up to ten
		// conditions built from stringsPart1.
		for (int i = 0; i < objectsPart.length; i++) {
			// The owner row goes at the end of the server-fetched set. Its CONDITION relationship
			// then gives the set that this object's conditions are added to.
			obj = mboSet.addAtEnd(11L);
			
			obj.setValue("OBJECTNAME", objectsPart[i][0], 11L);
			mboSetObj = obj.getMboSet("CONDITION");
			
			// Visits all ten table rows in order; element 0 of a row is the option and element 1
			// the level, both in internal form.
			for (int j = 0; j < stringsPart1.length; j++) {
				
				// ALLCUST rows are complete (1=1 for QUALIFIED, 1=2 for HIDDEN) and need no
				// splicing. CUSTVND rows are the only nine-part ones; they are filled with name,
				// key, name, key, key, name in that order, one value per gap.
				if ("ALLCUST".equalsIgnoreCase(stringsPart1[j][0]))
					s = stringsPart1[j][2];
				else if ("CUSTVND".equalsIgnoreCase(stringsPart1[j][0]))
					s = stringsPart1[j][2] + objectsPart[i][0] + stringsPart1[j][3] + objectsPart[i][1] + stringsPart1[j][4] +
							objectsPart[i][0] + stringsPart1[j][5] + objectsPart[i][1] + stringsPart1[j][6] + objectsPart[i][1] +
							stringsPart1[j][7]+objectsPart[i][0]+stringsPart1[j][8];
				else {
					// NONCUST, PERSCUST and GRPCUST share the three-part shape: key, then object
					// name. Example for CLASSSPEC at NONCUST QUALIFIED: ":pluspisglobal=:yes or :"
					// + "classspecid" + " in (select ownerid from pluspcustassoc where ownertable
					// ='" + "CLASSSPEC" + "' and (...))".
					s = stringsPart1[j][2] + objectsPart[i][1] + stringsPart1[j][3] + objectsPart[i][0] + stringsPart1[j][4];
					
					// PERSCUST and GRPCUST fragments begin with " or :" or " and :", so they are
					// not valid on their own. They are completed by prefixing the NONCUST
					// expression of the same level.
					if ("PERSCUST".equalsIgnoreCase(stringsPart1[j][0]) ||
							"GRPCUST".equalsIgnoreCase(stringsPart1[j][0])) {
						// rulePos is shared by all loops and is reassigned here before each use,
						// so a value left by an earlier object or group never leaks in. QUALIFIED
						// picks row 1 and HIDDEN row 6.
						if ("QUALIFIED".equalsIgnoreCase(stringsPart1[j][1]))
							rulePos = 1;
						else if ("HIDDEN".equalsIgnoreCase(stringsPart1[j][1]))
							rulePos = notRulePos;
						
						// The NONCUST expression is spliced again with this object's key and name.
						// Example: PERSCUST QUALIFIED for CLASSSTRUCTURE becomes the NONCUST
						// QUALIFIED expression followed by " or :classstructureuid in (...)". That
						// accepts global or unassigned records as well as those tied to the
						// person's customers.
						s = stringsPart1[rulePos][2] + objectsPart[i][1] + stringsPart1[rulePos][3] + objectsPart[i][0] + 
								stringsPart1[rulePos][4] + s;
					}
					
				}
				// Appends clauses for this object's customer and insert-customer attributes when
				// it has them. Level and option are passed in their internal table form, before
				// translation.
				s = addExtraWhereClause(s, stringsPart1[j][1], stringsPart1[j][0], objectsPart[i][0]);
				// CLASSSPEC gets no QUALIFIED conditions, only the five HIDDEN ones. The
				// expression above is still built for the QUALIFIED rows but then dropped.
				if (!("CLASSSPEC".equalsIgnoreCase(objectsPart[i][0]) &&
						"QUALIFIED".equalsIgnoreCase(stringsPart1[j][1]))) {
					// The condition is created inside the object's CONDITION set, so it is saved
					// together with its owner row.
					possibleCondition = mboSetObj.addAtEnd(11L);
					
					// The number read here is whatever the new row was given when addAtEnd created
					// it; it is written back with BMXAQ in front of it.
					t = possibleCondition.getString("CONDITIONNUM");
					possibleCondition.setValue("CONDITIONNUM", "BMXAQ" + t);
				
					possibleCondition.setValue("TYPE", type, 11L);
					possibleCondition.setValue("EXPRESSION", s, 11L);
					// CLASSNAME is cleared explicitly, leaving the expression as the condition's
					// only content.
					possibleCondition.setValueNull("CLASSNAME", 11L);
					
					
					String objectName = objectsPart[i][0];
					// Options and levels are stored in external form. The internal table values,
					// such as CUSTVND or HIDDEN, are mapped through the PLUSPRESTRICTOPT and
					// RESTRICTLEVEL domains in this condition's context.
					String restrictOption = getTranslator().toExternalDefaultValue("PLUSPRESTRICTOPT", stringsPart1[j][0], possibleCondition);
					String restrictLevel = getTranslator().toExternalDefaultValue("RESTRICTLEVEL", stringsPart1[j][1], possibleCondition);
					
					// These three columns mark the row as generated; appendToWhere keeps only
					// conditions where all three are null.
					possibleCondition.setValue("PLUSPCUSTOBJECT", objectName, 11L);
					possibleCondition.setValue("PLUSPRESTROPTION", restrictOption, 11L);
					possibleCondition.setValue("PLUSPRESTRTYPE", restrictLevel, 11L);				
						
					// Object name and the two translated values, joined by ", ".
					String description = objectName + ", " + restrictOption + ", " + restrictLevel;
					
					// Cut to at most 100 characters, while shorter descriptions pass through
					// whole. Example: a 120-character description keeps only its first 100
					// characters.
					possibleCondition.setValue("DESCRIPTION", description.substring(0, description.length() > 100? 100:description.length()), 11L);
				}
			}
		}
		
		// Second group, handled exactly like the first: CUSTVND takes the nine-part splice,
		// NONCUST, PERSCUST and GRPCUST take the three-part one, and PERSCUST and GRPCUST get the
		// NONCUST prefix.
		for (int i = 0; i < objectsPart2WithAdditionalObjects.length; i++) {
			obj = mboSet.addAtEnd(11L);
			obj.setValue("OBJECTNAME", objectsPart2WithAdditionalObjects[i][0], 11L);
			mboSetObj = obj.getMboSet("CONDITION");
			
			for (int j = 0; j < stringsPart2.length; j++) {
				if ("ALLCUST".equalsIgnoreCase(stringsPart2[j][0]))
					s = stringsPart2[j][2];
				else if ("CUSTVND".equalsIgnoreCase(stringsPart2[j][0]))
					s = stringsPart2[j][2] + objectsPart2WithAdditionalObjects[i][0] + stringsPart2[j][3] +
									objectsPart2WithAdditionalObjects[i][1] + stringsPart2[j][4] + objectsPart2WithAdditionalObjects[i][0] +
									stringsPart2[j][5] + objectsPart2WithAdditionalObjects[i][1] + stringsPart2[j][6] + 
									objectsPart2WithAdditionalObjects[i][1] + stringsPart2[j][7]+objectsPart2WithAdditionalObjects[i][0]+stringsPart2[j][8];
				else {
					// Example for ITEM at NONCUST QUALIFIED: ":" + "itemid" + " not in (select
					// ownerid from pluspcustassoc where ownertable ='" + "ITEM" + "')". This holds
					// only for items with no association row.
					s = stringsPart2[j][2] + objectsPart2WithAdditionalObjects[i][1] + stringsPart2[j][3] + objectsPart2WithAdditionalObjects[i][0] + stringsPart2[j][4];
					if ("PERSCUST".equalsIgnoreCase(stringsPart2[j][0]) ||
							"GRPCUST".equalsIgnoreCase(stringsPart2[j][0])) {
						if ("QUALIFIED".equalsIgnoreCase(stringsPart2[j][1]))
							rulePos = 1;
						else if ("HIDDEN".equalsIgnoreCase(stringsPart2[j][1]))
							rulePos = notRulePos;
						
						// With rulePos at 1 or 6, the prefix is this table's NONCUST expression,
						// spliced for the same object.
						s = stringsPart2[rulePos][2] + objectsPart2WithAdditionalObjects[i][1] + stringsPart2[rulePos][3] + 
										objectsPart2WithAdditionalObjects[i][0] + stringsPart2[rulePos][4] + s;
					}
				}
				s = addExtraWhereClause(s, stringsPart2[j][1], stringsPart2[j][0], objectsPart2WithAdditionalObjects[i][0]);
				
				
				// A row named CLASSSPEC could reach this loop only through the hook; it would then
				// get its five HIDDEN conditions only.
				if (!("CLASSSPEC".equalsIgnoreCase(objectsPart2WithAdditionalObjects[i][0]) &&
						"QUALIFIED".equalsIgnoreCase(stringsPart2[j][1]))) {
					// The condition row is filled exactly as in the first loop.
					possibleCondition = mboSetObj.addAtEnd(11L);
					
					t = possibleCondition.getString("CONDITIONNUM");
					possibleCondition.setValue("CONDITIONNUM", "BMXAQ" + t);
				
					possibleCondition.setValue("TYPE", type, 11L);
					possibleCondition.setValue("EXPRESSION", s, 11L);
					possibleCondition.setValueNull("CLASSNAME", 11L);
					
					
					String objectName = objectsPart2WithAdditionalObjects[i][0];
					String restrictOption = getTranslator().toExternalDefaultValue("PLUSPRESTRICTOPT", stringsPart2[j][0], possibleCondition);
					String restrictLevel = getTranslator().toExternalDefaultValue("RESTRICTLEVEL", stringsPart2[j][1], possibleCondition);
					
					possibleCondition.setValue("PLUSPCUSTOBJECT", objectName, 11L);
					possibleCondition.setValue("PLUSPRESTROPTION", restrictOption, 11L);
					possibleCondition.setValue("PLUSPRESTRTYPE", restrictLevel, 11L);				
						
					String description = objectName + ", " + restrictOption + ", " + restrictLevel;
					
					possibleCondition.setValue("DESCRIPTION", description.substring(0, description.length() > 100? 100:description.length()), 11L);
				}
				
			}
			
			
		}
		
		
		// Third group. ALLCUST and NONCUST are used as stored, and the other three options splice
		// name and key.
		for (int i = 0; i < objectsPart3WithAdditionalObjects.length; i++) {

			obj = mboSet.addAtEnd(11L);
			obj.setValue("OBJECTNAME", objectsPart3WithAdditionalObjects[i][0], 11L);
			mboSetObj = obj.getMboSet("CONDITION");
			
			for (int j = 0; j < stringsPart3.length; j++) {
				// The test picks out CUSTVND, PERSCUST and GRPCUST, the only rows in stringsPart3
				// with gaps.
				if (!("NONCUST".equalsIgnoreCase(stringsPart3[j][0]) ||
						"ALLCUST".equalsIgnoreCase(stringsPart3[j][0]))) {
					
					if ("CUSTVND".equalsIgnoreCase(stringsPart3[j][0]))
						s = stringsPart3[j][2] + objectsPart3WithAdditionalObjects[i][0] + stringsPart3[j][3] +
								objectsPart3WithAdditionalObjects[i][0] + stringsPart3[j][4] + objectsPart3WithAdditionalObjects[i][0] +
								stringsPart3[j][5] + objectsPart3WithAdditionalObjects[i][1] + stringsPart3[j][6];
					else {
						// PERSCUST and GRPCUST take the object name before the key here, the
						// reverse of the earlier groups, to fit "ownertable ='...' and
						// ownerid=:..." in these fragments.
						s = stringsPart3[j][2] + objectsPart3WithAdditionalObjects[i][0] + stringsPart3[j][3] +
								objectsPart3WithAdditionalObjects[i][1] + stringsPart3[j][4];
						if ("QUALIFIED".equalsIgnoreCase(stringsPart3[j][1]))
							rulePos = 1;
						else if ("HIDDEN".equalsIgnoreCase(stringsPart3[j][1]))
							rulePos = notRulePos;
						
						// This group's NONCUST expression has no gaps, so it is prepended
						// unspliced. Example: PERSCUST QUALIFIED for ASSET becomes
						// "(:pluspcustomer is null or :pluspcustomer='')" followed by " or exists
						// (select 1 from pluspcustassoc where ownertable ='ASSET' and
						// ownerid=:assetuid and ...)".
						s = stringsPart3[rulePos][2] + s;
					}
				} else {
					s = stringsPart3[j][2];
				}
				// Every option and level yields a condition in this group; there is no CLASSSPEC
				// skip here.
				s = addExtraWhereClause(s, stringsPart3[j][1], stringsPart3[j][0], objectsPart3WithAdditionalObjects[i][0]);
					
				// The condition row is filled exactly as in the first loop.
				possibleCondition = mboSetObj.addAtEnd(11L);
				
				t = possibleCondition.getString("CONDITIONNUM");
				possibleCondition.setValue("CONDITIONNUM", "BMXAQ" + t);
			
				possibleCondition.setValue("TYPE", type, 11L);
				possibleCondition.setValue("EXPRESSION", s, 11L);
				possibleCondition.setValueNull("CLASSNAME", 11L);
				
				String objectName = objectsPart3WithAdditionalObjects[i][0];
				String restrictOption = getTranslator().toExternalDefaultValue("PLUSPRESTRICTOPT", stringsPart3[j][0], possibleCondition);
				String restrictLevel = getTranslator().toExternalDefaultValue("RESTRICTLEVEL", stringsPart3[j][1], possibleCondition);
				
				possibleCondition.setValue("PLUSPCUSTOBJECT", objectName, 11L);
				possibleCondition.setValue("PLUSPRESTROPTION", restrictOption, 11L);
				possibleCondition.setValue("PLUSPRESTRTYPE", restrictLevel, 11L);				
					
				String description = objectName + ", " + restrictOption + ", " + restrictLevel;
				
				possibleCondition.setValue("DESCRIPTION", description.substring(0, description.length() > 100? 100:description.length()), 11L);
			}
		}
		

		
		// Fourth group: no splicing and no addExtraWhereClause. Each name gets the same ten
		// expressions, and only PERSCUST and GRPCUST are prefixed with the NONCUST row.
		for (int i = 0; i < objectsNonPlusPPart.length; i++) {
	
			obj = mboSet.addAtEnd(11L);
			obj.setValue("OBJECTNAME", objectsNonPlusPPart[i], 11L);
			mboSetObj = obj.getMboSet("CONDITION");
			
			for (int j = 0; j < stringsNonPlusPPart.length; j++) {
				s = stringsNonPlusPPart[j][2];
				if ("PERSCUST".equalsIgnoreCase(stringsNonPlusPPart[j][0]) ||
						"GRPCUST".equalsIgnoreCase(stringsNonPlusPPart[j][0])) {
					if ("QUALIFIED".equalsIgnoreCase(stringsNonPlusPPart[j][1]))
						rulePos = 1;
					else if ("HIDDEN".equalsIgnoreCase(stringsNonPlusPPart[j][1]))
						rulePos = notRulePos;
					
					// Example: GRPCUST QUALIFIED becomes "(:pluspcustomer is null or
					// :pluspcustomer='') " followed by " or (:pluspcustomer is not null and
					// (...pluspcustauth...))".
					s = stringsNonPlusPPart[rulePos][2] + s;
				}
				
				// The condition row is filled exactly as in the first loop.
				possibleCondition = mboSetObj.addAtEnd(11L);
				
				t = possibleCondition.getString("CONDITIONNUM");
				possibleCondition.setValue("CONDITIONNUM", "BMXAQ" + t);
			
				possibleCondition.setValue("TYPE", type, 11L);
				possibleCondition.setValue("EXPRESSION", s, 11L);
				possibleCondition.setValueNull("CLASSNAME", 11L);
				
				
				String objectName = objectsNonPlusPPart[i];
				String restrictOption = getTranslator().toExternalDefaultValue("PLUSPRESTRICTOPT", stringsNonPlusPPart[j][0], possibleCondition);
				String restrictLevel = getTranslator().toExternalDefaultValue("RESTRICTLEVEL", stringsNonPlusPPart[j][1], possibleCondition);
				
				possibleCondition.setValue("PLUSPCUSTOBJECT", objectName, 11L);
				possibleCondition.setValue("PLUSPRESTROPTION", restrictOption, 11L);
				possibleCondition.setValue("PLUSPRESTRTYPE", restrictLevel, 11L);
				
				
					
				String description = objectName + ", " + restrictOption + ", " + restrictLevel;
				
				possibleCondition.setValue("DESCRIPTION", description.substring(0, description.length() > 100? 100:description.length()), 11L);
			}
		}

		// Fifth group, handled like the fourth but over :customer, for the five names in
		// objectsPart4.
		for (int i = 0; i < objectsPart4.length; i++) {

			obj = mboSet.addAtEnd(11L);
			obj.setValue("OBJECTNAME", objectsPart4[i], 11L);
			mboSetObj = obj.getMboSet("CONDITION");
			
			for (int j = 0; j < stringsPart4.length; j++) {
				
				s = stringsPart4[j][2];
					
				if ("PERSCUST".equalsIgnoreCase(stringsPart4[j][0]) ||
						"GRPCUST".equalsIgnoreCase(stringsPart4[j][0])) {
					if ("QUALIFIED".equalsIgnoreCase(stringsPart4[j][1]))
						rulePos = 1;
					else if ("HIDDEN".equalsIgnoreCase(stringsPart4[j][1]))
						rulePos = notRulePos;
					
					// Same NONCUST prefixing as the fourth group, rows 1 and 6 of stringsPart4.
					s = stringsPart4[rulePos][2] + s;
				}
				

					// The condition row is filled exactly as in the first loop.
					possibleCondition = mboSetObj.addAtEnd(11L);
					
					t = possibleCondition.getString("CONDITIONNUM");
					possibleCondition.setValue("CONDITIONNUM", "BMXAQ" + t);
				
					possibleCondition.setValue("TYPE", type, 11L);
					possibleCondition.setValue("EXPRESSION", s, 11L);
					possibleCondition.setValueNull("CLASSNAME", 11L);
					
					String objectName = objectsPart4[i];
					String restrictOption = getTranslator().toExternalDefaultValue("PLUSPRESTRICTOPT", stringsPart4[j][0], possibleCondition);
					String restrictLevel = getTranslator().toExternalDefaultValue("RESTRICTLEVEL", stringsPart4[j][1], possibleCondition);
					
					possibleCondition.setValue("PLUSPCUSTOBJECT", objectName, 11L);
					possibleCondition.setValue("PLUSPRESTROPTION", restrictOption, 11L);
					possibleCondition.setValue("PLUSPRESTRTYPE", restrictLevel, 11L);				
						
					String description = objectName + ", " + restrictOption + ", " + restrictLevel;
					
					possibleCondition.setValue("DESCRIPTION", description.substring(0, description.length() > 100? 100:description.length()), 11L);
			}
		}

		//Populate the conditions for the objects of stringsResponsePart
		for (int i = 0; i < stringsResponsePart.length; i++) {
			//add object
			obj = mboSet.addAtEnd(11L);
			// Element 0 of each row is the object name; the remaining elements feed the inner
			// loop.
			obj.setValue("OBJECTNAME", stringsResponsePart[i][0], 11L);
			
			mboSetObj = obj.getMboSet("CONDITION");
		
			// Walks the triples from index 1 in steps of three, so j is the option, j+1 the level
			// and j+2 the expression. Ten triples make 31 elements, so j runs 1, 4, ..., 28.
			for (int j = 1; j < stringsResponsePart[i].length; j = j + 3) {
				
					s = stringsResponsePart[i][j + 2];
									
					if ("PERSCUST".equalsIgnoreCase(stringsResponsePart[i][j]) ||
							"GRPCUST".equalsIgnoreCase(stringsResponsePart[i][j])) {
						// rulePos here is an element index rather than a row index. The NONCUST
						// QUALIFIED triple is the second and fills elements 4 to 6, so its
						// expression is at 6. The NONCUST HIDDEN triple is the seventh and fills
						// 19 to 21, so its expression is at 6 + 15 = 21.
						if ("QUALIFIED".equalsIgnoreCase(stringsResponsePart[i][j + 1]))
							rulePos = 6;
						else if ("HIDDEN".equalsIgnoreCase(stringsResponsePart[i][j + 1]))
							rulePos = 6 + 15;
						
						// Example for PERSON at PERSCUST QUALIFIED: " (:pluspcustomer is null or
						// :pluspcustomer='')" followed by " or :personid in (select personid from
						// person where ...)".
						s = stringsResponsePart[i][rulePos] + s;
					}
	
					//For Responseplan and SLA we need additional where clause that are getting placed in common method
					if ("SLA".equalsIgnoreCase(stringsResponsePart[i][0]) || 
							"PLUSPRESPPLAN".equalsIgnoreCase(stringsResponsePart[i][0])) {
						// Level (j+1) and option (j) are passed in the order the method expects,
						// level before option. The other objects in this table keep their
						// expressions unchanged.
						s = addExtraWhereClause(s, stringsResponsePart[i][j + 1], stringsResponsePart[i][j], stringsResponsePart[i][0]);
					}
					
					// The condition row is filled exactly as in the first loop.
					possibleCondition = mboSetObj.addAtEnd(11L);		
								
					t = possibleCondition.getString("CONDITIONNUM");
					possibleCondition.setValue("CONDITIONNUM", "BMXAQ" + t);
										
					possibleCondition.setValue("TYPE", type, 11L);
					possibleCondition.setValue("EXPRESSION", s, 11L);
					possibleCondition.setValueNull("CLASSNAME", 11L);
										
					String objectName = stringsResponsePart[i][0];
					String restrictOption = getTranslator().toExternalDefaultValue("PLUSPRESTRICTOPT", stringsResponsePart[i][j], possibleCondition);
					String restrictLevel = getTranslator().toExternalDefaultValue("RESTRICTLEVEL", stringsResponsePart[i][j + 1], possibleCondition);
											
					possibleCondition.setValue("PLUSPCUSTOBJECT", objectName, 11L);
					possibleCondition.setValue("PLUSPRESTROPTION", restrictOption, 11L);
					possibleCondition.setValue("PLUSPRESTRTYPE", restrictLevel, 11L);				
						
					String description = objectName + ", " + restrictOption + ", " + restrictLevel;
						
					possibleCondition.setValue("DESCRIPTION", description.substring(0, description.length() > 100? 100:description.length()), 11L);
			}
		}
		
		// Owner and condition rows are written by this single call at the end, not object by
		// object.
		mboSet.save();
		
		// After the save, the set is requeried and the bypass flag is set on it before it is
		// closed.
		mboSet.reset();
		
		((PlusPCustObjectSetRemote) mboSet).setBypassCustomerRulesRecriation(true);
		mboSet.close();
	
	
	}
	
	/**
	 * Removes PLUSPCUSTOBJECT rows ahead of regeneration. With delete true, the set is first
	 * limited to the object names below and requeried. With delete false no where clause is set,
	 * so deleteAll acts on every row the default set returns. The bypass flag is raised around the
	 * delete and save, then lowered.
	 */
	public void deleteRecords(boolean delete) throws RemoteException, MXException {
		// Lists every object name from the fixed tables of buildAllConditions, thirty-seven in
		// all.
		String dropWhere = "objectname in ('ASSET','CI','CLASSSTRUCTURE','CLASSSPEC','LOCATIONS'," +
			"'PLUSPAGREEMENT','PLUSPBILLBATCH','PLUSPPREBILLB','PLUSPCUSTOMER','PLUSPSALESORDER'," +
			"'COMPUTERSYSTEM','NETDEVICE','NETPRINTER','RECONCOMPRULE','RECONLINKRULE','RECONTASK','RECONTASKFILTER'," +
			"'SR','WOACTIVITY','WOCHANGE','WORELEASE','WORKORDER','INCIDENT','TICKET','PROBLEM'," +
			"'PLUSPRESPPLAN','PERSON','RECONASSETLINK','RECONASSETRESULT','RECONCILINK','RECONCIRESULT','SLA','WORKVIEW'," +
			"'ITEM','SERVICEITEMS','BULLETINBOARD','SOLUTION')";

		MboSetRemote mboSet = MXServer.getMXServer().getMboSet("PLUSPCUSTOBJECT", getUserInfo());
		if(delete) {
			mboSet.setWhere(dropWhere);
			// Requeries so the new where clause applies before deleteAll runs.
			mboSet.reset();
		}
		
		((PlusPCustObjectSetRemote) mboSet).setBypassCustomerRulesRecriation(true);
		// The flag stays true only for the delete and the save, and is set back to false before
		// the set is closed.
		mboSet.deleteAll(2L);
		mboSet.save();
		((PlusPCustObjectSetRemote) mboSet).setBypassCustomerRulesRecriation(false);
		mboSet.close();
		}
	
	/**
	 * Returns s with extra clauses for the object's customer attribute and its insert-customer
	 * attribute. Each clause is added only if that attribute exists in the object's metadata and
	 * is persistent. A null s counts as empty, and a clause is appended only if it is not already
	 * a substring of the result.
	 */
	public String addExtraWhereClause(String s, String restriction, String restrictionOption, String objectName) throws RemoteException, MXException {
		
		// The object's set is opened only to read its MboSetInfo and is closed straight after; the
		// metadata object is still used once the set is closed.
		MboSetRemote mboSet = MXServer.getMXServer().getMboSet(objectName, getUserInfo());
		
		String attribute;
		
		MboSetInfo mboSetInfo;
		
		mboSetInfo = mboSet.getMboSetInfo();
		mboSet.close();
				
		String generalString;
		String newS;
		
		s = s == null ? "":s;
		newS = s;
		
		// Uses "customer" when the object has it and falls back to "pluspcustomer" otherwise.
		// Example: an object with PLUSPCUSTOMER but no CUSTOMER attribute gets clauses over
		// :pluspcustomer.
		if (mboSetInfo.getAttribute("customer") == null)
			attribute = "plusp" + "customer";
		else
			attribute = "customer";
		
		// Skips the whole block when the chosen attribute is absent or not persistent, since the
		// clauses test it as a column.
		if (mboSetInfo.getAttribute(attribute) != null)
			if (mboSetInfo.getAttribute(attribute).isPersistent()) {
				generalString = "";
				
				// Under QUALIFIED, NONCUST adds an "and" clause requiring the attribute to be
				// empty. CUSTVND, PERSCUST and GRPCUST add "or" clauses that admit records whose
				// attribute names the person's customer, a customer linked to the person, a
				// customer authorized for the user's groups, or a child of one of these. ALLCUST
				// leaves generalString empty.
				if ("QUALIFIED".equalsIgnoreCase(restriction)) {
					if ("NONCUST".equals(restrictionOption)) {
						 // Example with attribute "customer": " and (:customer is null or
						 // :customer='')".
						 generalString = " and (:" + attribute + " is null or :" + attribute + "='')";
					} else if ("CUSTVND".equals(restrictionOption)) {
						 // generalString is still empty here, so the result is just the " or
						 // (...)" clause, which widens the expression it follows.
						 generalString = generalString + " or (:" + attribute +
									" in (select pluspcustomer from person where personid=:&personid&) or :" + attribute +
									" in (select customer from pluspcustomer where parent in (select pluspcustomer from person where personid=:&personid&)))";
					} else if ("PERSCUST".equals(restrictionOption)) {
						generalString = generalString + " or (:" + attribute +
									" in (select customer from plusppersoncust where personid=:&personid&) or :" + attribute +
									" in (select customer from pluspcustomer where parent in (select customer from plusppersoncust where personid=:&personid&)))";
					} else if ("GRPCUST".equals(restrictionOption)) {
						generalString = generalString + " or (:" + attribute +
							" in (select customer from pluspcustauth where groupname in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes)) or :" +
									attribute + 
										" in (select customer from pluspcustomer where parent in (select customer from pluspcustauth where groupname " +
												"in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes))))";
					} 
				} else if ("HIDDEN".equalsIgnoreCase(restriction)) {
					 // Under HIDDEN, every option starts with a base "and" clause on the
					 // attribute, ALLCUST and NONCUST included. CUSTVND, PERSCUST and GRPCUST then
					 // add "not in" clauses that negate their QUALIFIED forms.
					 generalString = " and (('' is null and :" + attribute + " is not null) or :" + attribute + " <> '')";
					 if ("CUSTVND".equals(restrictionOption)) {
						 generalString = generalString + " and (:" + attribute +
									" not in (select pluspcustomer from person where personid=:&personid&) and :" + attribute +
									" not in (select customer from pluspcustomer where parent in (select pluspcustomer from person where personid=:&personid&)))";
					} else if ("PERSCUST".equals(restrictionOption)) {
						generalString = generalString + " and (:" + attribute +
									" not in (select customer from plusppersoncust where personid=:&personid&) and :" + attribute +
									" not in (select customer from pluspcustomer where parent in (select customer from plusppersoncust where personid=:&personid&)))";
					} else if ("GRPCUST".equals(restrictionOption)) {
						generalString = generalString + " and (:" + attribute +
							" not in (select customer from pluspcustauth where groupname in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes)) and :" +
									 attribute + 
										" not in (select customer from pluspcustomer where parent in (select customer from pluspcustauth where groupname " +
												"in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes))))";
					}

					
				}
				
				// An empty generalString is found at index 0 of any string, so ALLCUST QUALIFIED,
				// and any level other than QUALIFIED or HIDDEN, adds nothing. The same check skips
				// a clause already present, so calling the method again on its own output does not
				// add it twice.
				if (newS.indexOf(generalString) == -1)
					newS += generalString;
			}		
			
		
		
		// The same steps repeat for the insert-customer attribute, with "insertcustomer" first and
		// "pluspinsertcustomer" as the fallback; these clauses go after any customer clauses.
		if (mboSetInfo.getAttribute("insertcustomer") == null)
			attribute = "plusp" + "insertcustomer";
		else
			attribute = "insertcustomer";
		
		// Skipped entirely when the chosen insert-customer attribute is absent or not persistent.
		if (mboSetInfo.getAttribute(attribute) != null)
		if (mboSetInfo.getAttribute(attribute).isPersistent()) {
				// Reset so that a clause built for the customer attribute is never reused for this
				// attribute.
				generalString = "";
				
				if ("QUALIFIED".equalsIgnoreCase(restriction)) {
					if ("NONCUST".equals(restrictionOption)) {
						 generalString = " and (:" + attribute + " is null or :" + attribute + "='')";
					} else if ("CUSTVND".equals(restrictionOption)) {
						 generalString = generalString + " or (:" + attribute +
									" in (select pluspcustomer from person where personid=:&personid&) or :" + attribute +
									" in (select customer from pluspcustomer where parent in (select pluspcustomer from person where personid=:&personid&)))";
					} else if ("PERSCUST".equals(restrictionOption)) {
						generalString = generalString + " or (:" + attribute +
									" in (select customer from plusppersoncust where personid=:&personid&) or :" + attribute +
									" in (select customer from pluspcustomer where parent in (select customer from plusppersoncust where personid=:&personid&)))";
					} else if ("GRPCUST".equals(restrictionOption)) {
						generalString = generalString + " or (:" + attribute +
							" in (select customer from pluspcustauth where groupname in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes)) or :" +
									attribute + 
										" in (select customer from pluspcustomer where parent in (select customer from pluspcustauth where groupname " +
												"in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes))))";
					} 
				} else if ("HIDDEN".equalsIgnoreCase(restriction)) {
					 generalString = " and (('' is null and :" + attribute + " is not null) or :" + attribute + " <> '')";
					 if ("CUSTVND".equals(restrictionOption)) {
						 generalString = generalString + " and (:" + attribute +
									" not in (select pluspcustomer from person where personid=:&personid&) and :" + attribute +
									" not in (select customer from pluspcustomer where parent in (select pluspcustomer from person where personid=:&personid&)))";
					} else if ("PERSCUST".equals(restrictionOption)) {
						generalString = generalString + " and (:" + attribute +
									" not in (select customer from plusppersoncust where personid=:&personid&) and :" + attribute +
									" not in (select customer from pluspcustomer where parent in (select customer from plusppersoncust where personid=:&personid&)))";
					} else if ("GRPCUST".equals(restrictionOption)) {
						generalString = generalString + " and (:" + attribute +
							" not in (select customer from pluspcustauth where groupname in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes)) and :" +
									 attribute + 
										" not in (select customer from pluspcustomer where parent in (select customer from pluspcustauth where groupname " +
												"in (select gr.groupname from groupuser gr, maxgroup mx where gr.userid = :user and gr.groupname = mx.groupname and mx.pluspauthgrplst=:yes))))";
					}
				}
				
				if (newS.indexOf(generalString) == -1)
					newS += generalString;
			}
		// The result is s (or "" for a null s) followed by zero, one or two appended clauses.
		return newS;
	}

	
	
}
