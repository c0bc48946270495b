/*
 * Base record for the rows of a price schedule revision, such as service and tool markups, that
 * sit under an owning schedule or agreement. On add it copies the schedule, organization,
 * agreement, revision and service agreement number down from the owner, and on key propagation it
 * re-reads agreement and revision from the owner. Saving stamps the owner's change user and date,
 * and deletion first consults the owning service agreement's isActive(true). appValidate walks the
 * whole set to reject duplicate keys and builds the error text with getKeyClauseWithTitle.
 */
package psdi.plusp.app.pluspcustagree;

import java.rmi.RemoteException;
import java.util.HashSet;
import java.util.Set;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSet;
import psdi.mbo.MboSetEnumeration;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValueInfo;
import psdi.plusp.app.pluspserviceagree.PlusPServiceAgreementRemote;
import psdi.server.MXServer;
import psdi.util.BidiUtils;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPPriceSchedRevDup extends Mbo implements MboRemote
{
    public PlusPPriceSchedRevDup (MboSet ms) throws RemoteException
    {
        super(ms);
    }

    public void propagateKeyValue(String key, String value) throws MXException, RemoteException
    {
	// The key and value arguments are ignored, since agreement and revision are always re-read
	// from the owner, so a null owner fails here.
	MboRemote parent = this.getOwner();
	setValue("revisionnum", parent.getString("revisionnum"));
	setValue("agreement", parent.getString("agreement"));
    }
    
    protected boolean skipCopyField(MboValueInfo mboValueInfo) throws RemoteException, MXException
    {
        // Agreement, service agreement number and revision are left out of copies; every other
        // field falls through to the inherited rule.
        if (mboValueInfo.getName().equalsIgnoreCase("AGREEMENT"))
        {
            return true;
        }
        if (mboValueInfo.getName().equalsIgnoreCase("SANUM"))
        {
            return true;
        }
        if (mboValueInfo.getName().equalsIgnoreCase("REVISIONNUM"))
        {
            return true;
        }
        return super.skipCopyField(mboValueInfo);
    }
    
    public void canDelete() throws MXException, RemoteException {
    	super.canDelete();
    	MboRemote parent = this.getOwner();
    	// Only a service agreement owner is checked; under any other owner deletion depends on
    	// super.canDelete alone.
    	if(parent instanceof PlusPServiceAgreementRemote) {
    		((PlusPServiceAgreementRemote)parent).isActive(true);
    	}
    	
    }

    protected void save() throws MXException,RemoteException
    {
        MboRemote owner = getOwner(); 		
        // Touching the owner before super.save records this user and the server date on it
        // whenever a child row is saved.
        owner.setValue("changeby", this.getUserName(), 11L);
        owner.setValue("changedate", MXServer.getMXServer().getDate(), 11L);
        super.save();
    }
    
    
    public void add()throws MXException, RemoteException 
    {
        super.add();
        MboRemote schedule = this.getOwner();	           
        String pricefieldName = "priceschedule";
        // Sets whose metadata defines a schedule attribute store the schedule there, and the rest
        // use priceschedule; either way the value comes from the owner's priceschedule.
        if(this.getThisMboSet().getMboSetInfo().getMboValueInfo("schedule")!=null)
        {
            pricefieldName = "schedule";
        }            
        setValue(pricefieldName, schedule.getString("priceschedule"), 11L);            
        setValue("orgid", schedule.getString("orgid"), 11L);
    	setValue("agreement", schedule.getString("agreement"), 11L);
    	setValue("revisionnum", schedule.getInt("revisionnum"), 11L);
    	setValue("sanum", schedule.getString("sanum"), 11L);
    }

    public void appValidate() throws MXException, RemoteException 
    {
        super.appValidate();		
        MboSetRemote mboset = this.getThisMboSet();
        // Craft price rows and the three asset sets are exempt from the duplicate check.
        if(mboset.isBasedOn("PLUSPPSCRAFTPRIC")) 
        {
            return;
        }
        else if((mboset instanceof PlusPPSAssetMgtSetRemote) || (mboset instanceof PlusPPSAssetUseSetRemote) || (mboset instanceof PlusPPSAssetPerfSetRemote)) 
        {
            return;
        }
		Set existedvalues = new HashSet();
        // Only a non-empty set is checked, and the keys of all rows not marked for deletion are
        // collected in existedvalues.
        if (mboset.getMbo(0) != null) {			
			String field1 = "COMMODITYGROUP";
			String field2 = "COMMODITY";
			if(mboset instanceof PlusPServMUSetRemote)
			{
				field1 = "servicegroup";
				field2 = "service";
			}
			else if(mboset.isBasedOn("PLUSPPSCRAFTMU"))
            {
				field1 = "craft";
				field2 = null;
            }
           
			 MboSetEnumeration setenum = new MboSetEnumeration(mboset);
             while (setenum.hasMoreElements()) 
             {
                 MboRemote sample = setenum.nextMbo();
				 if (!sample.toBeDeleted())
                 {
                     String field2str = "";                       						
                     // Example: two rows with commodity group G1 and commodity C1 both give key
                     // G1|C1, so the second HashSet add returns false and duplicatekey is thrown.
                     // Rows with both fields null skip this branch and, outside craft sets, are
                     // not checked at all.
                     if(field2 != null &&(!sample.isNull(field2) || !sample.isNull(field1))) 
                     {
                        if(!existedvalues.add(sample.getString(field1)+"|"+sample.getString(field2))) 
                     	{
	                         String fields[] = new String[] {field2,field1};
	                         String clause = this.getKeyClauseWithTitle(fields);
	                         Object params[] = {clause};
	                         throw new MXApplicationException("system", "duplicatekey", params);
                      	}
                    }
					
                    else if(mboset.isBasedOn("PLUSPPSCRAFTMU")) 
                    { 	
                       // craft rates are keyed by craft plus either the internal flag or the vendor
                       if(sample.getBoolean("internal")) 
                       {
                          field2str = sample.getString("internal");
                       }
                       else 
                       {
                         field2str = sample.getString("vendor");
                       }
                            // Example: two craft rows for craft ELEC that are both internal build
                            // the same key, and the second one fails.
                            if(!existedvalues.add(sample.getString(field1)+"|"+field2str)) 
                            {
				         		String fields[] = new String[] {field1, "internal", "vendor"};
				         		String clause = this.getKeyClauseWithTitle(fields);
				         		Object params[] = {clause};
				         		throw new MXApplicationException("system", "duplicatekey", params);                                 
                            }
                    }
                }								
             }
		}			
    }
		
	/**
	 * Builds title=value pairs for the given fields, joined by commas, taking each value from this
	 * record. With bidi enabled, each separator and pair is wrapped for the user's language. A
	 * null array gives back the initial dclause unchanged.
	 */
	private String getKeyClauseWithTitle(String fields[])throws MXException, RemoteException {
		String dclause = "";
		if (fields != null) {
			for (int i = 0; i < fields.length; i++)
            {
				if(i > 0) 
                {
				   if(!BidiUtils.isBidiEnabled()) 
				   {
				   	dclause = dclause + ", ";
				   }
				   else 
				   {
				   	dclause = dclause + BidiUtils.pushBidiString(", ", getUserInfo().getLangCode());
				   }
				}
				if(!BidiUtils.isBidiEnabled())
				{
										
					dclause = dclause + this.getMboValueInfoStatic(fields[i]).getTitle()+"=";
					dclause = dclause + this.getMboValue(fields[i]).getString();
			   }
			else
			{
				dclause=dclause + BidiUtils.pushBidiString(this.getMboValueInfoStatic(fields[i]).getTitle() + BidiUtils.pushBidiStringToDir("=", "LTR") + BidiUtils.applyBidiAttributes(this.getName(), this.getMboValue(fields[i]).getAttributeName(), this.getMboValue(fields[i]).getString(), this.getUserInfo().getLangCode()), this.getUserInfo().getLangCode());
				
			}

		   }
		}
		return dclause;
	}
			
    
}
