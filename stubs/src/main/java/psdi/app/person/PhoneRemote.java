// Stand-in for the host server's psdi.app.person.PhoneRemote: a remote interface.
package psdi.app.person;

import psdi.mbo.MboRemote;

public interface PhoneRemote extends MboRemote
{
}
