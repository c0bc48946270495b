/*
 * Remote interface for the extended email set, adding nothing to EmailSetRemote.
 */
package psdi.plusp.app.person;

import psdi.app.person.EmailSetRemote;

public interface PlusPEmailSetRemote extends EmailSetRemote {

}
