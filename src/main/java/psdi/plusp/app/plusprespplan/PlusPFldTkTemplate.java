/*
 * Validates applytktemplate against TKTEMPLATE by templateid. The list is narrowed to template
 * classes tied to the record's objectname. Each change asks the response plan to recompute its
 * read-only state.
 */
package psdi.plusp.app.plusprespplan;

import java.rmi.RemoteException;

import psdi.mbo.MAXTableDomain;
import psdi.mbo.MboValue;
import psdi.util.MXException;

public class PlusPFldTkTemplate extends MAXTableDomain {

	public PlusPFldTkTemplate(MboValue mboValue) {
		super(mboValue);

		setRelationship("TKTEMPLATE", "templateid=:applytktemplate");

		// Under condition 1, the list keeps only classes whose TKCLASS synonym has a maxvalue
		// equal to the record's objectname.
		addConditionalListWhere("objectname", "1",
				"class in (select value from synonymdomain" + " where domainid = 'TKCLASS' and maxvalue = :objectname)");

		setLookupKeyMapInOrder(new String[] { "applytktemplate" }, new String[] { "templateid" });
	}

	@Override
	public void action() throws MXException, RemoteException {
		// Runs first so the template is applied before the response plan recomputes its read-only
		// state.
		super.action();

		((PlusPResponsePlan) getMboValue().getMbo()).setStopTKorJPReadOnlyStatus();
	}
}
