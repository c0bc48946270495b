/*
 * Remote interface for the person-customer record, adding nothing to MboRemote.
 */
package psdi.plusp.app.person;

import psdi.mbo.MboRemote;

public interface PlusPPersonCustRemote extends MboRemote {

}
