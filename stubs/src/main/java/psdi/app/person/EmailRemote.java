// Stand-in for the host server's psdi.app.person.EmailRemote: a remote interface.
package psdi.app.person;

import psdi.mbo.MboRemote;

public interface EmailRemote extends MboRemote
{
}
