// Stand-in for the host server's psdi.app.person.EmailSetRemote: a remote interface.
package psdi.app.person;

import psdi.mbo.MboSetRemote;

public interface EmailSetRemote extends MboSetRemote
{
}
