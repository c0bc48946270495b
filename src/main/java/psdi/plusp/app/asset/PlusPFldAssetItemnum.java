/*
 * Field class for the asset item number: after the inherited action runs, it reads the first
 * record of the owning Mbo's CLASSSTRUCTURE relationship and nulls classstructureid when that
 * classification has no use-with entry for the owning Mbo's name.
 */
package psdi.plusp.app.asset;

import java.rmi.RemoteException;

import psdi.app.asset.FldAssetItemnum;
import psdi.app.assetcatalog.ClassStructure;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldAssetItemnum extends FldAssetItemnum {

	public PlusPFldAssetItemnum(MboValue mbv) throws MXException {
		super(mbv);
	}
	
	@Override
	public void action() throws MXException, RemoteException {
		super.action();
		
		// Clear the classification if it cannot be used with this object
		ClassStructure classStructure = (ClassStructure) getMboValue().getMbo().getMboSet("CLASSSTRUCTURE").getMbo(0);
		if (classStructure != null && classStructure.getUseWith(getMboValue().getMbo().getName()) == null){
			getMboValue("classstructureid").setValueNull(3L);
		}		
	}
}
