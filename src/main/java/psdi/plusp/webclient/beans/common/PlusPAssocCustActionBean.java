package psdi.plusp.webclient.beans.common;

import java.rmi.RemoteException;

import psdi.mbo.MboRemote;
import psdi.mbo.MboSetEnumeration;
import psdi.plusp.app.common.PlusPCustomerUtil;
import psdi.util.BidiUtils;
import psdi.util.MXApplicationYesNoCancelException;
import psdi.util.MXException;
import psdi.util.MXSession;
import psdi.webclient.system.beans.DataBean;
import psdi.webclient.system.controller.WebClientEvent;

public class PlusPAssocCustActionBean extends DataBean {
	/**
	 * Controls which dialog is displayed depending on if the selected customers
	 * records are the primary associations or not.
	 */
	public int pluspacust() throws RemoteException, MXException {
		// if there are no objects selected prompt for all
		if (this.app.getResultsBean().getSelection().size() == 0) {
			int foo = this.clientSession.getCurrentEvent().getMessageReturn();
			switch (foo) {
			case 2:
				break; // loop through all of them below
			case 4:
				return 1;
			case -1: // no answer yet: ask whether all records are affected
				Object[] messagedata = { this.app.getResultsBean().getMboSet()
						.count() };
				if (BidiUtils.isBidiEnabled()) {
					// string
					messagedata[0] = BidiUtils.buildAndPush("", "",
							String.valueOf(messagedata[0]), MXSession.getSession()
									.getUserInfo().getLangCode());
				}
				throw new MXApplicationYesNoCancelException(
						"pluspaffectsAllCustomer", "pluspservprov",
						"customerAssocAffectAll", messagedata);
			}
			MboSetEnumeration enumm = new MboSetEnumeration(this.app
					.getResultsBean().getMboSet());
			while (enumm.hasMoreElements())
				enumm.nextMbo().select();
		}
		String custassociationdialog = "pluspacustdialog";
		if (new PlusPCustomerUtil(this.app.getResultsBean().getZombie())
				.isNotPrimaryAssociation())
			custassociationdialog += "notprimary";
		this.clientSession.loadDialog(custassociationdialog);
		DataBean db = this.app.getDataBean(custassociationdialog);
		if (db != null) {
			db.getMboSet().setOwner(
					this.app.getResultsBean().getMboSet().getZombie());
		}
		return 1;
	}

	/**
	 * Executes the dialog non-interactively, saves the results and refreshes
	 * the application.
	 * 
	 * @exception MXException
	 *                when there is an error @exception RemoteException when
	 *                there is a communications error
	 */
	public synchronized int execute() throws MXException, RemoteException {
		boolean interactive = this.clientSession.getUserInfo().isInteractive();
		this.clientSession.getUserInfo().setInteractive(false);
		try {
			int ret = super.execute();
			this.app.getResultsBean().save();
			this.app.getAppBean().fireStructureChangedEvent();
			return ret;
		} finally {
			this.clientSession.getUserInfo().setInteractive(interactive);
		}
	}

	public int pluspcustassoc() throws RemoteException, MXException {
		WebClientEvent e = this.creatingEvent.getWebClientSession()
				.getOriginalEvent();
		MboRemote mbo = e.getSourceComponentInstance().getDataBean().getMbo();
		if (mbo != null) {
			mbo.validate(); // if customer field is not valid
			if (new PlusPCustomerUtil(mbo).isNotPrimaryAssociation())
				// not primary association
				this.clientSession.queueEvent(new WebClientEvent(
						"pluspcustassocnotprimary", e.getTargetId(),
						e.getValue(), e.getWebClientSession(), e
								.getSourceComponentInstance()));
			else
				this.clientSession.queueEvent(new WebClientEvent(
						"pluspcustassocprimary", e.getTargetId(), e.getValue(),
						e.getWebClientSession(), e
								.getSourceComponentInstance()));
		}
		return 2;
	}
}
