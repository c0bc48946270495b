/*
 * Child SLA number field whose lookup copies the chosen SLA's sanum into childslanum.
 */
package psdi.plusp.app.sla;

import java.rmi.RemoteException;

import psdi.app.sla.FldRelatedSLAChildSLANum;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldRelatedSLAChildSLANum extends FldRelatedSLAChildSLANum {
	public PlusPFldRelatedSLAChildSLANum(MboValue v) throws MXException,
			RemoteException {
		super(v);

		String refs[] = { "childslanum" };
		String targs[] = { "sanum" };
		setLookupKeyMapInOrder(refs, targs);
	}
}
