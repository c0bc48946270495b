/*
 * Validates slanum through the SLA relationship on sanum, maps a lookup pick back into slanum, and
 * copies each change into the record's sanum attribute.
 */
package psdi.plusp.app.common;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldSLANum extends MAXTableDomain {

	public PlusPFldSLANum(MboValue mbv) {
		super(mbv);
		setRelationship("SLA", "sanum=:slanum");
		setLookupKeyMapInOrder(new String[] { "slanum" }, new String[] { "sanum" });

	}

	public void action() throws MXException, RemoteException {
		super.action();
		getMboValue("sanum").setValue(getMboValue().getString(), 2L);
	}

	/**
	 * The empty body replaces the inherited check, so no SLA-row validation happens in this
	 * method.
	 */
	public void validate() throws MXException, RemoteException {
		
	}
}
