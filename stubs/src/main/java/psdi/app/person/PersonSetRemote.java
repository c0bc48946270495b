// Stand-in for the host server's psdi.app.person.PersonSetRemote.
package psdi.app.person;

import psdi.mbo.MboSetRemote;

public interface PersonSetRemote extends MboSetRemote
{
}
