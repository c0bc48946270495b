/*
 * Condition rows of an applies-to table: each row has a line number, a group number, a subgroup
 * flag and two and/or connectors, groupandor checked against the previous row and ingroupandor
 * against the next. add numbers the first row, and newRow, newGroup and newSubGroup number later
 * rows by copying from the row just before the current position. validateAttributes reads every
 * row into a token array, checks each row's connectors, and collects errors in a Hashtable instead
 * of throwing them. Only the last row can be deleted, unless the owner is itself being deleted.
 */
package psdi.plusp.app.pluspserviceagree;

import java.rmi.RemoteException;
import java.util.Hashtable;

import psdi.mbo.MboConstants;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.util.BidiUtils;
import psdi.util.MXApplicationException;
import psdi.util.MXException;
import psdi.util.MXSession;

public class PlusPAppliesToCond extends PlusPAppliesToTable implements PlusPAppliesToCondRemote
{

	/**
	 * Column indexes into the per-row token array built by validateAttributes; TOKENS is its
	 * width, and the columns hold the getString values of groupnum, subgroupnum, groupandor and
	 * ingroupandor.
	 */
	static final int TOKENS = 4;
	static final int GROUP = 0;
	static final int SUBGROUP = 1;
	static final int BETWEENGROUPS = 2;	
	static final int WITHINGROUP = 3;

    /**
    * 
    * @param mboset
    * @throws RemoteException
    */
   public PlusPAppliesToCond(MboSet mboset) throws MXException, RemoteException
   {
      super(mboset);
   }
   
   public void add() throws MXException, RemoteException
   {
      super.add();
      /*check if first time add*/
   	if (getThisMboSet().getSize() == 1)
   	{	
   		setValue("linenum",1,MboConstants.NOACCESSCHECK|MboConstants.NOVALIDATION_AND_NOACTION);
	    setValue("groupnum",1,MboConstants.NOACCESSCHECK|MboConstants.NOVALIDATION_AND_NOACTION);
   	    setValue("subgroupnum",false,MboConstants.NOACCESSCHECK|MboConstants.NOVALIDATION_AND_NOACTION);
   	}	
   }
   
   /**
    * Returns a new table with an ownerid error only when the owner is based on PLUSPSERVAGREE and
    * its id field is null; the key is fillResponsePlanField for owners also based on
    * PLUSPRESPPLAN, and fillSLAField otherwise. An MXException here is printed and the entry is
    * left out.
    */
   private Hashtable validateOwnerForeignKeysNotNull() throws RemoteException
   {
	   Hashtable exceptions = new Hashtable();
	   MXException group = null;
	   MboRemote owner = getOwner();
	   if (owner != null && owner.isBasedOn("PLUSPSERVAGREE"))
	   {
		   PlusPServiceAgreementRemote serviceAgreeRemote = (PlusPServiceAgreementRemote) owner;
		   try {
			   if (owner.isNull(serviceAgreeRemote.getIdField()))
			   {
				   String nullKeyMsg;
				   if (owner.isBasedOn("PLUSPRESPPLAN"))
					   nullKeyMsg = "fillResponsePlanField";
				   else
					   nullKeyMsg = "fillSLAField";

				   group = new MXApplicationException("pluspservprov",nullKeyMsg);
				   exceptions.put("ownerid", group);
			   }
		   } catch (MXException e) {
			   e.printStackTrace();
		   }
	   }
	   return exceptions;
   }
   
   /**
    * fills in line, group and subgroup of a new row, a new group or a new subgroup
    */
    public void newStatement(int choice) throws MXException, RemoteException
   {
   	int row;
	// Position 0, or no current row (-1), has no previous row to copy from, so nothing is set; the
	// first row is numbered in add instead.
	if((row = getThisMboSet().getCurrentPosition())<=0)
	    return;
	MboRemote previousCondMbo = getThisMboSet().getMbo(row-1);
	int lastgroup = previousCondMbo.getInt("groupnum");
	boolean lastsubgroup = previousCondMbo.getBoolean("subgroupnum");	    
    setValue("linenum",previousCondMbo.getInt("linenum")+1,MboConstants.NOACCESSCHECK|MboConstants.NOVALIDATION_AND_NOACTION);
    switch(choice)
    {
    case ADDROW: {
	    //in same group ,groupnum and subgroupnum remains same.
	    setValue("groupnum",lastgroup,MboConstants.NOACCESSCHECK|MboConstants.NOVALIDATION_AND_NOACTION);
	    setValue("subgroupnum",lastsubgroup,MboConstants.NOACCESSCHECK|MboConstants.NOVALIDATION_AND_NOACTION);
	    } break;
    case ADDGROUP: {
		//we are starting new group increament the groupnum	   
	    setValue("groupnum",lastgroup+1,MboConstants.NOACCESSCHECK|MboConstants.NOVALIDATION_AND_NOACTION);
	    setValue("subgroupnum",false,MboConstants.NOACCESSCHECK|MboConstants.NOVALIDATION_AND_NOACTION);
	    } break;
    case ADDSUBGROUP:{
		//we are starting new subgroup in the same group	   
	    setValue("groupnum",lastgroup,MboConstants.NOACCESSCHECK|MboConstants.NOVALIDATION_AND_NOACTION);
	    setValue("subgroupnum",true,MboConstants.NOACCESSCHECK|MboConstants.NOVALIDATION_AND_NOACTION);
	    } break;
    // Any other choice leaves groupnum and subgroupnum unset, though linenum is already written.
    default:{
   		 } break;
    }    
   }
   
   public void newRow() throws MXException , RemoteException
   {
   	  newStatement(ADDROW);
   }

   public void newGroup() throws MXException , RemoteException
   {
   	  newStatement(ADDGROUP);
   }
   
   public void newSubGroup() throws MXException , RemoteException
   {
   	  newStatement(ADDSUBGROUP);
   }
   
   /**
    * validates between group andor 
    *
    * - if andor field is blank
    * 		- NOT ok on a later row that starts a new group without a subgroup,
    * 			or on a subgroup row within the current group
    * - if andor field is not blank
    * 		- NOT ok on the first row, or on a row within the current group
    * 			that is not a subgroup
    */
    public void validateBetweenGroups(String[][] tokens, int row, Hashtable exceptions)
    {

		// A null or whitespace-only connector counts as blank; inGroup compares this row's group
		// with the previous row's, and only the string Y counts as a subgroup.
		boolean andorNull = (tokens[row][BETWEENGROUPS] == null || tokens[row][BETWEENGROUPS].trim().equals(""));
    	boolean notFirst = (row > 0?true:false);
    	boolean inGroup = notFirst && tokens[row-1][GROUP].equals(tokens[row][GROUP]);
    	boolean firstGroup = (row == 0?true:false);
    	boolean subgroup = (tokens[row][SUBGROUP]!=null && tokens[row][SUBGROUP].equals("Y"));
    	MXException group = null;
    	String[] notUsed = {String.valueOf(row+1)};
    	
    	// The message argument is the 1-based row number, so index 2 is reported as 3; with bidi
    	// support on, it is passed through BidiUtils for the session language.
    	if(BidiUtils.isBidiEnabled())
        {
        	MXSession mxSession = MXSession.getSession();
        	String lang = mxSession.getUserInfo().getLangCode();
            notUsed[0] = BidiUtils.buildAndPush("", "", notUsed[0], lang);
        }

        group = new MXApplicationException("pluspservprov","condGroupShouldNotBlank", notUsed);
    	MXException group1 = new MXApplicationException("pluspservprov","condGroupShouldBlank",notUsed);
    	    
    	// Worked case, groups 1, 1, 2 with no subgroups: rows 0 and 1 must leave groupandor blank
    	// and row 2 must fill it. Errors go under the key ingroupandor, so a later failing row
    	// replaces an earlier one.
    	if(andorNull)
       	{
    	    if(notFirst && ((!inGroup && !subgroup) || (inGroup && subgroup)))
        	    exceptions.put("ingroupandor",group);
       	}
       	else
       	{
       		if(firstGroup || (inGroup && !subgroup))
        	exceptions.put("ingroupandor",group1);
      	}		
    } 
    
    /**
     * validate within group andor
     */
    public void validateWithinGroup(String[][] tokens, int row, Hashtable exceptions)
    {

		// Here the neighbour is the next row, so the last row has nothing to compare with;
		// mynextsubgroup tells whether that next row is flagged as a subgroup.
		boolean andorNull = (tokens[row][WITHINGROUP] == null || tokens[row][WITHINGROUP].trim().equals(""));
    	boolean notOnlyone = (row+1 < tokens.length?true:false);
    	boolean inGroup = notOnlyone && tokens[row+1][GROUP].equals(tokens[row][GROUP]);
    	boolean lastMember = (row == tokens.length-1?true:false);
    	boolean mysubgroup = (tokens[row][SUBGROUP]!=null && tokens[row][SUBGROUP].equals("Y"));
    	boolean mynextsubgroup = (!(lastMember) && tokens[row+1][SUBGROUP]!=null && tokens[row+1][SUBGROUP].equals("Y"));
    	MXException group = null;
    	String[] notUsed = {String.valueOf(row+1)};
    	
    	if(BidiUtils.isBidiEnabled())
        {
        	MXSession mxSession = MXSession.getSession();
        	String lang = mxSession.getUserInfo().getLangCode();
            notUsed[0] = BidiUtils.buildAndPush("", "", notUsed[0], lang);
        }

        group = new MXApplicationException("pluspservprov","condInGroupShouldNotBlank", notUsed);
    	MXException group1 = new MXApplicationException("pluspservprov","condInGroupShouldBlank",notUsed);
    	    
    	// Same groups 1, 1, 2: row 0 must fill ingroupandor because row 1 follows in group 1,
    	// unless row 1 is a subgroup, while rows 1 and 2 may leave it blank. A subgroup row must
    	// leave it blank; errors go under the key groupandor, with later rows replacing earlier
    	// ones.
    	if(andorNull)
       	{
       		if(notOnlyone && (inGroup && !(mysubgroup || mynextsubgroup)))
            	exceptions.put("groupandor",group);
       	}
       	else
       	{
       		if(mysubgroup)
        	exceptions.put("groupandor",group1);
      	}		
    }	    	

	/*validates attributes of the mbo and the andor conditions of all rows,
	* and caches the exceptions in hashtable,
	* user should take care of appropriate checking/processing of exceptions
	*/
   public Hashtable validateAttributes() throws RemoteException
   {
      // Starts from the owner-key check; super's errors are then merged in and replace any entry
      // with the same key.
      Hashtable exceptions = validateOwnerForeignKeysNotNull();
   	  Hashtable superExceptions = super.validateAttributes();
   	  exceptions.putAll(superExceptions);
   	  int rows;
      String condTokens[][];
    /*group,subgroup,betweengroups,ingroup*/ 
    	try{
	        // All rows are read first so each check can see both neighbours; an MXException while
	        // reading or checking is printed, and the errors gathered so far are returned.
	        rows = getThisMboSet().count();		
	    	condTokens = new String[rows][TOKENS];		
	        for (int row = 0;row < rows; row++)
	        {
	        	condTokens[row][GROUP] = getThisMboSet().getMbo(row).getString("groupnum");
	        	condTokens[row][SUBGROUP] = getThisMboSet().getMbo(row).getString("subgroupnum");
		    	condTokens[row][BETWEENGROUPS] = getThisMboSet().getMbo(row).getString("groupandor");
	        	condTokens[row][WITHINGROUP] = getThisMboSet().getMbo(row).getString("ingroupandor");
    		}
	    	for(int row = 0; row < rows; row++)
    		{
    	    	validateBetweenGroups(condTokens,row,exceptions);
    	    	validateWithinGroup(condTokens,row,exceptions);
    		}	
    	}catch(MXException ex){ex.printStackTrace();}
    	return exceptions;
    }
   
   /**
    * allows deletion only of the last mbo in the set, or of any whose owner is
    * being deleted, otherwise throws a message.
    * 
    * @throws psdi.util.MXException
    * @throws java.rmi.RemoteException
    */
   public void canDelete() throws psdi.util.MXException ,RemoteException
   {
   	  // Base checks run first and may throw; if the owner is marked for deletion, any row may go.
   	  super.canDelete();
   	  if (getOwner() != null && getOwner().toBeDeleted())
   	  	  return;
   	  // Example with three rows: lastMboPos is 2, so deleting position 1 fails with
   	  // saveBeforeDeleteCondition if row 2 is already marked for deletion, and with
   	  // canOnlyDeleteLastCondition otherwise.
   	  int lastMboPos = getThisMboSet().count()-1;
      int currentPos  = getThisMboSet().getCurrentPosition();
      boolean atEnd = ( ( lastMboPos  == currentPos )? true:false );
      int isNext = 0;  
      MboRemote nextMbo = null;  
      String message = null;	
      try
      {
	      // The RemoteException handler does not catch the MXApplicationException thrown here, so
	      // it reaches the caller; a RemoteException while fetching the next row is only printed.
	      if (!atEnd)
	      {
		      //not at end
	      		nextMbo = getThisMboSet().getMbo(currentPos+1);
	      		isNext = ((nextMbo != null && nextMbo.toBeDeleted() )? 1 : 0);  
	      		message = ( (isNext == 1)? "saveBeforeDeleteCondition" : "canOnlyDeleteLastCondition");
	      		throw new MXApplicationException("pluspservprov",message); 
	      }
      }
      catch(RemoteException remoteException)
      {
   	  remoteException.printStackTrace();
      }
   }
}
