/*
 * Declares a remote set interface that adds no members to MboSetRemote.
 */
package psdi.plusp.app.pluspcustagree;

import psdi.mbo.MboSetRemote;

public interface PlusPAgreeTermsSetRemote extends MboSetRemote {

}
