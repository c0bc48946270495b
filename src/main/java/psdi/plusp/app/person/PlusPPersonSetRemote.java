/*
 * Remote interface for the extended person set, adding nothing to PersonSetRemote.
 */
package psdi.plusp.app.person;

import psdi.app.person.PersonSetRemote;

public interface PlusPPersonSetRemote extends PersonSetRemote {

}
