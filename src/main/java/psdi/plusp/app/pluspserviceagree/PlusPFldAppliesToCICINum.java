/*
 * Validates the cinum field against the CI table and maps the lookup's cinum back into this field.
 */
package psdi.plusp.app.pluspserviceagree;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;

public class PlusPFldAppliesToCICINum extends MAXTableDomain
{
  
	public PlusPFldAppliesToCICINum (MboValue mbv)
	{
		super(mbv);
		String[] cinum = {"cinum"};
	    setRelationship("CI","cinum=:cinum");
	    this.setLookupKeyMapInOrder(cinum, cinum); 

    
	}
}
