/*
 * Customer domain that works on any attribute, because the field's own name binds the
 * PLUSPCUSTOMER relationship and the lookup return. After a change it re-applies the domain ids of
 * the record's already created domain-bound fields. It then has PlusPCustomerUtil show a customer
 * change warning. A zombie record skips both steps.
 */
package psdi.plusp.app.pluspcust;

import java.rmi.RemoteException;
import java.util.Vector;

import psdi.mbo.ALNDomain;
import psdi.mbo.MAXTableDomain;
import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetEnumeration;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueListener;
import psdi.mbo.NumericDomain;
import psdi.plusp.app.common.PlusPCustomerUtil;
import psdi.util.MXException;

public class PlusPFldCustomer extends MAXTableDomain
{
	public PlusPFldCustomer(MboValue mbv)
	{
		super(mbv);
		String attrName = getMboValue().getAttributeName();
		setRelationship("PLUSPCUSTOMER", "customer=:" + attrName);
		setLookupKeyMapInOrder(new String[] { attrName }, new String[] { "customer" });
	}

	@Override
	public void action() throws MXException, RemoteException
	{
		super.action();

		Mbo mboCustomer = getMboValue().getMbo();
		if (mboCustomer.isZombie())
		{
			return;
		}
		// re-apply the domain ids of the already instantiated domain attributes
		MboSetEnumeration e = new MboSetEnumeration(getMboValue().getMbo().getMboSet("$domainAttributes", "MAXATTRIBUTE", "objectname=:&MBONAME& and domainid is not null"));
		while (e.hasMoreElements())
		{
			MboRemote domainAttr = e.nextMbo();
			MboValue mbv = mboCustomer.getInstanciatedMboValue(domainAttr.getString("attributename"));
			// Only fields already instantiated on this record are touched.
			if (mbv == null)
			{
				continue;
			}
			Vector<MboValueListener> listeners = mbv.getListeners();
			for (MboValueListener mbvl : listeners)
			{
				if (mbvl instanceof ALNDomain)
				{
					ALNDomain aln = (ALNDomain) mbvl;
					// Numeric domains also lose their relationship and list criteria before the id
					// is set again.
					if (mbvl instanceof NumericDomain)
					{
						aln.setRelationship(null, null);
						aln.setListCriteria(null);
					}
					String id = aln.getDomainId();
					// When the listener has no domain id, the id from the attribute's metadata is
					// used. If both are null, the listener is left alone.
					if (id == null)
					{
						id = aln.mboValue.getMboValueInfo().getDomainId();
					}
					if (id != null)
					{
						aln.setDomainId(id);
					}
				}
			}
		}
		
		new PlusPCustomerUtil(mboCustomer).showCustomerChangeWarning(getMboValue().getAttributeName());
	}

}
