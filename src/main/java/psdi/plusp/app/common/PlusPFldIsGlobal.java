package psdi.plusp.app.common;

import java.rmi.RemoteException;

import psdi.mbo.Mbo;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetEnumeration;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.mbo.MboValueAdapter;
import psdi.plusp.app.assetcatalog.PlusPClassSpec;
import psdi.plusp.app.assetcatalog.PlusPClassStructure;
import psdi.server.MXServer;
import psdi.util.MXApplicationException;
import psdi.util.MXApplicationYesNoCancelException;
import psdi.util.MXException;

/**
 * handles side effect of changing the is global value, and asks questions if
 * necessary.
 */
public class PlusPFldIsGlobal extends MboValueAdapter {
	/**
	 * constructor
	 * 
	 * @param mbv
	 */
	public PlusPFldIsGlobal(MboValue mbv) {
		super(mbv);
	}

	/**
	 * validate the dependencies that need to be checked for the Customer Asset
	 * to Global Asset change
	 * 
	 * @throws RemoteException
	 * @throws MXException
	 */
	public void validate() throws MXException, RemoteException {
		super.validate();
		Mbo mbo = getMboValue().getMbo();

		// Only classifications are checked here.
		if (mbo.isBasedOn("CLASSSTRUCTURE")) {
			if (getMboValue().getBoolean()) {
				MboRemote ps = ((PlusPClassStructure) mbo).getDirectParent();
				// A class can become global only under a global direct parent or with no parent.
				if ((ps != null) && (!ps.getBoolean("PLUSPISGLOBAL")))
					throw new psdi.util.MXApplicationException("pluspclas", "parentMustBeGlobal");
				// No question is asked when the value is set for the first time.
				if (!getMboValue().getPreviousValue().isNull())
					askQuestion(mbo, "allowGlobalTrueChange", "changeToGlobal", false);
			} else {
				MboSetRemote ch = mbo.getMboSet("CHILDREN");
				MboSetEnumeration chE = new MboSetEnumeration(ch);
				// A class cannot stop being global while any child is global. Otherwise the
				// question is always asked.
				if (!ch.isEmpty()) {
					while (chE.hasMoreElements()) {
						MboRemote mboCurr = chE.nextMbo();
						if (mboCurr.getBoolean("PLUSPISGLOBAL"))
							throw new psdi.util.MXApplicationException("pluspclas", "globalClassExists");
					}
				}
				askQuestion(mbo, "allowGlobalFalseChange", "changeToCustomerSpecific", true);
			}
		}
	}

	/**
	 * If set to true, remove the customer associations and clear the customer.
	 * Then adjust the read-only state of the customer.
	 * 
	 * @throws RemoteException
	 * @throws MXException
	 */
	public void action() throws MXException, RemoteException {
		super.action();
		// Becoming global deletes all customer associations and clears PLUSPCUSTOMER.
		if (getMboValue().getBoolean() == true) {
			getMboValue().getMbo().getMboSet("PLUSPCUSTASSOC").deleteAll();
			getMboValue("PLUSPCUSTOMER").setValueNull(11L);
		}
		Mbo mbo = getMboValue().getMbo();
		// Read-only state is adjusted in both directions, not only when becoming global.
		if (mbo.isBasedOn("CLASSSTRUCTURE"))
			((PlusPClassStructure) mbo).adjustCustomerReadOnly();
		else if (mbo.isBasedOn("CLASSSPEC"))
			((PlusPClassSpec) mbo).adjustCustomerReadOnly();
	}

	/**
	 * ask questions if you change from a global to customer asset, or
	 * vice-versa. Set field if necessary based on user answer.
	 * 
	 * @param mbo
	 * @param qKey
	 * @param cKey
	 * @param value
	 * @throws RemoteException
	 * @throws MXException
	 */
	private void askQuestion(final Mbo mbo, final String qKey, final String cKey, final boolean value)
			throws RemoteException, MXException {
			// Ask if intended by user
			int type = MXApplicationYesNoCancelException.getUserInput(qKey, MXServer.getMXServer(),
					mbo.getUserInfo());
			// Non-interactive sessions never see the question. 2 falls into the default branch, so
			// the change stands.
			if (!(mbo.getUserInfo().isInteractive())) // non-interactive sessions get a fixed answer
			{
				type = 2;
			}

			switch (type) {
			// The question exception is thrown so the user is asked.
			case -1:
				throw new MXApplicationYesNoCancelException(qKey, "pluspclas", cKey);
			// Callers pass the opposite of the new value, so answer 4 puts the field back.
			case 4:
				getMboValue().setValue(value, 11L);
				break;
			default:
				break;
			}
	}
}
