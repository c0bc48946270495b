/*
 * Agreement field on a work order, validated against agreement records by org, revision and
 * agreement. After the base action, a customer helper built on the record updates the customer
 * field flags.
 */
package psdi.plusp.app.workorder;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;
import psdi.plusp.app.common.PlusPCustomerUtil;
import psdi.util.MXException;

public class PlusPFldWOAgreement extends MAXTableDomain 
{
	public PlusPFldWOAgreement(MboValue mbv)
	{
		super(mbv);
		setRelationship("PLUSPAGREEMENT", "orgid=:orgid  and revisionnum=:plusprevnum and agreement=:pluspagreement");
		
		String[] values = {"orgid","plusprevnum","pluspagreement"};
		
		// Keys pair in order: orgid to orgid, plusprevnum to revisionnum, pluspagreement to
		// agreement.
		setLookupKeyMapInOrder(values, new String []{"orgid","revisionnum","agreement"} );
	}

	@Override
	public void action() throws MXException, RemoteException
	{
		super.action();
		
		PlusPCustomerUtil custUtil = new PlusPCustomerUtil(getMboValue().getMbo());
		custUtil.setCustomerFieldFlag();
	}
	
}
