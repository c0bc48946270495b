package psdi.plusp.webclient.beans.common;

import java.rmi.RemoteException;

import psdi.app.assetcatalog.AssetCatalogServiceRemote;
import psdi.app.item.ItemRemote;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetEnumeration;
import psdi.mbo.MboSetRemote;
import psdi.mbo.SqlFormat;
import psdi.plusp.app.common.PlusPCommonCustAssocMboSetRemote;
import psdi.server.MXServer;
import psdi.util.MXException;
import psdi.webclient.system.beans.MultiselectDataBean;

/**
 * This class filters the list of attributes that can be selected for a record's specifications.
 * 
 * Attributes already used by the record are excluded, and the list is restricted to global
 * classification specifications or, for primary associations, to those associated with the
 * primary customer or its parent.
 * 
 */
public class PlusPSelectAttributesBean extends MultiselectDataBean {	
    /**
     * @throws java.rmi.RemoteException
     * @throws psdi.util.MXException
     * 
     * @see psdi.webclient.system.beans.MultiselectDataBean#getMboSetRemote()
     * 
     */
    protected MboSetRemote getMboSetRemote( ) throws MXException, RemoteException 
    {
    	// Get the associated mboset
    	MboSetRemote msr = super.getMboSetRemote( );
    	// Get the app's mboremote
    	MboRemote ar = app.getAppBean().getMbo();
    	MboSetRemote attribUsedBy= null;

    	// If the object is not valid, return the mboset now;
    	if(ar==null)
    		return msr;

    	// Get the asset catalog service to get the "correct" classificationspec name 
    	AssetCatalogServiceRemote ascsr = (AssetCatalogServiceRemote)MXServer.getMXServer().lookup("ASSETCATALOG");
    	if(ascsr==null)
    		return msr;

    	if(ar instanceof ItemRemote)
    		attribUsedBy = ar.getMboSet("ITEMSPECCLASS");
    	else
    	{
    		String mboName = ascsr.getCorrectObjectName(ar).toUpperCase();
    		attribUsedBy = ar.getMboSet( mboName + "SPECCLASS");
    	}

		StringBuilder wh= new StringBuilder();
		MboSetEnumeration attribUsedByMbomse = new MboSetEnumeration(attribUsedBy);
		MboRemote assetSpecClass;
		while(attribUsedByMbomse.hasMoreElements())
		{
			assetSpecClass = attribUsedByMbomse.nextMbo();
			SqlFormat f = new SqlFormat(",:1");
			f.setObject(1, "ASSETSPEC","ASSETATTRID", assetSpecClass.getString("ASSETATTRID"));
			wh.append(f.format());
		}

		wh.delete(0, 1);
		if (wh.length() > 0)
		{
			wh.insert(0, " and (assetattrid not in (");
			wh.append("))");
		}

		// Ok, now do the where clause for the classification specifications
		MboRemote cust = null;
		SqlFormat sqf;
		
		PlusPCommonCustAssocMboSetRemote csetr = (PlusPCommonCustAssocMboSetRemote)ar.getMboSet("PLUSPCUSTASSOC");
		boolean primaryonly = csetr.isNotPrimaryAssociation() ? false : true;

		// If Primary Only
		if(primaryonly)
		{
			// Build the Where Clause for Primary Customer, if they exist
			String prCustRel = "PLUSPPRIMARYCUST";

			cust = ar.getMboSet(prCustRel).getMbo(0);
			if(cust==null) cust = ar.getMboSet(prCustRel).getZombie();
			sqf = new SqlFormat(cust, "((pluspisglobal = :yes and (exists (select 1 from classstructure where classstructureid = classspec.classstructureid and pluspisglobal=:yes) or (exists (select 1 from pluspcustassoc where ownertable = 'CLASSSTRUCTURE' and pluspcustassoc.ownerid in (select classstructureuid from classstructure where classstructureid = classspec.classstructureid)and (pluspcustassoc.customer = :customer or pluspcustassoc.customer = :parent))))) or exists (select 1 from pluspcustassoc where ownertable = 'CLASSSPEC' and classspec.classspecid = pluspcustassoc.ownerid and (pluspcustassoc.customer = :customer or pluspcustassoc.customer = :parent)))");
		}
		else
			sqf = new SqlFormat( "(pluspisglobal = :yes and (exists (select 1 from classstructure where classstructureid = classspec.classstructureid and pluspisglobal=:yes)))");
		msr.setWhere(sqf.format() + wh.toString());
        return msr;
    }

}
