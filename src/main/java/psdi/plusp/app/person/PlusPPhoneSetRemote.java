/*
 * Remote interface for the extended phone set, adding nothing to PhoneSetRemote.
 */
package psdi.plusp.app.person;

import psdi.app.person.PhoneSetRemote;

public interface PlusPPhoneSetRemote extends PhoneSetRemote {

}
