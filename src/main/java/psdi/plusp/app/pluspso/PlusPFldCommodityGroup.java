/*
 * Validates the commodity group against top-level service commodities (parent is null) of type
 * BOTH or PROVIDE. After a change, action keeps the commodity only if COMMODITIES holds a row
 * whose parent is the group and whose code is that commodity; otherwise it clears it.
 */
package psdi.plusp.app.pluspso;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldCommodityGroup extends MAXTableDomain 
{
	public PlusPFldCommodityGroup(MboValue mbo) throws MXException
	{
		super(mbo);
		
		setRelationship("COMMODITIES", "commodity = :commoditygroup");

		String[] serviceTypes = {"BOTH", "PROVIDE"};
		// The service type list is translated once, at construction, for the record owning the
		// value at that time.
		String serviceOptions = getTranslator().toExternalList("SERVICETYPE", serviceTypes, mbo.getMbo());
		setListCriteria("parent is null and isservice=:yes and servicetype in ("+serviceOptions+")");
		
		//need below line so that the domain will run 
		setLookupKeyMapInOrder(new String[] {"commoditygroup"}, new String[] {"commodity"});
		setErrorMessage("commodity", "invalidgroup");
	}
	
	//check commoditygroup that commodity is allowed for that commoditygroup, set commodity to null if not allowed
	public void action() throws MXException, RemoteException 
	{
		MboRemote mbo = getMboValue().getMbo();
		
		if(mbo.isNull("commoditygroup"))
		{
			// With no group left, the commodity is cleared, since there is no parent to check it
			// against.
			mbo.setValueNull("commodity", 11L);
		}	
		else if(!mbo.isNull("commodity"))
		{
			// Single quotes are doubled so each value stays one SQL literal; for example A'B
			// becomes A''B.
			MboSetRemote childComSet = mbo.getMboSet("$$ticket-commodity", "COMMODITIES", "parent='" + mbo.getString("commoditygroup").replaceAll("'","''") + "' and commodity='" + mbo.getString("commodity").replaceAll("'","''") + "'");
			
			if(childComSet == null || childComSet.isEmpty())
			{
				mbo.setValueNull("commodity", 11L);
			}
		}
	}
}
