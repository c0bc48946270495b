/*
 * Remote interface for the extended phone record, adding nothing to PhoneRemote.
 */
package psdi.plusp.app.person;

import psdi.app.person.PhoneRemote;

public interface PlusPPhoneRemote extends PhoneRemote {

}
