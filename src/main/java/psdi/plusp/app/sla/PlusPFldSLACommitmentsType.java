/*
 * Validates a commitment's type so that at most one commitment per type exists in the set, except
 * for OTHER. Types are compared by their internal COMMITMENTTYPE value, so different synonyms of
 * one type count as duplicates.
 */
package psdi.plusp.app.sla;

import java.rmi.RemoteException;

import psdi.app.sla.FldSLACommitmentsType;
import psdi.mbo.MboRemote;
import psdi.mbo.MboSetRemote;
import psdi.mbo.MboValue;
import psdi.util.BidiUtils;
import psdi.util.MXApplicationException;
import psdi.util.MXException;

public class PlusPFldSLACommitmentsType extends FldSLACommitmentsType {
	public PlusPFldSLACommitmentsType(MboValue v) throws MXException {
		super(v);
	}

	public void validate() throws MXException, RemoteException {
		String newVal = getMboValue().getString();
		// Translates to the internal value first, so both the exception filter and the duplicate
		// scan compare internal values.
		String internalVal = getTranslator().toInternalString("COMMITMENTTYPE",
				newVal, getMboValue().getMbo());
        try{
		    super.validate();
        }catch(MXApplicationException ex){
            // Only the inherited duplicate-type error for OTHER is swallowed, which lets many
            // OTHER commitments coexist. All other errors are rethrown.
            if( !("sla".equals(ex.getErrorGroup()) && "noMoreThanOneType".equals(ex.getErrorKey()) && "OTHER".equals(internalVal))){
                throw ex;
            }
        }

		// Only one commitment of each type other than "OTHER" is allowed
		// in this set.
		if (internalVal != null && !("OTHER".equals(internalVal))) {
			MboSetRemote set = getMboValue().getMbo().getThisMboSet();
			MboRemote m = getMboValue().getMbo();
			MboRemote current = null;
			int j = 0;
			Object[] params1 = null;
			// Walks the set by index until getMbo returns null. Each member's type is translated
			// the same way before comparing.
			for (; (current = set.getMbo(j++)) != null;) {
				String type = current.getString("type");
				String internalNewVal = getTranslator().toInternalString(
						"COMMITMENTTYPE", type, current);
				// Matching commitmentid marks the record being validated, which is skipped. For
				// example, a set with RESPONSE on id 5 accepts RESPONSE on id 5 but rejects it on
				// id 6.
				if (internalVal.equals(internalNewVal)
						&& !current.getString("commitmentid").equals(
								m.getString("commitmentid"))) {
					params1 = new Object[1];
					params1[0] = internalVal;
					// With bidirectional text enabled, the type shown in the message is wrapped
					// for the user's language code.
					if (BidiUtils.isBidiEnabled()) {
						params1[0] = BidiUtils.buildAndPush("", "",
								(String) params1[0], m.getUserInfo()
										.getLangCode());
					}
					throw new MXApplicationException("sla",
							"noMoreThanOneType", params1);
				}
			}
		}
	}
}
