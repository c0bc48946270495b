/*
 * Remote interface for the extended email record, adding nothing to EmailRemote.
 */
package psdi.plusp.app.person;

import psdi.app.person.EmailRemote;

public interface PlusPEmailRemote extends EmailRemote {

}
