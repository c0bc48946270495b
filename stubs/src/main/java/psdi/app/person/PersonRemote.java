// Stand-in for the host server's psdi.app.person.PersonRemote: a remote interface.
package psdi.app.person;

import psdi.mbo.MboRemote;

public interface PersonRemote extends MboRemote
{
}
