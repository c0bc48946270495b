/*
 * Changes the status of agreements from the status dialog. On the list tab it applies the dialog's
 * status, as-of date and memo to each selected record, or to all records when none are selected,
 * and then saves them; after that the app bean is saved.
 */
package psdi.plusp.webclient.beans.pluspagree;

import java.rmi.RemoteException;
import java.util.Vector;

import psdi.mbo.StatefulMboRemote;
import psdi.util.MXException;
import psdi.webclient.beans.common.ChangeStatusBean;

public class PlusPAgreementChangeStatusBean extends ChangeStatusBean {
	@Override
	public synchronized int execute() throws MXException, RemoteException {
		StatefulMboRemote last = null;

		if (app.onListTab()
				&& app.getResultsBean().hasRecordsForAction()) {
			Vector records = app.getResultsBean().getSelection();

			if (records.isEmpty()) {
				app.getResultsBean().selectAll();
				records = app.getResultsBean().getSelection();
			}

			for (int i = 0; i < records.size(); i++) {
				try {
					last = (StatefulMboRemote) records.elementAt(i);

					last.changeStatus(getString("status"), getDate("asofdate"),
							getString("memo"));
				} catch (MXException e) {
					// A failure on one record becomes a warning, so the loop goes on to the
					// others; last still holds that record.
					clientSession.addWarning(e);
				}
			}

			reset();
			save(last);
		}

		app.getAppBean().save();
		return 1;
	}
}
