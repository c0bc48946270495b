/*
 * Validates the commodity against COMMODITIES and builds its lookup list of child service
 * commodities (parent not null) whose service type translates to BOTH or PROVIDE. When the owning
 * sales order's editHist flag is set, the list is also limited to children of the chosen commodity
 * group.
 */
package psdi.plusp.app.pluspso;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldCommodity extends MAXTableDomain 
{
	public PlusPFldCommodity(MboValue mbo) throws MXException
	{
		super(mbo);
		
		setRelationship("COMMODITIES", "commodity = :commodity");
		addConditionalListWhere("commoditygroup", "1", "parent=:commoditygroup");
		setLookupKeyMapInOrder(new String[] {"commodity", "commoditygroup"}, new String[] {"commodity", "parent"});
		setErrorMessage("commodity", "invalidcode");
	}
	
	public MboSetRemote getList() throws MXException, RemoteException {
		
		PlusPSalesOrder mbo = (PlusPSalesOrder)getMboValue().getMbo();
		
		String[] serviceTypes = {"BOTH", "PROVIDE"};
		String serviceOptions = getTranslator().toExternalList("SERVICETYPE", serviceTypes, mbo);
		
		// The criteria are rebuilt on every getList call, so a change to editHist takes effect the
		// next time the list opens.
		String crit = "parent is not null and isservice=:yes and servicetype in ("+serviceOptions+")";
		if(mbo.editHist)
		{
			crit += " and parent=:commoditygroup";
		}
		
		
		setListCriteria(crit);
		
		return super.getList();
		}
}
