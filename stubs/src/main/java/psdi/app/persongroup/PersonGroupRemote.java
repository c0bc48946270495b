// Stand-in for the host server's psdi.app.persongroup.PersonGroupRemote: a remote interface.
package psdi.app.persongroup;

import psdi.mbo.MboRemote;

public interface PersonGroupRemote extends MboRemote
{
}
