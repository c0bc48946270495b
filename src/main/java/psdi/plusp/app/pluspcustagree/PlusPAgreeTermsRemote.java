/*
 * Declares a remote interface that adds no members to MboRemote.
 */
package psdi.plusp.app.pluspcustagree;

import psdi.mbo.MboRemote;

public interface PlusPAgreeTermsRemote extends MboRemote {

}
