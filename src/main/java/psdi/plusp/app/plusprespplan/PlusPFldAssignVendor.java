package psdi.plusp.app.plusprespplan;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldAssignVendor extends MAXTableDomain {

	public PlusPFldAssignVendor(MboValue mboValue) {
		super(mboValue);

		setRelationship("COMPANIES", "orgid=:orgid and company=:assignvendor");
		// Only companies whose type maps to the internal value 'V' are listed.
		setListCriteria("type in (select value from synonymdomain where maxvalue = 'V')");
		setLookupKeyMapInOrder(new String[] { "orgid", "assignvendor" }, new String[] { "orgid", "company" });
	}

	@Override
	public void action() throws MXException, RemoteException {
		super.action();

		// A real mbo keeps its orgid. Only a zombie mbo has orgid cleared after a vendor change.
		if(!getMboValue().getMbo().isZombie()) return;
		
		getMboValue("orgid").setValueNull(2L);
	}
}
