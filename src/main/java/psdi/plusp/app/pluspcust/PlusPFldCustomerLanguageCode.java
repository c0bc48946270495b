/*
 * Language code field checked against the LANGUAGE table by matching maxlangcode to the field's
 * own value, whatever attribute it sits on.
 */
package psdi.plusp.app.pluspcust;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldCustomerLanguageCode extends MAXTableDomain
{
	public PlusPFldCustomerLanguageCode(MboValue mbv) throws MXException
	{
		super(mbv);

		String attrName = getMboValue().getAttributeName();
		setRelationship("LANGUAGE", "maxlangcode = :" + attrName);
	}
}
