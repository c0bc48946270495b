/*
 * Parent SLA number field whose lookup copies the chosen SLA's sanum into parentslanum.
 */
package psdi.plusp.app.sla;

import java.rmi.RemoteException;

import psdi.app.sla.FldRelatedSLAParentSLANum;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldRelatedSLAParentSLANum extends FldRelatedSLAParentSLANum {
	public PlusPFldRelatedSLAParentSLANum(MboValue v) throws MXException,
			RemoteException {
		super(v);

		String refs[] = { "parentslanum" };
		String targs[] = { "sanum" };
		setLookupKeyMapInOrder(refs, targs);
	}
}
