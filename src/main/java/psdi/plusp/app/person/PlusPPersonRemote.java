/*
 * Remote interface for the extended person record, adding nothing to PersonRemote.
 */
package psdi.plusp.app.person;

import psdi.app.person.PersonRemote;

public interface PlusPPersonRemote extends PersonRemote {

}
