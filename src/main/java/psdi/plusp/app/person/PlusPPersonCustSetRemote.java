/*
 * Remote interface that extends PersonSetRemote without adding members.
 */
package psdi.plusp.app.person;

import psdi.app.person.PersonSetRemote;

public interface PlusPPersonCustSetRemote extends PersonSetRemote
{

}
